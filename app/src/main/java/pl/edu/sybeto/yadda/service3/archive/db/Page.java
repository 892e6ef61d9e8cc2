package pl.edu.sybeto.yadda.service3.archive.db;

import java.util.List;

/**
 * One page of a listing and the token of the next page (null on the last page).
 */
public class Page<T> {

    private final List<T> page;
    private final String resumptionToken;

    /**
     * A null resumptionToken marks the last page. DbArchive2 sends index queries as one page with
     * a null token.
     */
    public Page(List<T> page, String resumptionToken) {
        this.page = page;
        this.resumptionToken = resumptionToken;
    }

    public List<T> getPage() {
        return page;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }
}
