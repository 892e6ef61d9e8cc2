package pl.edu.sybeto.yadda.oaiserver.catalog;

import java.util.List;

/** One page of a list request: its items, the token of the next page (null at the end) and the size of the whole list. */
public class OaiItems {

    private final List<OaiItem> items;
    private final ResumptionToken token;
    /**
     * The size of the whole result list, not of this page: a page of 100 items out of 250 matches
     * has count 250.
     */
    private final int count;

    public OaiItems(List<OaiItem> items, ResumptionToken token, int count) {
        this.items = items;
        this.token = token;
        this.count = count;
    }

    public List<OaiItem> getItems() {
        return items;
    }

    public ResumptionToken getToken() {
        return token;
    }

    public int getCount() {
        return count;
    }
}
