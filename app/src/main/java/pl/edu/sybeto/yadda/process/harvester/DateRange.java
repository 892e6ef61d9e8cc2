package pl.edu.sybeto.yadda.process.harvester;

import java.io.Serializable;
import java.util.Date;

/**
 * The period a harvest covers; a null end means up to now, a null start means from the beginning.
 */
public class DateRange implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Date from;
    private final Date to;

    /**
     * Neither bound is checked: both may be null, and from may come after to.
     */
    public DateRange(Date from, Date to) {
        this.from = from;
        this.to = to;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }
}
