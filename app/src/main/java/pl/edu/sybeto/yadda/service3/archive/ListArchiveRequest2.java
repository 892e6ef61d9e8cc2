package pl.edu.sybeto.yadda.service3.archive;

import java.util.Date;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks for the archive objects changed in a time range and carrying all the tags, current or
 * historical, roots only or all; or, with a resumption token, for the next page.
 */
public class ListArchiveRequest2 extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private Date from;
    private Date to;
    private String[] tags;
    private boolean historical;
    private boolean onlyRoots;
    private String resumptionToken;

    /**
     * Asks for a following page. Dates, tags and flags stay unset here because the criteria travel
     * in the token.
     */
    public ListArchiveRequest2(String resumptionToken) {
        this.resumptionToken = resumptionToken;
    }

    /**
     * An object must carry every listed tag to be returned.
     */
    public ListArchiveRequest2(Date from, Date to, String[] tags, boolean historical, boolean onlyRoots) {
        this.from = from;
        this.to = to;
        this.tags = tags;
        this.historical = historical;
        this.onlyRoots = onlyRoots;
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

    public boolean isOnlyRoots() {
        return onlyRoots;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }
}
