package pl.edu.sybeto.yadda.service2.similarity;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for the documents similar to a query, page by page: the first page has no resumption
 * token, later pages carry the token of the previous answer.
 */
public class SimilarityRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final SimilarityQuery query;
    /**
     * Null asks for the first page, and each later page must pass the token of the previous answer
     * unchanged.
     */
    private final String resumptionToken;

    public SimilarityRequest(SimilarityQuery query, String resumptionToken) {
        this.query = query;
        this.resumptionToken = resumptionToken;
    }

    public SimilarityQuery getQuery() {
        return query;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }
}
