package pl.edu.sybeto.yadda.service2.browse.facade;

import pl.edu.sybeto.yadda.service2.browse.query.Selection;

/**
 * A browse relation (view) whose rows are read through a {@link Fetcher}.
 */
public interface Relation {

    void setPageSize(int pageSize);

    /** Sets the page size and returns this relation. */
    Relation withPageSize(int pageSize);

    Fetcher select(Selection selection);
}
