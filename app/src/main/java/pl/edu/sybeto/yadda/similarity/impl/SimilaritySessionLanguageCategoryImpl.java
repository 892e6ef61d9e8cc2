/*
 * Writes a batch of documents to a single language and category index and records each document id
 * against that index in the mapping index, using two index sessions opened by
 * SimilarityModuleImpl. Each add or delete is applied to both sessions, and commit commits the
 * document index before the mapping index. The session id, expiry date, expired state and opened
 * state all come from the document index session, not the mapping one.
 */
package pl.edu.sybeto.yadda.similarity.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;
import pl.edu.sybeto.yadda.similarity.SimilaritySession;

/**
 * SimilaritySession that writes to one index (indexed by given language and category) and mapper index.
 */
public class SimilaritySessionLanguageCategoryImpl implements SimilaritySession {
	private static final Log log = LogFactory.getLog(SimilaritySessionLanguageCategoryImpl.class);
			
	private String id;
	private String indexName;
	
	private IndexSession session;
	private IndexSession mapperSession;
	
	public SimilaritySessionLanguageCategoryImpl(IndexSession session, IndexSession mapperSession, String indexName) {
		this.session = session;
		this.mapperSession = mapperSession;
		this.indexName = indexName;
		
		this.id = session.getSessionId();
	}
	
	@Override
	public void addDocuments(Collection<SimilarityDocument> docs) throws Exception {
		List<IndexDocument> indexDocs = new ArrayList<IndexDocument>(docs.size());
		List<IndexDocument> mapperDocs = new ArrayList<IndexDocument>(docs.size());
		// Documents are stored as given, with no categorization, and the mapping records
		// this.indexName for each one whatever the document's own language or category.
		for(SimilarityDocument doc: docs) {
			indexDocs.add(SimilarityIndexUtils.convert(doc));
			mapperDocs.add(SimilarityIndexUtils.createMapperDocument(doc.getId(), this.indexName));
		}
		session.add(indexDocs);
		mapperSession.add(mapperDocs);
	}

	@Override
	public void deleteDocuments(Collection<String> ids) throws Exception {
		session.delete(ids);
		mapperSession.delete(ids);
	}

	@Override
	public void commit() throws Exception {
		try {
			// If the index commit throws, the mapping commit is skipped. In every case, the
			// finally block rolls back the mapping session only if it still reports itself opened.
			session.commit();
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
			// If this rollback throws, the finally block still rolls back the mapping session when
			// it is opened.
			session.rollback();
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
		return new Date(this.session.getExpirationTime());
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public boolean isExpired() {
		return this.session.isExpired();
	}

	@Override
	public boolean isOpened() {
		return this.session.isOpened();
	}

}
