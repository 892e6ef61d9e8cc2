/*
 * Provides similarity search over a set of indices held by the search module, one per normalized
 * language and category pair, plus a mapping index named "indexDocToIndexMapping" that records
 * which index holds each document id. findSimilar finds the target index in one of two ways: it
 * categorizes a supplied document, or it looks the document's id up in the mapping index. It then
 * runs a more-like-this search capped at MAX_RESULTS_SIZE. Writes go through a single
 * SimilaritySession guarded by sessionMutex: opening a session fails while the current one is
 * open, and both drop operations refuse to run while it is open. expireOldSessions clears a closed
 * session and rolls back an expired one so that a new session can be opened.
 */
package pl.edu.sybeto.yadda.similarity.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.NoSuchDocumentException;
import pl.edu.sybeto.yadda.service.search.errors.NoSuchIndexException;
import pl.edu.sybeto.yadda.service.search.filter.BooleanFilterDefinition;
import pl.edu.sybeto.yadda.service.search.filter.CriterionFilterDefinition;
import pl.edu.sybeto.yadda.service.search.filter.FilterFactory;
import pl.edu.sybeto.yadda.service.search.filter.SimilarityFilterDefinition;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service.search.indexing.Indexer;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.PersistentIndexManager;
import pl.edu.sybeto.yadda.service.search.module.SearchModule;
import pl.edu.sybeto.yadda.service.search.query.MoreLikeThisQuery;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.IdCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service.search.searching.Searcher;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.session.expiration.SessionExpirator;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityQuery;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;
import pl.edu.sybeto.yadda.similarity.ISimilarityCategorizationFacade;
import pl.edu.sybeto.yadda.similarity.SimilarityException;
import pl.edu.sybeto.yadda.similarity.SimilarityModule;
import pl.edu.sybeto.yadda.similarity.SimilaritySession;

/**
 * Implementation of SimilarityModule.
 * It creates a set of indices: one for each combination of language and category.
 * Each index is created and managed by Search Module. It also uses one additional index that
 * maps document ID to the index. It operates on Lucene indexers instead of SearchModule directly,
 * because sessions (one Lucene session for categorized index, one Lucene session for mapping index)
 * must be opened.
 * 
 * Another solution is to create one index for all documents and then create filters by language and category.
 * TODO: Consider this second solution.
 */
public class SimilarityModuleImpl implements SimilarityModule, SessionExpirator {
	private static final Log log = LogFactory.getLog(SimilarityModuleImpl.class);
	
	/**
	 * Fixed cap on the hit count; doFindSimilar overwrites whatever size the query already carried
	 * with this value.
	 */
	public static final int MAX_RESULTS_SIZE = 50;

	private SearchModule searchModule;
	private PersistentIndexManager indexManager;
	private ISimilarityCategorizationFacade categorizationFacade;
	
	/**
	 * Lock shared by openSession, getSession, both drop methods and expireOldSessions, so the
	 * check of currentSession and the change to it happen as one step.
	 */
	private Object sessionMutex = new Object();
	/**
	 * The only session the module tracks. A closed session stays referenced here until
	 * expireOldSessions clears it, but it does not block openSession, which checks isOpened rather
	 * than null alone.
	 */
	private SimilaritySession currentSession;
	
