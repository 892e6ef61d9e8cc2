package pl.edu.sybeto.yadda.service2.catalog;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;

/**
 * Asks the catalog for a page of the metadata of objects matching the criteria; with a
 * resumption token, for the page after the one that gave the token.
 */
public class FindObjectsRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private MatchCriteria criteria;
    private String resumptionToken;

    /**
     * A null token asks for the first page. A token only makes sense with the same criteria that
     * produced it, because the next page is found by running those criteria again.
     */
    public FindObjectsRequest(MatchCriteria criteria, String resumptionToken) {
        this.criteria = criteria;
        this.resumptionToken = resumptionToken;
    }

    public MatchCriteria getCriteria() {
        return criteria;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }
}
