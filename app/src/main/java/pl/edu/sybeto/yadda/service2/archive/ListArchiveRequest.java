package pl.edu.sybeto.yadda.service2.archive;

import java.util.Date;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for the archive objects changed in a time range and carrying the tags; or, with a
 * resumption token, for the next page of an earlier listing.
 */
public class ListArchiveRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private Date from;
    private Date to;
    /**
     * Stored as passed, not copied, so later changes to the caller's array show through.
     */
    private String[] tags;
    private boolean historical;
    private String resumptionToken;

    /**
     * A resumed listing. The range and tags stay null and historical stays false, because the
     * token alone selects the page.
     */
    public ListArchiveRequest(String resumptionToken) {
        this.resumptionToken = resumptionToken;
    }

    /**
     * A fresh listing. resumptionToken stays null, which tells it apart from a resumed one.
     */
    public ListArchiveRequest(Date from, Date to, String[] tags, boolean historical) {
        this.from = from;
        this.to = to;
        this.tags = tags;
        this.historical = historical;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public String[] getTags() {
        return tags;
    }

    public boolean isHistorical() {
        return historical;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }
}
