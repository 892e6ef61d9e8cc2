package pl.edu.sybeto.yadda.service2.similarity;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks a similarity repository for its documents page by page: the first page has no resumption
 * token, later pages carry the token of the previous answer.
 */
public class ListDocumentsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Null for the first page, otherwise the token of the previous answer passed back unchanged.
     */
    private final String resumptionToken;

    public ListDocumentsRequest(String resumptionToken) {
        this.resumptionToken = resumptionToken;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }
}
