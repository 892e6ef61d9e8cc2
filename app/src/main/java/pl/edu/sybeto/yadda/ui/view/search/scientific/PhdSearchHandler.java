/*
 * Supplies the wrapper step of the shared search handler for PhD search: the counting iterator of
 * search results goes to the search DAO's searchPhds, which returns the display wrappers.
 */
package pl.edu.sybeto.yadda.ui.view.search.scientific;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler;

/**
 * Session bean that prepares search query from simple
 * form and retrieves result data for pager bean
 */
public class PhdSearchHandler extends AbstractSearchHandler {
    
    protected static final Logger log = Logger.getLogger(PhdSearchHandler.class);
    
    @Override
    public List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params)
            throws Exception {
        // The params map is not forwarded; null is passed in its place.
        return daoFactory.getSearchDAO().searchPhds(res, null);
    }
}
