/*
 * Presents a Pageable of backend results as a Pageable of ObjectInfo. Navigation, counts and
 * listeners go straight to the backend. Only getCurrentPage adds work: it maps each result to an
 * id through extractId and builds the infos through buildInfos, both supplied by subclasses. The
 * built page is cached and reused while the backend's current page yields the same id list.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.query.CountingIteratorPageable;
import pl.edu.sybeto.yadda.desklight.ui.paging.Pageable;
import pl.edu.sybeto.yadda.desklight.ui.paging.PageableListener;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

public abstract class AbstractObjectInfoRequest<T> implements Pageable<ObjectInfo> {

    
    
    private static final Log log = LogFactory.getLog(AbstractObjectInfoRequest.class);

    protected List<ObjectInfo> currentPage = null;
    
    protected Pageable<T> backend;

    public AbstractObjectInfoRequest(Pageable<T> searcherRequest) {
        backend = searcherRequest;
    }

    /**
     * A bare CountingIterator is wrapped in a CountingIteratorPageable so the rest of the class
     * sees one Pageable.
     */
    public AbstractObjectInfoRequest(CountingIterator<T> resultIterator) {
        backend = new CountingIteratorPageable<T>(resultIterator);
    }

    /**
     * Must give the id that identifies a result; the cache compares these ids, so the same ids on
     * two pages mean the old infos are returned.
     */
    protected abstract String extractId(T result);

    abstract protected List<ObjectInfo> buildInfos(List<T> page) throws Exception;

    public void removePageableListener(PageableListener l) {
        backend.removePageableListener(l);
    }

    public final void previousPage() throws Exception {
        backend.previousPage();
    }

    public final void nextPage() throws Exception {
        backend.nextPage();
    }

    public void addPageableListener(PageableListener l) {
        backend.addPageableListener(l);
    }

    public boolean isEmpty() throws Exception {
        return backend.isEmpty();
    }

    public boolean isCountExact() {
        return backend.isCountExact();
    }

    public boolean hasPreviousPage() throws RepositoryException, Exception {
        return backend.hasPreviousPage();
    }

    public boolean hasNextPage() throws RepositoryException, Exception {
        return backend.hasNextPage();
    }

    public int getPageSize() {
        return backend.getPageSize();
    }

    public int getPageCount() throws RepositoryException, Exception {
        return backend.getPageCount();
    }

    public int getCurrentPageSize() throws Exception {
        return backend.getCurrentPageSize();
    }

    public int getCurrentPageIndex() {
        return backend.getCurrentPageIndex();
    }

    /**
     * Ids of the page last built by buildInfos, in order; null until the first build succeeds.
     */
    protected List<String> lastIdsPage = null;

    /**
     * Ids are compared as an ordered list, so the same items in a different order trigger a
     * rebuild. If buildInfos throws, the exception propagates and both the cached page and
     * lastIdsPage keep their previous values.
     */
    public List<ObjectInfo> getCurrentPage() throws Exception {
        List<T> cp = backend.getCurrentPage();
        List<String> nidlist = new ArrayList<String>();
        for (T sr : cp) {
            nidlist.add(extractId(sr));
        }
        if (lastIdsPage != null && nidlist.equals(lastIdsPage)) {
            log.debug("Current page is cached page, not requesting remake.");
        } else {
            log.debug("Current page is not cached, requesting remake.");
            currentPage = buildInfos(cp);
            lastIdsPage = nidlist;
        }
        return currentPage;
    }

}