	/**
	 * Metadata reference passed to indexManager.addIndex whenever a language and category index is
	 * created on first use.
	 */
	private String indexMetadataRef;
	
	
	/**
	 * If the query carries both a document and an id, the document branch wins and the id is
	 * ignored. A missing index yields an empty list rather than an error, for example for a
	 * document categorized into a pair under which nothing has been indexed yet.
	 */
	public List<SimilarityResult> findSimilar(SimilarityQuery simQuery) throws SimilarityException {
		MoreLikeThisQuery query = null;
		String indexName = null;
		
		if(simQuery.getDocument() != null) {
			SimilarityDocument doc = simQuery.getDocument();
			
			//if the document is already categorized - use lang and category from document object
			if(StringUtils.isBlank(doc.getLanguage()) || StringUtils.isBlank(doc.getCategory())) {
				try {
					// Runs when either language or category is blank. doc is replaced by the
					// returned object, and that object's language and category choose the index; a
					// document that already has both never reaches the facade.
					doc = this.categorizationFacade.categorize(doc);
				} catch (ServiceException e) {
					throw new SimilarityException("Categorization of document (" + doc.getId() + ") failed", e);
				}
			}
			// Throws if language or category is still blank after categorization.
			indexName = this.getIndexName(doc.getLanguage(), doc.getCategory());
			
			if(!searchModule.indexExists(indexName)) {
				return new ArrayList<SimilarityResult>();
			}

			query = SimilarityIndexUtils.createQuery(doc, simQuery);
		}
		else if(!StringUtils.isBlank(simQuery.getId())) {
			//find index name for document id using mapper index
			indexName = this.findIndexOfDocument(simQuery.getId());
			// A null name means the mapping index holds no entry for this id.
			if(indexName == null || !searchModule.indexExists(indexName)) {
				return new ArrayList<SimilarityResult>();
			}
			query = SimilarityIndexUtils.createQuery(simQuery.getId(), simQuery);
		}
		else {
			// Reached when there is no document and the id is null, empty or whitespace only.
			throw new SimilarityException("Similarity query does contain neither document nor doc's id");
		}

		return doFindSimilar(query, indexName, simQuery.isReturnValues());
	}

	/**
	 * Copies each hit's id, score and values into a SimilarityResult in the searcher's order.
	 * getSearcher sits outside the try, so its SimilarityException reaches the caller unwrapped.
	 * Inside the try, NoSuchDocumentException becomes an empty list and any other exception is
	 * wrapped.
	 */
	private List<SimilarityResult> doFindSimilar(MoreLikeThisQuery query, String indexName, boolean returnValues) throws SimilarityException {
		query.setSize(MAX_RESULTS_SIZE);

		Searcher searcher = getSearcher(indexName);
		
		try {
			ResultsFormat rf = SimilarityIndexUtils.createResultsFormat(returnValues); 
			SearchResults results = searcher.moreLikeThis(query, rf);
			
			List<SimilarityResult> docs = new ArrayList<SimilarityResult>();
			
			for(SearchResult res: results.getResults()) {
				SimilarityResult r = new SimilarityResult();
				r.setId(res.getDocId());
				r.setScore(res.getScore());
				
				r.setValues(SimilarityIndexUtils.retrieveValues(res));
				
				docs.add(r);
			}
			
			return docs;
		} catch (NoSuchDocumentException e) {
			return new ArrayList<SimilarityResult>();
		}
		catch (Exception e) {
			throw new SimilarityException("Similarity search failed", e);
		}
	}
	
	/**
	 * Opens only the mapping index session. SimilaritySessionImpl later opens per-index sessions
	 * itself through openLuceneSession(language, category) as its buffer is flushed. Every
	 * failure, including the "already opened" check, is rewrapped with the original message
	 * appended.
	 */
	public SimilaritySession openSession() throws SimilarityException {
		try {
			synchronized (sessionMutex) {
				if(currentSession != null && currentSession.isOpened()) {
					throw new SimilarityException("Another session is already opened");
				}
				IndexSession mapperSession = openLuceneSession("indexDocToIndexMapping");
				this.currentSession = new SimilaritySessionImpl(mapperSession, this);
			}
			
			return this.currentSession;
		}
		catch(Exception e) {
			throw new SimilarityException("Could not open similarity session (" + e.getMessage() + ")", e);
		}
	}
	
	public SimilaritySession openSession(String language, String category) throws SimilarityException {
		IndexSession simSession = null;
		IndexSession mapperSession = null;
		try {
			synchronized (sessionMutex) {
				if(currentSession != null && currentSession.isOpened()) {
					throw new SimilarityException("Another session is already opened");
				}
				
				// Computed inside the try, so a blank language or category is also reported as a
				// failure to open the session.
				String indexName = getIndexName(language, category);

				//create index if non-existent
				if(!searchModule.indexExists(indexName)) {
					indexManager.addIndex(indexName, this.indexMetadataRef);
				}
				
				// The document index session is opened before the mapping session, and the new
				// session takes its id from the document index session.
				simSession = openLuceneSession(indexName);
				mapperSession = openLuceneSession("indexDocToIndexMapping");
				this.currentSession = new SimilaritySessionLanguageCategoryImpl(simSession, mapperSession, indexName);
			}
			
			return this.currentSession;
		}
		catch(Exception e) {
			throw new SimilarityException("Could not open similarity session for language=" + language + " and category=" + category +
					" (" + e.getMessage() + ")", e);
		}
	}
	
