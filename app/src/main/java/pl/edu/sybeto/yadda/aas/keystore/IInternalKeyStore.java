package pl.edu.sybeto.yadda.aas.keystore;

/** The key store of this instance's own signing and encryption credentials. */
public interface IInternalKeyStore<C> extends IKeyStore<C> {

    C getInternalSigningCredential();

    C getInternalSigningCredentialNoPrivKey();

    C getInternalEncryptionCredential();

    C getInternalEncryptionCredentialNoPrivKey();
}
