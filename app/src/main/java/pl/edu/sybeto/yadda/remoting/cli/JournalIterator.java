/*
 * Pages through the search index for journal-level elements 100 at a time and fetches each hit's
 * BWMETA1 part from the catalog, all inside the constructor. Every search and catalog call, and
 * any failure from them, therefore happens at construction. hasNext, next and count then read only
 * the in-memory list.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

/**
 * Loads the BWMETA1 data of every journal-level element (of the collections that the "collection:NAME" tags name, if
 * any) when it is constructed, then iterates over
 * that list held in memory.
 */
public class JournalIterator implements CountingIterator<String> {
   
    ISearchFacade searcher;
    ICatalogFacade<String> catalogFacade;
    /**
     * Filled completely in the constructor and kept in search order; count() is its size, however
     * far iteration has gone.
     */
    List<String> iteratorResults = new ArrayList<String>();
    /**
     * Created only after the list is full, so it sees every loaded part.
     */
    Iterator<String> it;
    
    public JournalIterator(ISearchFacade searcher, ICatalogFacade<String> catalogFacade, List<String> tags) throws ServiceException, CatalogException{
        this.searcher = searcher;
        this.catalogFacade = catalogFacade;
        SearchQuery query = new SearchQuery();
        int size = 100;
        int start = 0;
        FieldCriterion criterion = new FieldCriterion("level",YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL);
        query.addCriterion(criterion);
        for (String tag : tags) {
            // Each tag must begin with TAG_COLLECTION_PREFIX, which is cut off by length to leave
            // the collection ext id; several tags add several criteria to the same query.
            query.addCriterion(new FieldCriterion("collectionExtId", tag.substring(CatalogParamConstants.TAG_COLLECTION_PREFIX.length())));
        }
        query.setSize(size);
        query.setFirst(start);
        ResultsFormat format = new ResultsFormat(new FieldRequest[] { new FieldRequest("defName") });
        SearchResults results = searcher.search("index.all-elements",query ,format,new AdditionalSearchParameter[0]);
        // Paging stops at the first empty page: with 250 hits the requests use first=0, 100, 200
        // and 300, and the last of these ends the loop.
        while (!results.getResults().isEmpty()) {
            for (SearchResult result : results.getResults()) {
                // Each hit's docId is wrapped as a YaddaObjectID, and only the part's string data
                // is kept.
                String part = this.catalogFacade.getPart(new YaddaObjectID(result.getDocId()), "BWMETA1", null).getData(); 
                iteratorResults.add(part);
            }
            start += size;
            query.setFirst(start);
            results = searcher.search("index.all-elements",query ,format,new AdditionalSearchParameter[0]);
        }
        it = iteratorResults.iterator();
    }
    
    @Override
    public boolean hasNext(){
        return it.hasNext();
    }
    
    @Override
    public String next(){
        // Past the end this throws NoSuchElementException, as the list iterator does.
        return it.next();
    }

    @Override
    public int count() {
        return iteratorResults.size();
    }

}
