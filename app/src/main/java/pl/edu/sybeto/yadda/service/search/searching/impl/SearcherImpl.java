/*
 * Runs searches against one Index, borrowing its Lucene searcher data for each call and releasing
 * it in a finally block. Query criteria, the named filter and the orders are turned into Lucene
 * objects by QueryMapper and FilterFactory, and the hits are paged into SearchResults. A query
 * made of a single MatchAllCriterion skips Lucene scoring and walks the index reader by document
 * id instead, keeping its place between page requests in iterator sessions. Requested fields are
 * checked against the index metadata, and any highlighted field makes matched terms come back
 * wrapped in HIGHLIGHT tags. init must be called before any search, and the filter factory must be
 * set before a query with a filter criterion is run.
 */
package pl.edu.sybeto.yadda.service.search.searching.impl;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.NullFragmenter;
import org.apache.lucene.search.highlight.QueryScorer;
import org.apache.lucene.search.highlight.SimpleHTMLFormatter;

import pl.edu.sybeto.yadda.common.utils.TimerUtil;
import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.EmptyQueryException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.errors.TooManyClausesException;
import pl.edu.sybeto.yadda.service.search.filter.FilterFactory;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.MoreLikeThisQueryFactory;
import pl.edu.sybeto.yadda.service.search.module.impl.MoreLikeThisQueryFactoryImpl;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.query.MoreLikeThisQuery;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FilterCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.MatchAllCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.HitCollectorWrapper;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service.search.searching.Searcher;
import pl.edu.sybeto.yadda.service.search.searching.iterators.IteratorSession;
import pl.edu.sybeto.yadda.service.search.searching.iterators.IteratorSessionManager;
import pl.edu.sybeto.yadda.service.search.searching.iterators.SearchAllException;
import pl.edu.sybeto.yadda.service.search.searching.utils.SingleFieldSelector;

/**
 * Searcher implementation.
 */
public class SearcherImpl implements Searcher {
    private static final Log log = LogFactory.getLog(SearcherImpl.class);

    /**
     * Page size used by search and moreLikeThis when the query size is zero or negative;
     * iterateAll uses the query size as given.
     */
    private static final int RESULTS_MAX_SIZE = 1000;

    /**
     * Shared by all search-all calls on this instance; sessions are stored after a page is served
     * and looked up by the number of documents already returned.
     */
    protected IteratorSessionManager iteratorSessionManager = new IteratorSessionManager();

    /**
     * Filter factory used when creating filtered searches
     */
    protected FilterFactory filterFactory;

    /**
     * Builds the Lucene queries of moreLikeThis()
     */
    protected MoreLikeThisQueryFactory moreLikeThisQueryFactory = new MoreLikeThisQueryFactoryImpl();
    
    /**
     * Searcher id
     */
    protected String id;
    
    /**
     * Index for which this searcher performs all search operations 
     */
    private Index index;

    public SearcherImpl() {
        super();
    }
    
    /**
     * Sets searcher ID
     * @param id searcher id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns searcher id
     * @return searcher id
     * @see pl.edu.sybeto.yadda.service.search.searching.Searcher#getId()
     */
    public String getId() {
        return id;
    }
    
    @Override
    public String toString() {
        return ("Searcher: "+id);
    }

