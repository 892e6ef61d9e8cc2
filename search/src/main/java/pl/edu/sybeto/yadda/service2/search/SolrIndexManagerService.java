/*
 * Adds index administration to the session-based index service. Session reports are built from the
 * inherited session map. Existence checks and optimization go through an injected IndexManager.
 * Listing sessions first sweeps out expired ones. indexExists and optimize need setIndexManager to
 * have been called, because they use indexManager directly.
 */
package pl.edu.sybeto.yadda.service2.search;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.search.solr.manage.IndexManager;
import pl.edu.sybeto.yadda.service.search.analyzer.AnalyzerInfo;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.index.AccessIndexRequest;
import pl.edu.sybeto.yadda.service2.index.AddIndexRequest;
import pl.edu.sybeto.yadda.service2.index.BooleanResponse;
import pl.edu.sybeto.yadda.service2.index.IIndexManagerService;
import pl.edu.sybeto.yadda.service2.index.MarkActiveRequest;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;
import pl.edu.sybeto.yadda.service2.session.SessionData;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;
import pl.edu.sybeto.yadda.service2.session.SessionListResponse;

public class SolrIndexManagerService extends SolrIndexService implements
		IIndexManagerService {

	private static final Logger log = LoggerFactory
			.getLogger(SolrIndexManagerService.class);

	private IndexManager indexManager;

	public SolrIndexManagerService() {
		super();
	}

	/**
	 * Reads the map directly, without sweeping expired sessions first, so a session past its
	 * expiration time that has not yet been swept still returns its data. An unknown id gives an
	 * empty response rather than an error.
	 */
	public SessionDataResponse fetchSessionData(SessionAwareRequest request) {
		IndexSession session = sessions.get(request.getSessionId());
		if (session == null) {
			return new SessionDataResponse();
		} else {
			return new SessionDataResponse(buildSessionData(session));
		}
	}

	public SessionListResponse getActiveSessions() {
		// Sweeps first, so sessions already past their expiration time are not listed.
		expireOldSessions();

		List<SessionData> list = new LinkedList<SessionData>();
		for (IndexSession session : sessions.values()) {
			list.add(buildSessionData(session));
		}
		return new SessionListResponse(list);
	}

	public BooleanResponse indexExists(AccessIndexRequest request) {
		String indexName = request.getIndexName();

		BooleanResponse response = new BooleanResponse();

		// A null name is reported as an error in the response rather than as a false result, so
		// callers can tell missing input apart from a missing index.
		if (indexName != null) {
			// Fetches the full list of names from the manager on every call and checks it with
			// contains, so only an exact name matches.
			boolean exists = indexManager.listIndexNames().contains(indexName);
			log.info("Index with name: {} exists:{}", indexName, exists);
			response.setResponse(exists);
		} else {
			log.warn("No index name provided to check.");
			response.setError(new YaddaError("",
					"No index name provided to check."));
		}
		return response;
	}

	public GenericResponse markActive(MarkActiveRequest request) {
		return new ObjectResponse(new YaddaError(ERROR_CODE));
	}

	public GenericResponse optimize(AccessIndexRequest request) {
		log.info("Requested to optimize indexes.");
		GenericResponse response;
		// Any exception from listing or optimizing is caught and turned into an error response
		// that carries its message. A failed optimization therefore reaches the caller as a
		// response, not as a thrown exception.
		try {
			log.info("Optimizing indexes: {}", indexManager.listIndexNames());
			indexManager.optimize();
			response = new GenericResponse();
		} catch (Exception e) {
			log.warn("Expection while index optimization.", e);
			response = new GenericResponse(new YaddaError("",
					"Indexes optimization failed: " + e.getMessage()));
		}
		return response;
	}

	public ObjectResponse<Collection<String>> getSearchableFields(
			AccessIndexRequest request) {
		return null;
	}

	public ObjectResponse<List<AnalyzerInfo>> getAnalyzers() {
		return new ObjectResponse<List<AnalyzerInfo>>(
				new YaddaError(ERROR_CODE));
	}

	public GenericResponse recreate(AccessIndexRequest request) {
		return new ObjectResponse<String>(new YaddaError(ERROR_CODE));//SOLR indexes cannot be recreated
	}

	public GenericResponse addIndex(AddIndexRequest request) {
		return new GenericResponse();
	}

	public GenericResponse removeIndex(AccessIndexRequest request) {
		return new GenericResponse();
	}

	/**
	 * Must be set before indexExists or optimize is called, since both dereference this field.
	 */
	public void setIndexManager(IndexManager indexManager) {
		this.indexManager = indexManager;
	}
}
