package pl.edu.sybeto.yadda.ui.view.search.scientific;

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
 * Scientific search handler implementation
 * {@link pl.edu.sybeto.yadda.ui.view.search.scientific.ScientificSearchHandler} is helper bean for scientific search
 * JSF components
 * 
 */
public class ScientificSearchHandler extends AbstractSearchHandler {

    protected static final Logger log = Logger.getLogger(ScientificSearchHandler.class);

    
    /**
     * The params map is not passed on; searchScientific receives null as its second argument.
     */
    @Override
    public List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params) throws Exception {
        // build the list of searchable wrappers from the search results
        return daoFactory.getSearchDAO().searchScientific(res, null);
    }
    
    
    /**
     * Adds the author/coauthor field requests to the caller's ResultsFormat in place before
     * delegating, so the same object sent to the base search carries them.
     */
    @Override
    protected CountingIterator<SearchResult> processIndexSearch(String indexNames, ResultsFormat resultsFormat) {
        
        /* 
         * Also request the fields 'authorCoauthorSerialized' and 'authorCoauthorName' from the index.
         */
        resultsFormat.getFieldRequests().add(new FieldRequest("authorCoauthorSerialized"));
        resultsFormat.getFieldRequests().add(new FieldRequest("authorCoauthorName", true));
        
        return super.processIndexSearch(indexNames, resultsFormat);
    }

    
    /**
     * Empty override, so for scientific search this step does nothing.
     */
    @Override
    public void queryToFields() {
        
    }
    
    
}