    /**
     * @see pl.edu.sybeto.yadda.service.search.searching.Searcher#search(pl.edu.sybeto.yadda.service.search.query.SearchQuery, pl.edu.sybeto.yadda.service.search.searching.ResultsFormat)
     */
    public SearchResults search(SearchQuery searchQuery,ResultsFormat resultsFormat) throws SearchException {
        
        // Declared outside the try so that the finally block can release it whatever fails after
        // it is obtained.
        LuceneSearcherData searcher = null;
        
        try {
            TimerUtil timer = null;
            // The timer exists only when debug logging is on, so every timer use below sits behind
            // the same check.
            if (log.isDebugEnabled()) timer = new TimerUtil();
            
            // The format is rejected before any searcher data is taken; a null format is allowed
            // and means the ids only (see createResult).
            if (resultsFormat!=null && !resultsFormat.returnId() && Utils.emptyCollection(resultsFormat.getFieldRequests())) {
                throw new SearchException("Wrong results format - neither id nor fields are requested");
            }
    
            searcher = getSearcherData();
            if (log.isDebugEnabled()) log.debug("SearcherData obtained in "+timer.getDuration()+" ms");
            // An index without a Lucene searcher gives an empty result instead of an error.
            if (searcher==null) {
                if (log.isDebugEnabled()) 
                    log.debug("Searcher '"+id+"' has null Lucene searcher. Returning 0 results (total time:"+timer.getTotalDuration()+")");
                return new SearchResults();
            }
            
            // checkFieldRequests also throws for unknown or unstored fields, so a bad format fails
            // before any query work is done.
            boolean highlight = (resultsFormat!=null) && checkFieldRequests(resultsFormat.getFieldRequests(), searcher.getIndexMetadata());
                
            // Match-all is served by reading documents straight from the reader, and there is no
            // query there to score terms for highlighting.
            if (isMatchAllQuery(searchQuery)) {
                if (highlight) throw new SearchException("Match all query can not have highlighted results");
                return iterateAll(searchQuery,resultsFormat,searcher);
            }
            
            int first = searchQuery.getFirst();
            int size = searchQuery.getSize();
            // Example: first 10 with size 0 gives size 1000, so up to hits 10 to 1009 are
            // returned.
            if (size<=0) size = RESULTS_MAX_SIZE;
            
            QueryMapper mapper = new QueryMapper(searcher.getIndexMetadata());
            // The filter criterion is wrapped without being mapped; it is mapped by the same
            // mapper only if the filter factory asks for its query.
            Filter filter = getFilter(searchQuery, mapper);
            if (log.isDebugEnabled()) log.debug("Filter obtained in "+timer.getDuration()+" ms");
            Object abstractQuery = mapper.mapQuery(searchQuery);
            if (log.isDebugEnabled()) log.debug("Query mapped in "+timer.getDuration()+" ms");
            //when there is no query but a filter is present,
            //search is executed with a MatchAllDocsQuery
            if (abstractQuery==null) {
                // With no query and no filter, nothing would limit the result set.
                if (filter == null) {
                    throw new EmptyQueryException("Empty queries are forbidden");
                }
                log.debug("Only filter criterion is non-empty (filterName: "+searchQuery.getFilterCriterion().getName()+")");
                abstractQuery = new MatchAllDocsQuery();
            }
    
            // A null sort makes the search below use Lucene relevance order.
            Sort sort = mapper.mapOrder(searchQuery.getOrders());
            if (log.isDebugEnabled()) log.debug("Sort request prepared in "+timer.getDuration()+" ms");
            
            if (highlight) {
                // Rewriting expands multi-term queries such as wildcards into plain term queries,
                // so that QueryScorer can find the terms to mark; a very wide expansion throws
                // TooManyClauses, which is caught below.
                abstractQuery = searcher.getSearcher().rewrite((Query)abstractQuery);
            }

            Hits hits = ((sort!=null)?(searcher.getSearcher().search((Query)abstractQuery,filter,sort)):
                (searcher.getSearcher().search((Query)abstractQuery,filter)));
            
            if (log.isDebugEnabled()) log.debug("Lucene search time: "+timer.getDuration()+" ms");
            
            // A null Hits is counted as zero results.
            int hitsCount = (hits==null)?(0):(hits.length());
            // Example: 25 hits with first 20 and size 10 gives afterLast 25, so hits 20 to 24 are
            // taken; with first at or past 25, the page is empty.
            int afterLast = Math.min(hitsCount,first+size);
            SearchResults results = new SearchResults();
            // The count is the total number of hits, not the size of this page.
            results.setCount(hitsCount);
            results.setFirst(first);
            Highlighter highlighter = null;
            if (highlight) {
                // NullFragmenter keeps each value as one fragment, so getBestFragment returns the
                // whole value with the matched terms marked.
                highlighter = new Highlighter(new SimpleHTMLFormatter("<HIGHLIGHT>","</HIGHLIGHT>"),new QueryScorer((Query)abstractQuery));
                highlighter.setTextFragmenter(new NullFragmenter());
            }
            
            for (int i = first; i < afterLast; i++) {
                SearchResult res = createResult(hits.doc(i),hits.score(i),resultsFormat,highlighter,searcher.getIndexMetadata());
                results.addResult(res);
            }
            
            if (log.isDebugEnabled()) log.debug("Results prepared in "+timer.getDuration()+" ms");
            if (log.isDebugEnabled()) log.debug("Total search time: "+timer.getTotalDuration()+" ms");
            
            return results;
            
        } catch (SearchException se) {
            log.error("Search error", se);
            throw se;
        } catch (BooleanQuery.TooManyClauses e) {
        	log.error("Search error (wildcard query problem)", e);
        	throw new TooManyClausesException("Wildcard query error: "+e.getMessage(),e);
        } catch (Exception e) {
        	log.error("Error occured during search.", e);
            throw new SearchException("Error occured during search.",e);
        } finally {
            // Runs on every path, including early returns and throws; a null value is ignored.
            this.releaseSearcherData(searcher);
        }
    }

