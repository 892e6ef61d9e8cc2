package pl.edu.sybeto.yadda.similarity.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;
import pl.edu.sybeto.yadda.similarity.ISimilarityCategorizationFacade;
import pl.edu.sybeto.yadda.similarity.SimilaritySession;

/**
 * SimilaritySession that buffers all operations but buffer is flushed every FLUSH_SIZE operations. 
 * Indexing is implemented in following steps:
 * 1) get session for given index
 * 2) add document to index (document is grouped by index in buffer)
 * 3) add mapping document-index to mapper 
 * (1-3 for whole buffer)
 * 4) commit main index
 * 5) commit mapper index
 * 
 * Operations (1) and (4) might be omitted if they are repetitive. 
 */
public class SimilaritySessionImpl implements SimilaritySession {
	private static final Log log = LogFactory.getLog(SimilaritySessionImpl.class);
			
	private static final int FLUSH_SIZE = 1000;
	
	private String id;
	
	private IndexSession currentSession;
	private String currentSessionKey;
	private IndexSession mapperSession;
	
	private ISimilarityCategorizationFacade categorizationFacade;
	
	private Map<String, List<IndexDocument>> buffer = new HashMap<String, List<IndexDocument>>();
	private int bufferSize = 0; 
	
	private SimilarityModuleImpl similarityModule;
	
	/**
	 * Separates language from category in buffer keys. The key is split at the first '_', so a
	 * language containing '_' would be split in the wrong place.
	 */
	private static final char DELIMITER = '_';
	
	public SimilaritySessionImpl(IndexSession mapperSession, SimilarityModuleImpl similarityModule) {
		this.mapperSession = mapperSession;
		// The session id comes from the mapper session, which also defines open, expired and
		// expiration state for this session.
		this.id = mapperSession.getSessionId();
		this.similarityModule = similarityModule;
		this.categorizationFacade = similarityModule.getCategorizationFacade();
	}
	
	@Override
	public void addDocuments(Collection<SimilarityDocument> docs) throws Exception {
		for(SimilarityDocument doc: docs) {
			//categorize, if not categorized already
			if(StringUtils.isEmpty(doc.getLanguage()) || StringUtils.isEmpty(doc.getCategory())) {
				doc = categorizationFacade.categorize(doc);
			}
			
			//handle buffer
			String langCategoryKey = getLanguageCategoryKey(doc.getLanguage(), doc.getCategory());
			List<IndexDocument> bufDocs = buffer.get(langCategoryKey);
			if(bufDocs == null) {
				bufDocs = new ArrayList<IndexDocument>();
				buffer.put(langCategoryKey, bufDocs);
			}
			bufDocs.add(SimilarityIndexUtils.convert(doc));

			bufferSize++;
			
			// Flushes every FLUSH_SIZE (1000) buffered documents, counted across all
			// language/category groups.
			if(bufferSize >= FLUSH_SIZE) {
				flush();
			}
		}
	}

	/**
	 * Writes each buffered group to its index and adds the doc-to-index mapping entries to the
	 * mapper session. Lists are cleared but keys stay in the map, so later flushes revisit empty
	 * groups and may reopen sessions for them.
	 */
	private void flush() throws Exception {
		if(bufferSize == 0) return;

		List<IndexDocument> mapperDocs = new ArrayList<IndexDocument>(bufferSize);
		
		//in consecutive iterations of the loop iterate over buffer through:
		//1) one session for one language-category combination
		for(Map.Entry<String, List<IndexDocument>> e: buffer.entrySet()) {
			String key = e.getKey();
			
			// HashMap iteration order varies, so the number of session switches, and thus
			// intermediate commits, depends on the keys present.
			if(!key.equals(this.currentSessionKey)) {
				if(this.currentSession != null) {
					this.currentSession.commit();
				}
				this.currentSession = similarityModule.openLuceneSession(getLanguage(key), getCategory(key));
				this.currentSessionKey = key;
			}
			
			//2) store mapping index-documents
			List<IndexDocument> indexDocs = e.getValue();
			
			for(IndexDocument doc: indexDocs) {
				mapperDocs.add(SimilarityIndexUtils.createMapperDocument(doc.getId(), this.currentSession.getIndexName()));
			}

			//3) add doc to index
			currentSession.add(indexDocs);
			indexDocs.clear();
		}
		
		//add mapper documents
		mapperSession.add(mapperDocs);

		//clear buffer after this operation
		bufferSize = 0;
	}

	@Override
	public void deleteDocuments(Collection<String> ids) throws Exception {
		//first flush all buffer
		flush();
		
		//group doc ids by index names they belong to
		Map<String, List<String>> idsMap = new HashMap<String, List<String>>();
		
		for(String id: ids) {
			// Ids not found in the mapper are grouped under a null key; opening a session for a
			// null index name is not guarded here.
			String indexName = similarityModule.findIndexOfDocument(id);
			List<String> idList = idsMap.get(indexName);
			if(idList == null) {
				idList = new ArrayList<String>();
				idsMap.put(indexName, idList);
			}
			idList.add(id);
		}
		
		//open separate session for each index (or use current if possible)
		//and delete docs belonging to given index
		for(Map.Entry<String, List<String>> e: idsMap.entrySet()) {
			String indexName = e.getKey();
			List<String> delIds = e.getValue();
			// Deletes in the current index stay uncommitted until commit(); deletes in other
			// indexes are committed immediately.
			if(currentSession != null && currentSession.getIndexName().equals(indexName)) {
				currentSession.delete(delIds);
			}
			else {
				IndexSession delSession = null;
				try {
					delSession = this.similarityModule.openLuceneSession(indexName);
					delSession.delete(delIds);
					delSession.commit();
				}
				finally {
					if(delSession != null && delSession.isOpened()) {
						try {
							delSession.rollback();
						}
						catch(Exception ex) {
							log.warn("Delete session could not be rolled back");
						}
					}
				}
			}
		}
		
		//delete all mapper entries
		mapperSession.delete(ids);
	}

	@Override
	public void commit() throws Exception {
		try {
			//flush all remaining documents
			flush();
			
			if(currentSession != null && currentSession.isOpened()) {
				currentSession.commit();
			}
			mapperSession.commit();
		}
		finally {
			if(mapperSession.isOpened()) {
				try {
					mapperSession.rollback();
				}
				catch(Exception e) {
					log.error("Error while rollbacking mapper session", e);
				}
			}
		}
	}

	@Override
	public void rollback() throws Exception {
		try {
			if(currentSession != null && currentSession.isOpened()) {
				currentSession.rollback();
			}
			mapperSession.rollback();
		}
		finally {
			if(mapperSession.isOpened()) {
				try {
					mapperSession.rollback();
				}
				catch(Exception e) {
					log.error("Error while rollbacking mapper session", e);
				}
			}
		}
	}

	@Override
	public Date getExpirationDate() {
		return new Date(mapperSession.getExpirationTime());
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public boolean isExpired() {
		return mapperSession.isExpired();
	}

	@Override
	public boolean isOpened() {
		return mapperSession.isOpened();
	}
	
	private static String getLanguageCategoryKey(String language, String category) {
		return language + DELIMITER + category;
	}
	
	private static String getLanguage(String languageCategoryKey) {
		return languageCategoryKey.substring(0, languageCategoryKey.indexOf(DELIMITER));
	}

	private static String getCategory(String languageCategoryKey) {
		return languageCategoryKey.substring(languageCategoryKey.indexOf(DELIMITER) + 1);
	}
}
