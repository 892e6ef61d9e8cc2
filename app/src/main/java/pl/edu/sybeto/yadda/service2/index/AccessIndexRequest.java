package pl.edu.sybeto.yadda.service2.index;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Names the index an index-management operation applies to (null for all, where allowed).
 */
public class AccessIndexRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor; null stands for all indexes only in operations that accept it.
     */
    private final String indexName;

    public AccessIndexRequest(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexName() {
        return indexName;
    }
}
