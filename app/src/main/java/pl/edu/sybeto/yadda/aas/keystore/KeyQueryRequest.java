package pl.edu.sybeto.yadda.aas.keystore;

/** Asks a key store for the credential with an alias (entity id). */
public class KeyQueryRequest {

    private final String alias;

    /**
     * Null is accepted; the file-based store answers it with an empty response.
     */
    public KeyQueryRequest(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }
}
