package pl.edu.sybeto.yadda.ui.view.search.journal;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler;

/**
 * Session bean that prepares search query from simple
 * form and retrieves result data for pager bean
 */
public class ArticleSearchHandler extends AbstractSearchHandler {
    
    protected static final Logger log = Logger.getLogger(ArticleSearchHandler.class);
    
    @Override
    public List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params)
            throws Exception {
        // The search DAO turns the counted result iterator into display wrappers for both articles
        // and OAI records, and the form parameters are passed through unchanged.
        return daoFactory.getSearchDAO().searchArticlesAndOAIs(res, params);
    }
    /**
     * Adds the journal and author fields to the format specification
     * and executes the search
     *  
     * @return a row data model iterator 
     */
    @Override
    protected CountingIterator<SearchResult> processIndexSearch(String indexNames, ResultsFormat resultsFormat) {
        // These field requests are added to the caller's format object before the search runs, so
        // that object is changed in place and each call appends three more entries.
        resultsFormat.getFieldRequests().add(new FieldRequest("journalName", true));
        resultsFormat.getFieldRequests().add(new FieldRequest("authorCoauthorSerialized"));
        resultsFormat.getFieldRequests().add(new FieldRequest("authorCoauthorName", true));        
        // The base search runs only after the extra fields are in the format, so the journal and
        // author values come back with each hit.
        return super.processIndexSearch(indexNames, resultsFormat);
    }
}
