package pl.edu.sybeto.yadda.service2.index;

/**
 * Makes the given index the active one among the indexes sharing its role.
 */
public class MarkActiveRequest extends AccessIndexRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Only the index name is carried; the type selects the operation.
     */
    public MarkActiveRequest(String indexName) {
        super(indexName);
    }
}