    /**
     * Finds documents like the query's document or text, through the "more like this" query
     * factory; paging and the filter work as in search(), results come in relevance order.
     */
    public SearchResults moreLikeThis(MoreLikeThisQuery query, ResultsFormat resultsFormat) throws SearchException {
        LuceneSearcherData searcher = null;
        try {
            searcher = getSearcherData();
            if (searcher == null) {
                return new SearchResults();
            }
            // Validates the requested fields and detects highlighting, just as search does.
            boolean highlight = (resultsFormat != null) && checkFieldRequests(resultsFormat.getFieldRequests(), searcher.getIndexMetadata());
            QueryMapper mapper = new QueryMapper(searcher.getIndexMetadata());
            // The factory builds the Lucene query from the request, the searcher data and the
            // index analyzer.
            Query mltQuery = moreLikeThisQueryFactory.getQuery(query, searcher, searcher.getIndexMetadata().getAnalyzerFactory().getAnalyzer());
            // No sort is applied, so hits come in relevance order; the filter is built the same
            // way as in search.
            Hits hits = searcher.getSearcher().search(mltQuery, getFilter(query, mapper));
            // Same paging rule as search: a non-positive size becomes RESULTS_MAX_SIZE.
            int size = query.getSize() <= 0 ? RESULTS_MAX_SIZE : query.getSize();
            int afterLast = Math.min(hits.length(), query.getFirst() + size);
            SearchResults results = new SearchResults();
            results.setCount(hits.length());
            results.setFirst(query.getFirst());
            Highlighter highlighter = null;
            if (highlight) {
                highlighter = new Highlighter(new SimpleHTMLFormatter("<HIGHLIGHT>","</HIGHLIGHT>"),new QueryScorer(mltQuery));
                highlighter.setTextFragmenter(new NullFragmenter());
            }
            for (int i = query.getFirst(); i < afterLast; i++) {
                results.addResult(createResult(hits.doc(i), hits.score(i), resultsFormat, highlighter, searcher.getIndexMetadata()));
            }
            return results;
        } catch (SearchException se) {
            throw se;
        } catch (Exception e) {
            throw new SearchException("Error occured during 'more like this' search.", e);
        } finally {
            this.releaseSearcherData(searcher);
        }
    }

    /**
     * Replaces the default MoreLikeThisQueryFactoryImpl created at construction.
     */
    public void setMoreLikeThisQueryFactory(MoreLikeThisQueryFactory moreLikeThisQueryFactory) {
        this.moreLikeThisQueryFactory = moreLikeThisQueryFactory;
    }

