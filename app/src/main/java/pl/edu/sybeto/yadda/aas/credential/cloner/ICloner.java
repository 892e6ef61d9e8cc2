package pl.edu.sybeto.yadda.aas.credential.cloner;

/** Copies a credential, with or without its private key. */
public interface ICloner<C> {

    /**
     * With clonePrivKey false, the copy is without the private key.
     */
    C clone(C source, boolean clonePrivKey);
}
