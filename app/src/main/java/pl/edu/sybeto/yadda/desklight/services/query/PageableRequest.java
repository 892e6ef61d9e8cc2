package pl.edu.sybeto.yadda.desklight.services.query;

import pl.edu.sybeto.yadda.desklight.ui.paging.Pageable;

/**
 * Pages of the results of a service query.
 */
public interface PageableRequest<T> extends Pageable<T> {

    /** @return the query the results come from, or null */
    ServiceQuery getSourceQuery();
}
