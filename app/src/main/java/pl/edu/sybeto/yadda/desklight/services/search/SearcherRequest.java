/*
 * Pages over search results by asking the searcher for one page at a time: page() builds a copy of
 * the query limited to the current page's offset and size and caches the answer, and the paging
 * moves drop that cache so the next read fetches the new page. Total counts come from that same
 * answer, so count questions also fetch a page when none is cached.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.Searcher;
import pl.edu.sybeto.yadda.desklight.services.query.IdSetRequest;
import pl.edu.sybeto.yadda.desklight.services.query.ServiceQuery;
import pl.edu.sybeto.yadda.desklight.ui.paging.AbstractPageable;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

/**
 * Pages of the results of a search, each page asked from the search service when it is reached.
 */
public class SearcherRequest extends AbstractPageable<SearchResult> implements IdSetRequest<SearchResult> {

    private final SearcherQuery query;
    private final Searcher searcher;
    private int pageIndex;
    private SearchResults page;

    public SearcherRequest(SearcherQuery query, Searcher searcher) {
        this.query = query;
        this.searcher = searcher;
        setSourceQuery(query);
    }

    private SearchResults page() throws RepositoryException {
        if (page == null) {
            // Both levels are cloned because the shallow clone shares the search query; setting
            // first and size on the shared one would change the query this request holds.
            SearcherQuery q = query.clone();
            SearchQuery sq = q.getQuery().clone();
            // E.g. page index 2 with page size 20 asks for results 40 to 59.
            sq.setFirst(pageIndex * getPageSize());
            sq.setSize(getPageSize());
            q.setQuery(sq);
            page = searcher.search(q);
        }
        return page;
    }

    public ServiceQuery getQuery() {
        return query;
    }

    public int getTotalSize() throws RepositoryException {
        return page().getCount();
    }

    public List<String> getIdsPage() throws RepositoryException {
        List<String> ids = new ArrayList<String>();
        for (SearchResult r : page().getResults()) {
            ids.add(r.getDocId());
        }
        return ids;
    }

    public List<SearchResult> getCurrentPage() throws RepositoryException {
        return page().getResults();
    }

    public boolean isEmpty() throws RepositoryException {
        return getTotalSize() == 0;
    }

    public boolean hasNextPage() throws RepositoryException {
        // E.g. with page size 20, a total of 20 gives no next page from page 0 (20 < 20 is false),
        // while a total of 21 gives one.
        return (pageIndex + 1) * getPageSize() < getTotalSize();
    }

    public boolean hasPreviousPage() {
        return pageIndex > 0;
    }

    public int getCurrentPageIndex() {
        return pageIndex;
    }

    @Override
    protected void doNextPage() throws Exception {
        pageIndex++;
        page = null;
    }

    @Override
    protected void doPreviousPage() throws Exception {
        pageIndex--;
        page = null;
    }

    public int getPageSize() {
        return query.getPageSize();
    }

    public int getCurrentPageSize() throws RepositoryException {
        return page().getResults().size();
    }

    public int getPageCount() throws RepositoryException {
        int total = getTotalSize();
        // Rounds up: 45 results in pages of 20 give 2 + 1 = 3 pages; 0 results give 0 pages.
        return total / getPageSize() + (total % getPageSize() > 0 ? 1 : 0);
    }

    public boolean isCountExact() {
        return true;
    }
}
