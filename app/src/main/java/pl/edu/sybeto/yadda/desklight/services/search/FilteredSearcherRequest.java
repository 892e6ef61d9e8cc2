/*
 * Runs a search once at construction and keeps only hits whose catalog objects pass the query's
 * item filter. The survivors are served as an in-memory list paged by ListPageable. Ids for the
 * current page are the kept results' document ids, and the total size is the count after
 * filtering.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.Searcher;
import pl.edu.sybeto.yadda.desklight.services.query.IdSetRequest;
import pl.edu.sybeto.yadda.desklight.services.query.ServiceQuery;
import pl.edu.sybeto.yadda.desklight.ui.paging.ListPageable;

public class FilteredSearcherRequest extends ListPageable<SearchResult> implements IdSetRequest<SearchResult> {

    private static final Log log = LogFactory.getLog(FilteredSearcherRequest.class);

    private Searcher searcher = null;

    private FilteredSearcherQuery query = null;
    
    Catalog catalog;
    
    public FilteredSearcherRequest(FilteredSearcherQuery query, Searcher searcher, Catalog catalog) {
        this.query = query;
        setPageSize(query.getPageSize());
        this.searcher = searcher;
        this.catalog = catalog;
        // QueryToBigException is a RepositoryException, so it is caught here as well. After a
        // failure the constructor still returns, with an empty result list.
        try {
            performSearch();
        } catch (RepositoryException ex) {
            log.warn("Unexpected exception while trying to perform filtered search.", ex);
            setValues(new ArrayList<SearchResult>());
        }
    }

    private void performSearch() throws QueryToBigException, RepositoryException {
        log.info("Running filtered search, query is: " + query);
        // Hits are checked against the catalog in portions of at most this many ids.
        final int bufferSize = 200;
        SearcherQuery q = query.clone();
        SearchQuery sq = q.getQuery();
        sq.setSize(0);
        SearchResults sres = searcher.search(q);
        List<SearchResult> raw = new ArrayList<SearchResult>(sres.getResults());
        List<SearchResult> res = new ArrayList<SearchResult>();
        // Drains raw from the front in portions: 450 hits give portions of 200, 200 and 50. The
        // inner loop breaks as soon as raw is empty, so the last portion may be short and no
        // remove runs on an empty list.
        while (!raw.isEmpty()) {
            List<String> ids = new ArrayList<String>();
            // Maps each document id to its hit so every loaded object can be traced back by its
            // ext id.
            Map<String, SearchResult> srm = new HashMap<String, SearchResult>();
            for (int i = 0; i < bufferSize; i++) {
                SearchResult sr = raw.remove(0);
                ids.add(sr.getDocId());
                srm.put(sr.getDocId(), sr);
                if (raw.isEmpty()) {
                    break;
                }
            }
            log.debug("Running up a filtered search portion of " + ids.size() + " ids...");
            List<Identified> objs = catalog.loadObjects(ids);
            // Kept results follow the order in which the catalog returns objects, portion by
            // portion.
            for (Identified o : objs) {
                if (query.getItemFilter().isObjectValid(o)) {
                    res.add(srm.get(o.getExtId()));
                }
            }
        }
        log.debug("Finished filtered search, found " + res.size() + " object(s).");
        setValues(res);
    }

    @Override
    public ServiceQuery getQuery() {
        return query;
    }

    @Override
    public int getTotalSize() throws RepositoryException {
        // Counts the filtered results, not the raw hits.
        return getValues().size();
    }

    @Override
    public List<String> getIdsPage() throws RepositoryException {
        // Returns the document ids of the current page in page order.
        log.debug("Requested pageable page " + getCurrentPageIndex());
        List<SearchResult> cpsr = getCurrentPage();
        List<String> res = new ArrayList<String>();
        for (SearchResult sr : cpsr) {
            res.add(sr.getDocId());
        }
        return res;
    }

    
}