	/**
	 * Returns a fresh connection from the index's indexer. Unlike getIndexer, it neither checks
	 * for a null indexer nor converts errors, so a SearchException from the search module reaches
	 * the caller as is.
	 */
	protected IndexSession openLuceneSession(String indexName) throws SearchException {
		Index index = this.searchModule.getIndex(indexName);
		Indexer indexer = index.getIndexer();
		return indexer.connect();
	}
	
	/**
	 * Only the current session can be retrieved, matched by id alone, so a session that is no
	 * longer opened is still returned until expireOldSessions clears it; after that, every id
	 * fails.
	 */
	public SimilaritySession getSession(String sessionId) throws SimilarityException {
		synchronized (sessionMutex) {
			if(this.currentSession == null || !this.currentSession.getId().equals(sessionId)) {
				throw new SimilarityException("Session [" + sessionId + "] does not exist");
			}

			return this.currentSession;
		}
	}
	
	/**
	 * Removes every index the search module lists except the mapping index. The mapping index is
	 * recreated instead, so it stays registered but empty.
	 */
	public void dropAllDocuments() throws SimilarityException {
		try {
			synchronized (sessionMutex) {
				if(this.currentSession != null && this.currentSession.isOpened()) {
					throw new SimilarityException("Similarity session is currently opened");
				}
				Collection<String> indexNames = searchModule.listIndexNames(true);
				for(String indexName: indexNames) {
					if(!"indexDocToIndexMapping".equals(indexName)) {
						this.indexManager.removeIndex(indexName);
					}
				}
				
				Indexer mapperIndexer = getIndexer("indexDocToIndexMapping");
				mapperIndexer.recreate();
			}
		}
		catch(Exception e) {
			throw new SimilarityException("Could not drop all documents", e);
		}
	}
	
	/**
	 * Removes only this pair's index. Mapping entries that point at it remain, so a later
	 * findSimilar by such an id finds the index missing and returns an empty list.
	 */
	public void dropDocuments(String language, String category) throws SimilarityException {
		synchronized (sessionMutex) {
			if(this.currentSession != null && this.currentSession.isOpened()) {
				throw new SimilarityException("Similarity session is currently opened");
			}

			//remove given index
			String indexName = getIndexName(language, category);
			if(searchModule.indexExists(indexName)) {
				this.removeIndex(indexName);
			}
		}
	}
	
	/**
	 * Builds one FieldCriterion on field "filter" per value, so values a and b give two criteria
	 * inside one BooleanCriterion. The result is registered under the definition's filter name in
	 * the search module's filter factory.
	 */
	public void addFilterDefinition(SimilarityFilterDefinition filterDefinition, boolean replace) {
		BooleanCriterion bc = new BooleanCriterion();
		for(String value: filterDefinition.getValues()) {
			bc.addCriterion(new FieldCriterion("filter", value));
		}
		CriterionFilterDefinition cfd = new CriterionFilterDefinition(filterDefinition.getFilterName(), bc);
		this.getFilterFactory().addFilterDefinition(cfd, replace);
	}
	
	public void addFilterDefinition(BooleanFilterDefinition filterDefinition, boolean replace) {
		this.getFilterFactory().addFilterDefinition(filterDefinition, replace);
	}
	
	public void removeFilterDefinition(String filterName) {
		this.getFilterFactory().removeFilterDefinition(filterName);
	}

	/**
	 * Get FilterFactory from SearchModule
	 */
	private FilterFactory getFilterFactory() {
		return this.searchModule.getFilterFactory();
	}

	/**
	 * Returns index name that corresponds to given language and category
	 * @param language
	 * @param category
	 */
	private String getIndexName(String language, String category) throws SimilarityException {
		// Rejects null, empty or blank values before normalizing.
		if(Utils.blankStr(language) || Utils.blankStr(category)) {
			throw new SimilarityException("Both language and category must be not null");
		}
		language = SimcatModelUtils.normalize(language);
		category = SimcatModelUtils.normalize(category);
		// The two normalized parts are joined with "++", so normalized values en and math name the
		// index "en++math".
		return language + "++" + category;
	}
	
