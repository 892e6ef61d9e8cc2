package pl.edu.sybeto.yadda.service2.index;

/**
 * Creates an index with the given name.
 */
public class AddIndexRequest extends AccessIndexRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Carries the same data as AccessIndexRequest; the type alone marks the request as a creation.
     */
    public AddIndexRequest(String indexName) {
        super(indexName);
    }
}
