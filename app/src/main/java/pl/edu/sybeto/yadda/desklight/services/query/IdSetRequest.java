package pl.edu.sybeto.yadda.desklight.services.query;

import java.util.List;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.ui.paging.Pageable;

/**
 * Pages of results that stand for repository objects, with the ids of the objects of the page.
 */
public interface IdSetRequest<T> extends Pageable<T> {

    /**
     * getIdsPage must match getCurrentPage entry for entry, because SearchItemInfoRequest pairs
     * the two by position.
     */
    ServiceQuery getQuery();

    /** @return the number of all results */
    int getTotalSize() throws RepositoryException;

    /** @return the ids of the objects of the current page, in page order */
    List<String> getIdsPage() throws RepositoryException;
}
