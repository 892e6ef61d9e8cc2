package pl.edu.sybeto.yadda.aas.keystore;

/** A key store credentials can be added to and removed from. */
public interface IEditableKeyStore<C> extends IKeyStore<C> {

    void addCredential(C source) throws KeyStoreException;

    C removeCredential(C source) throws KeyStoreException;

    /**
     * Removes by credential id rather than by credential instance.
     */
    C removeCredential(String id) throws KeyStoreException;
}