	/**
	 * Remove index.
	 * @param indexName
	 * @throws SimilarityException
	 */
	private void removeIndex(String indexName) throws SimilarityException {
		try {
			this.indexManager.removeIndex(indexName);
		} catch (Exception e) {
			throw new SimilarityException("Could not remove index [" + indexName + "]", e);
		}
	}


	/**
	 * Returns index name where specified document is located (or null if document is nowhere).
	 * 
	 * @param documentId
	 * @throws SimilarityException
	 */
	protected String findIndexOfDocument(String documentId) throws SimilarityException {
		// Queries the mapping index by document id and requests only the indexName field;
		// retrieveIndexName turns the results into the name, or null when the id is absent.
		Searcher searcher = getSearcher("indexDocToIndexMapping");
		SearchQuery query = new SearchQuery();
		query.addCriterion(new IdCriterion(documentId));

		ResultsFormat resFormat = new ResultsFormat(new FieldRequest("indexName"));
		
		try {
			SearchResults results = searcher.search(query, resFormat);
			return SimilarityIndexUtils.retrieveIndexName(results);
		}
		catch(Exception e) {
			throw new SimilarityException("Index look up for document " + documentId + " failed", e);
		}
	}
	
	/**
	 * Returns searcher associated with given Index Name
	 * @param indexName
	 * @throws SimilarityException
	 */
	private Searcher getSearcher(String indexName) throws SimilarityException {
		// NoSuchIndexException is rethrown as a SimilarityException without its cause; a null
		// searcher is reported the same way.
		try {
			Index index = searchModule.getIndex(indexName);
			Searcher searcher = index.getSearcher();
			if(searcher == null) {
				throw new SimilarityException("No searcher for index [" + indexName + "]");
			}
			return searcher;
		}
		catch(NoSuchIndexException e) {
			throw new SimilarityException("Index " + indexName + " does not exist");
		}
	}
	
	/**
	 * Returns indexer associated with given Index Name
	 * @param indexName
	 * @throws SimilarityException
	 */
	private Indexer getIndexer(String indexName) throws SimilarityException {
		try {
			Index index = searchModule.getIndex(indexName);
			Indexer indexer = index.getIndexer();
			if(indexer == null) {
				throw new SimilarityException("No indexer for index [" + indexName + "]");
			}
			return indexer;
		}
		catch(NoSuchIndexException e) {
			throw new SimilarityException("Index " + indexName + " does not exist");
		}
	}
	
    /**
     * An opened session that has not expired is left in place. For an expired one, a failed
     * rollback is only logged, and the finally block still drops the reference so that a new
     * session can be opened.
     */
    @Override
	public void expireOldSessions() {
		synchronized (sessionMutex) {
			if(this.currentSession != null) {
				if(!this.currentSession.isOpened()) {
					this.currentSession = null;
				}
				else if(this.currentSession.isExpired()) {
					try {
						this.currentSession.rollback();
					}
					catch(Exception e) {
						log.error("Error occurred while expiring session " + this.currentSession.getId(), e);
					}
					finally {
						this.currentSession = null;
					}
				}
			}
		}
	}
	
	@Required
	public void setSearchModule(SearchModule searchModule) {
		this.searchModule = searchModule;
	}
	
	@Required
	public void setIndexManager(PersistentIndexManager indexManager) {
		this.indexManager = indexManager;
	}
	
	@Required
	public void setCategorizationFacade(ISimilarityCategorizationFacade categorizationFacade) {
		this.categorizationFacade = categorizationFacade;
	}

	
	/**
	 * Read by the SimilaritySessionImpl constructor, which uses it to categorize documents that
	 * lack a language or category.
	 */
	protected ISimilarityCategorizationFacade getCategorizationFacade() {
		return this.categorizationFacade;
	}
	
	@Required
	public void setIndexMetadataRef(String indexMetadataRef) {
		this.indexMetadataRef = indexMetadataRef;
	}
	
	
	/**
	 * Called by SimilaritySessionImpl.flush for each buffered language and category key. It
	 * creates the index on first use like openSession(language, category), but without taking
	 * sessionMutex or checking the current session.
	 */
	protected IndexSession openLuceneSession(String language, String category) throws SimilarityException, SearchException {
		String indexName = getIndexName(language, category);

		//create index if non-existent
		if(!searchModule.indexExists(indexName)) {
			indexManager.addIndex(indexName, this.indexMetadataRef);
		}
		
		return openLuceneSession(indexName);
	}
}