    /**
     * @see pl.edu.sybeto.yadda.service.search.searching.Searcher#collect(pl.edu.sybeto.yadda.service.search.query.SearchQuery, pl.edu.sybeto.yadda.service.search.searching.HitCollectorWrapper)
     */
    public void collect(SearchQuery searchQuery,HitCollectorWrapper hitCollectorWrapper) throws SearchException {
        LuceneSearcherData searcherData = null;
        try {
            searcherData = getSearcherData();
            // Unlike search, a missing Lucene searcher is an error here, because the collector
            // would otherwise receive nothing without any sign of it.
            if (searcherData==null) throw new SearchException("Null searcher when performing search with hit collector wrapper");
            
            // The collector receives hits in Lucene's own order, so no sort can be applied.
            if (!Utils.emptyCollection(searchQuery.getOrders())) throw new SearchException("Sort is not allowed in searches with hit collector");
            
            QueryMapper mapper = new QueryMapper(searcherData.getIndexMetadata());
            Filter filter = getFilter(searchQuery, mapper);
            Object abstractQuery = mapper.mapQuery(searchQuery);
            // Same empty-query rule as search: a filter alone runs against MatchAllDocsQuery.
            if (abstractQuery==null) {
                if (filter == null) {
                    throw new EmptyQueryException("Empty queries are forbidden");
                }
                log.debug("Only filter criterion is non-empty (filterName: "+searchQuery.getFilterCriterion().getName()+")");
                abstractQuery = new MatchAllDocsQuery();
            }

            // Every matching document goes to the collector; the query's first and size are not
            // used.
            searcherData.getSearcher().search((Query)abstractQuery, filter, hitCollectorWrapper.getHitCollector());
            
            // Called while the searcher data is still held, before the finally block releases it,
            // so the wrapper can still read documents through the searcher.
            hitCollectorWrapper.processHits(searcherData.getSearcher());
                
        } catch (SearchException se) {
            log.error("Hit collector wrapper search error", se);
            throw se;
        } catch (BooleanQuery.TooManyClauses e) {
            log.error("Hit collector wrapper search error (wildcard query problem)", e);
            throw new TooManyClausesException("Wildcard query error: "+e.getMessage(),e);
        } catch (Exception e) {
            log.error("Error occured during hit collector wrapper search.", e);
            throw new SearchException("Error occured during hit collector wrapper search.",e);
        } finally {
            this.releaseSearcherData(searcherData);
        }
        
    }  
    
    /**
     * gets a filter for a query object
     * @param query a query object
     * @param mapper query mapper used to map query criteria to lucene queries
     * @return corresponding filter, or null if query has no filter criterion assigned
     */
    protected Filter getFilter(SearchQuery query,QueryMapper mapper) throws SearchException {
        // A query without a filter criterion gives a null filter, which Lucene searches treat as
        // no filter.
        FilterCriterion filterCrit = query.getFilterCriterion();
        if (filterCrit!=null) {
            // The criterion name selects the filter; filterFactory must have been set through
            // setFilterFactory.
            return filterFactory.getFilter(
                    filterCrit.getName(),
                    new UnmappedQueryWrapper(filterCrit.getCriterion(),mapper));
        } else {
            return null;
        }
    }
    
    
    /**
     * If "search-all" iteration (with page-based retrieval of all documents in the index) is demanded,
     * this method iterates through the search results, returning at most as many results as in
     * the "size" query field, and saves data about current iteration (next document to read)
     * in an IteratorSession object registered in this searcher
     * @param query client's query
     * @param resultsFormat formating option
     * @param searcher searcher data
     * @return results of search-all iteration
     * @throws SearchException
     */
    protected SearchResults iterateAll(SearchQuery query,ResultsFormat resultsFormat,LuceneSearcherData searcher) throws SearchException {
        IteratorSession iteratorSession = null;
        // first counts the documents already returned by earlier pages; it is not a Lucene
        // document id.
        int processedCount = query.getFirst();
        // A first page starts a new session and records the current index version so that later
        // pages can detect index changes.
        if (processedCount==0) {
            iteratorSession = new IteratorSession();
            iteratorSession.setIndexVersion(searcher.getIndexVersion());
        } else {
            // Example: a first page of 100 documents saves a session with processed count 100, and
            // a request with first 100 finds that session here.
            iteratorSession = iteratorSessionManager.findSession(processedCount);
            if (iteratorSession==null)
                throw new SearchAllException("No matching iterator session for search-all request (firstDoc=="+processedCount+")");
            // Lucene document ids can change between index versions, so resuming against a
            // different version is refused.
            if (searcher.getIndexVersion()!=iteratorSession.getIndexVersion())
                throw new SearchAllException("Index has changed since last request (iterator index version:"+iteratorSession.getIndexVersion()+", current version:"+searcher.getIndexVersion());
        }
        
        int nextDocId = iteratorSession.getNextLuceneId(); 
        int maxDoc = searcher.getMaxDoc();
        int size = query.getSize();
        
        FieldSelector fieldSelector = null;
        // When exactly one field and no id are requested, only that field is loaded from each
        // document.
        if (resultsFormat!=null && !resultsFormat.returnId() && resultsFormat.getFieldRequests().size()==1) {
            FieldRequest req = resultsFormat.getFieldRequests().get(0);
            fieldSelector = new SingleFieldSelector(req.getFieldName());
        }
        
        SearchResults results = new SearchResults();
        // The count is the number of documents in the index rather than maxDoc, so slots left by
        // deleted documents are not counted.
        results.setCount(searcher.getDocumentsNumber());
        results.setFirst(processedCount);
        IndexReader indexReader = searcher.getIndexReader();
        IndexMetadata indexConfig = searcher.getIndexMetadata();
        
        int count = 0;
        int i = nextDocId;
        // Deleted ids are skipped and do not count toward size; the walk stops at maxDoc or once
        // size documents have been collected.
        while(i<maxDoc && count<size) {
            if (!indexReader.isDeleted(i)) {
                try {
                    Document doc = (fieldSelector==null)?indexReader.document(i):indexReader.document(i,fieldSelector);
                    if (doc!=null) {
                        // All documents get score 1 and no highlighter, since no query is
                        // involved.
                        results.addResult(createResult(doc,1,resultsFormat,null,indexConfig));
                        count += 1;
                    }
                } catch (Exception e) {
                    throw new SearchException("Error while iterating through all documents in the index (current doc id:"+i+")",e);
                }
            }
            i += 1;
        }
        
        // The session is saved when ids remain, or when this call started before maxDoc and
        // reached it. Example: maxDoc 250, start 200, size 100 ends at i 250 and saves the
        // session; the next request then returns an empty page and saves nothing, which marks the
        // end.
        if (i<maxDoc || (i==maxDoc && nextDocId<maxDoc)) {
            iteratorSession.setNextLuceneId(i);
            iteratorSession.setProcessedCount(processedCount+count);
            iteratorSessionManager.addSession(iteratorSession);
        }
        
        return results;
    }
    
