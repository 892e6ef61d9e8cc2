/*
 * Contract for a search engine that is given an Index through init. Search and moreLikeThis return
 * SearchResults shaped by a ResultsFormat, while collect hands a query's hits to a
 * HitCollectorWrapper instead of building results. Each searcher carries a string id and accepts a
 * FilterFactory.
 */
package pl.edu.sybeto.yadda.service.search.searching;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.filter.FilterFactory;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.query.MoreLikeThisQuery;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;

public interface Searcher {

    public SearchResults search(SearchQuery query, ResultsFormat resultsFormat) throws SearchException;

    public SearchResults moreLikeThis(MoreLikeThisQuery query, ResultsFormat resultsFormat) throws SearchException;
    
    public void collect(SearchQuery query, HitCollectorWrapper hitCollector) throws SearchException;
    
    public void init(Index index) throws SearchException;
    
    public String getId();
    
    public void setId(String id);
    
    public void setFilterFactory(FilterFactory filterFactory);
    

}
