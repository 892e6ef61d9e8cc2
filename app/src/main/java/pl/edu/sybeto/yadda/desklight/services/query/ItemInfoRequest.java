/*
 * Wraps an id-paging request so a list view gets ready-made entries: every paging call is passed
 * straight to the wrapped request, and getCurrentPage turns the ids of the request's current page
 * into entries through the info creator.
 */
package pl.edu.sybeto.yadda.desklight.services.query;

import java.util.List;

import pl.edu.sybeto.yadda.desklight.model.relations.InfoCreator;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.browse.ItemInfo;
import pl.edu.sybeto.yadda.desklight.ui.paging.Pageable;
import pl.edu.sybeto.yadda.desklight.ui.paging.PageableListener;

/**
 * Pages of list entries of the objects a request finds: paging goes to the request, and the
 * entries of a page are built from its ids by the info creator.
 */
public class ItemInfoRequest<T> implements Pageable<ItemInfo> {

    protected final IdSetRequest<T> request;
    protected final InfoCreator infoCreator;
    /** The locale whose names are preferred in the entries. */
    protected String desiredLocale;

    public ItemInfoRequest(IdSetRequest<T> request, InfoCreator infoCreator) {
        this.request = request;
        this.infoCreator = infoCreator;
    }

    /**
     * Not cached: each getCurrentPage asks the request for ids and builds the entries again, with
     * desiredLocale, which this class never sets and so stays null unless a subclass assigns it.
     */
    protected List<ItemInfo> fetchInfos(List<String> ids) throws RepositoryException {
        return infoCreator.createInfos(ids, desiredLocale);
    }

    public List<ItemInfo> getCurrentPage() throws Exception {
        return fetchInfos(request.getIdsPage());
    }

    public boolean isEmpty() throws Exception {
        return request.isEmpty();
    }

    public boolean hasNextPage() throws Exception {
        return request.hasNextPage();
    }

    public boolean hasPreviousPage() throws Exception {
        return request.hasPreviousPage();
    }

    public int getCurrentPageIndex() {
        return request.getCurrentPageIndex();
    }

    /**
     * Only moves the wrapped request; the new page's entries are built at the next getCurrentPage.
     */
    public void nextPage() throws Exception {
        request.nextPage();
    }

    public void previousPage() throws Exception {
        request.previousPage();
    }

    public int getPageSize() {
        return request.getPageSize();
    }

    public int getCurrentPageSize() throws Exception {
        return request.getCurrentPageSize();
    }

    public int getPageCount() throws Exception {
        return request.getPageCount();
    }

    public boolean isCountExact() {
        return request.isCountExact();
    }

    /**
     * Listeners are registered on the wrapped request, so they hear its page changes; this class
     * fires no events of its own.
     */
    public void addPageableListener(PageableListener l) {
        request.addPageableListener(l);
    }

    public void removePageableListener(PageableListener l) {
        request.removePageableListener(l);
    }
}