    /**
     * Checks if search query demands "search-all" iteration.
     * This happens when query has single MatchAllCriterion and no other criteria. 
     * @param query user's query
     * @return <code>true</code> if query is match-all query
     * @throws SearchException 
     */
    protected boolean isMatchAllQuery(SearchQuery query) throws SearchException {
        // Only a query with exactly one criterion that is a MatchAllCriterion qualifies; such a
        // query that also has orders, subqueries or a filter throws instead of being searched
        // normally.
        if (query.getCriteria().size()==1 && query.getCriteria().get(0) instanceof MatchAllCriterion) {
            if (!Utils.emptyCollection(query.getOrders())) 
                throw new SearchException("Match all query can not have orders");
            if (!Utils.emptyCollection(query.getSubqueries())) 
                throw new SearchException("Match all query can not have subqueries");
            if (query.getFilterCriterion()!=null)
                throw new SearchException("Match all query can not have filter");
            return true;
        }
        return false;
    }

    /**
     * Obtains searcher data from the index
     * @return current index searcher data
     * @throws SearchException
     */
    private LuceneSearcherData getSearcherData() throws SearchException {
        // Relies on init having set the index.
        return index.getLuceneSearcherData();        
    }
    
    /**
     * Releases searcher data
     * @param searcherData searcher data to release, may be null
     */
    protected void releaseSearcherData(LuceneSearcherData searcherData) {
        // A failure to release is only logged, so an exception already thrown from the try block
        // is not replaced.
        if (searcherData!=null) {
            try {
                searcherData.release();
            } catch (Exception e) {
                log.error("Release of searcher data '"+searcherData.getIndexName()+"' failed",e);
            }
        }
    }

    /**
     * Initializes this searcher with its index
     * @param index index used by this searcher
     * @throws SearchConfigException
     */
    public void init(Index index) throws SearchConfigException {
        // Only stores the index; searcher data is fetched from it on each call.
        this.index = index;
    }

