package pl.edu.sybeto.yadda.aas.keystore;

/** A key store's answer: the credential found, or null. */
public class KeyQueryResponse<C> {

    private final C credential;

    /**
     * An empty response: getCredential returns null.
     */
    public KeyQueryResponse() {
        this(null);
    }

    public KeyQueryResponse(C credential) {
        this.credential = credential;
    }

    public C getCredential() {
        return credential;
    }
}
