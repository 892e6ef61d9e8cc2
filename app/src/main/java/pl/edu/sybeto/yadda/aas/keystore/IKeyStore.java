package pl.edu.sybeto.yadda.aas.keystore;

import java.util.Map;

/** A store of credentials by id. */
public interface IKeyStore<C> {

    /**
     * The response holds the credential found or null; KeyStoreException signals a failed lookup.
     */
    KeyQueryResponse<C> queryKeys(KeyQueryRequest request) throws KeyStoreException;

    Map<String, C> getAllCredentials();
}