    /**
     * Creates response object, basing on the results format and (opt) highlighter
     * @param doc lucene document representing the entity
     * @param score score of this document for the query
     * @param format results format
     * @param highlighter highlighter, or null if no highlighted fields requested
     * @return search result object
     * @throws SearchException if the document has no id or highlighting fails
     */
    protected SearchResult createResult(Document doc,float score,ResultsFormat format,Highlighter highlighter,IndexMetadata indexMetadata) throws SearchException {
        String docId = null;
        // The id is read whenever it is wanted, which includes a null format; a document without
        // the stored id field is an error.
        if (format==null || format.returnId()) {
            docId = doc.get("__DOCID__");    //stored document id
            if (docId == null) {
                throw new SearchException("Found document doesn't have id ("+doc+")");
            }
        }
        
        // docId stays null when the format does not ask for ids.
        SearchResult res = new SearchResult(docId,score);
        
        // A null format gives only the id and the score.
        if (format==null) return res;
        
        if (!Utils.emptyCollection(format.getFieldRequests())) {
            List<ResultField> fields = new ArrayList<ResultField>();
            for (FieldRequest fieldReq : format.getFieldRequests()) {
                String fieldStoreName = fieldReq.getFieldName();
                // Both string and binary values are read; a field with neither is left out, so the
                // result can hold fewer fields than were requested.
                String[] values = doc.getValues(fieldStoreName);
                byte[][] binaryValues = doc.getBinaryValues(fieldStoreName);
                if (values!=null || binaryValues!=null) {
                    //we have field value (string or binary) - create resulting field
                    String[] highlightedValues = null;
                    //create field (possibly with highlighted fragments)
                    if (values!=null && fieldReq.isHighlighted()) {
                        // highlightedValues runs parallel to values and exists only for
                        // highlighted requests. The highlighter is non-null here because callers
                        // create it whenever checkFieldRequests reports highlighting, and
                        // match-all searches reject highlighting.
                        highlightedValues = new String[values.length];
                        for (int i = 0; i < values.length; i++) {
                            try {
                                // The stored value is analysed again with the index analyzer to
                                // give the highlighter the token positions it needs.
                                TokenStream tokenStream = indexMetadata.getAnalyzerFactory().getAnalyzer().tokenStream(fieldStoreName,new StringReader(values[i]));
                                highlightedValues[i] = highlighter.getBestFragment(tokenStream,values[i]);    //these can be nulls!
                            } catch (Exception e) {
                                throw new SearchException("Error occured during results highlighting (field: "+fieldReq.getFieldName()+")",e);
                            }
                        }
                    }
                    fields.add(new ResultField(
                            fieldReq.getFieldName(),
                            values,
                            binaryValues,
                            highlightedValues));
                }
            }
            // Set even when no requested field had values, so the list can be empty.
            res.setFields(fields);
            return res;
        } else {
            return res;
        }
        
    }
    
    /**
     * Checks validity of fields requested in result format.
     * Also checks if highlighting is requested (at least for one field)
     * @param fields requested fields
     * @return <code>true</code> if highlighting is requested for any field
     * @throws SearchException
     */
    protected boolean checkFieldRequests(List<FieldRequest> fields,IndexMetadata indexMetadata) throws SearchException {
        boolean highlight = false;
        // A null list counts as no highlighting and no errors.
        if (fields==null) return highlight;
        ListIterator<FieldRequest> it = fields.listIterator();
        while (it.hasNext()) {
            FieldRequest fieldReq = it.next();
            String fieldName = fieldReq.getFieldName();
            FieldMetadata fc = indexMetadata.getFieldMetadata(fieldName);
            if (fc==null) throw new SearchException("Results format error - unknown field '"+fieldName+"' (searcher id: ["+ getId()+"])");
            // Unstored fields have no values to return, so asking for them is an error.
            if (fc.getStored()==Field.Store.NO)
                throw new SearchException("Results format error - field '"+fieldName+"' is not stored (searcher id: ["+ getId()+"])");
            // The loop keeps going after highlighting is found, so every field is still validated.
            if (!highlight) highlight = fieldReq.isHighlighted();
        }
        return highlight;
    }

	/**
	 * Must be called before any query with a filter criterion is searched.
	 */
	public void setFilterFactory(FilterFactory filterFactory) {
		this.filterFactory = filterFactory;
	}

}
