/*
 * Translates between the search service's objects and SolrJ objects: a SearchQuery with an
 * optional ResultsFormat becomes a SolrQuery, IndexDocuments become SolrInputDocuments, and a
 * QueryResponse becomes SearchResults. The reserved field __ID__ links these paths. Indexing
 * writes each document's id into it, query building requests it whenever a field list is set, and
 * result mapping keeps only hits that carry it. The query string itself comes from SolrCoreQuery,
 * and the class keeps no state apart from its logger.
 */
package pl.edu.sybeto.yadda.search.solr.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;

import pl.edu.sybeto.yadda.search.solr.util.Common;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.indexing.DocumentField;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

/**
 * Core Mapper instance.
 * It maps objects from Yadda domain to SOLR domain.
 * Supports: SearchQuery -> SolrQuery, List<IndexDocument> -> List<SolrInputDocument>, QueryResponse -> SearchResults
 * 
 */
public final class Mapper {
	
	private static final Logger log = LogManager.getLogger(Mapper.class);
	
	/**
	 * Sets paging, sorting, the field list and the query string in that order. A null
	 * resultsFormat leaves the field list and highlighting unset.
	 */
	public SolrQuery mapToSolrQuery(SearchQuery searchQuery, ResultsFormat resultsFormat) throws SearchException {
		if (searchQuery == null){
			throw new SearchException("Null SearchQuery given.");
		}
		
		SolrQuery solrQuery = new SolrQuery();
		
		//set results limit and offset
		solrQuery.setStart(searchQuery.getFirst());
		// first is the zero-based offset and size the page length, so first 20 and size 10 request
		// hits 21 to 30.
		solrQuery.setRows(searchQuery.getSize());
		
		//set query orders
		if (searchQuery.getOrders() != null){
			// Sort fields are appended in list order, so earlier orders take priority over later
			// ones.
			for (Order o : searchQuery.getOrders()){
				SolrQuery.ORDER order = (o.isAscending()) ? SolrQuery.ORDER.asc : SolrQuery.ORDER.desc;
				solrQuery.addSortField(o.getField(), order);
			}
		}
		
		//set requested results fields and highlighted results fields
		if (resultsFormat != null){
			List<FieldRequest> fieldRequests = resultsFormat.getFieldRequests();
			// __ID__ is always requested with a field list because mapSolrToSearchResults drops
			// any hit that lacks it.
			solrQuery.addField("__ID__");
			for (FieldRequest fieldRequest : fieldRequests){
				String fieldName = fieldRequest.getFieldName();
				solrQuery.addField(fieldName);
				// Only flagged fields are highlighted, and each of them is also in the returned
				// field list.
				if (fieldRequest.isHighlighted()){
					solrQuery.addHighlightField(fieldName);
				}
			}
		}
		
		//set ready SOLR query string
		SolrCoreQuery solrCoreQuery = new SolrCoreQuery(searchQuery.getCriteria(), searchQuery.getSubqueries());
		solrQuery.setQuery(solrCoreQuery.toString());
		
		return solrQuery;
	}
	
	/**
	 * No field list is sent here, so the returned fields are whatever the Solr core returns by
	 * default.
	 */
	public SolrQuery mapToSolrQuery(SearchQuery searchQuery) throws SearchException {
		return this.mapToSolrQuery(searchQuery, null);
	}
	
	public List<SolrInputDocument> mapToSolrInputDocuments(List<IndexDocument> indexDocuments) throws SearchException {
		List<SolrInputDocument> solrDocuments = new ArrayList<SolrInputDocument>();
		for (IndexDocument indexDocument : indexDocuments){
			solrDocuments.add(this.mapToSolrInputDocument(indexDocument));
		}
		
		return solrDocuments;
	}
	
	/**
	 * Builds one SearchResult for each hit that has an __ID__ value, copying every field of that
	 * hit that has values.
	 */
	public SearchResults mapSolrToSearchResults(QueryResponse queryResponse) throws SearchException {
		if (queryResponse == null){
			throw new SearchException("Null QueryResponse given.");
		}
		SolrDocumentList responseDocumentList = queryResponse.getResults();
		if (responseDocumentList == null){
			throw new SearchException("Null SolrDocumentList in QueryResponse.");
		}
		
		//map results one by one and add them to collection
		Iterator<SolrDocument> i = responseDocumentList.iterator();
		List<SearchResult> results = new ArrayList<SearchResult>();
		while (i.hasNext()){
			SolrDocument responseDocument = i.next();
			
			//get all results fields
			List<String> responseFieldNames = new ArrayList<String>(responseDocument.getFieldNames());
			List<ResultField> resultFields = new ArrayList<ResultField>();		
			for (String responseFieldName : responseFieldNames){
				Collection<Object> fieldValues = responseDocument.getFieldValues(responseFieldName);
				// Fields with no values are skipped rather than mapped to empty result fields.
				if (fieldValues != null)
					resultFields.add(new ResultField(responseFieldName, Common.toStringArray(fieldValues), null));
			}
			
			//add result only if its id field has a value
			String documentId = (String)responseDocument.getFieldValue("__ID__");
			if (documentId != null){
				SearchResult result = new SearchResult(documentId);
				result.setFields(resultFields);
				results.add(result);
			}
			else {
				log.warn("Ommiting one of QueryResponse results. null Id field value: __ID__");
			}
		}		
		
		// start and numFound are Solr longs narrowed to int. numFound comes from Solr, so it does
		// not shrink when hits without an id are skipped above.
		return new SearchResults(results, (int)responseDocumentList.getStart(), (int)responseDocumentList.getNumFound());
	}
	
	/**
	 * addField on a name that is already present adds another value, so repeated field names
	 * become one multi-valued Solr field.
	 */
	private SolrInputDocument mapToSolrInputDocument(IndexDocument indexDocument) throws SearchException {
		SolrInputDocument solrDocument = new SolrInputDocument();
		
		solrDocument.setDocumentBoost(indexDocument.getBoost());
		solrDocument.setField("__ID__", indexDocument.getId());
		
		for (DocumentField field : indexDocument.getFields()){
			solrDocument.addField(field.getName(), field.getStringValue());
		}
		
		return solrDocument;
	}
}
