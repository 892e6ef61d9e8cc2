package pl.edu.sybeto.yadda.service2;

import java.util.List;

/**
 * One page of a list; the resumption token, when not null, asks for the next page.
 */
public class PagedListResponse<T> extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set, and it stays null in an error response.
     */
    private List<T> page;
    /**
     * Null marks the last page; any other value is passed back to fetch the next one.
     */
    private String resumptionToken;

    public PagedListResponse() {
    }

    public PagedListResponse(YaddaError error) {
        super(error);
    }

    public List<T> getPage() {
        return page;
    }

    public void setPage(List<T> page) {
        this.page = page;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }

    public void setResumptionToken(String resumptionToken) {
        this.resumptionToken = resumptionToken;
    }
}
