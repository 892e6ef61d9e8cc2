package pl.edu.sybeto.yadda.service2.browse.facade;

import pl.edu.sybeto.yadda.service2.browse.query.Selection;
import pl.edu.sybeto.yadda.service2.browse.relation.AggregatingView;

/**
 * A browse relation (view) whose rows are read through a {@link Fetcher}.
 */
public interface Relation {

    void setPageSize(int pageSize);

    /** Sets the page size and returns this relation. */
    Relation withPageSize(int pageSize);

    /**
     * Cells of each result row follow the selection's fields in order; ResultPage getters index
     * them by that position.
     */
    Fetcher select(Selection selection);

    /** The aggregating view of this relation with the given name. */
    AggregatingView getAggregatingView(String name);

    /**
     * Rows of the aggregating view with the given uuid over the rows of this relation that the
     * selection's condition admits: the values of the view's fields, then the number of rows.
     */
    Fetcher aggregate(String uuid, Selection selection);
}
