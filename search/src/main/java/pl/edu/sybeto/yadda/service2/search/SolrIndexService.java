/*
 * Manages index-writing sessions. connect opens an IndexSession through the injected Updater,
 * using the index name from the first connect parameter, and stores the session in a synchronized
 * map keyed by session id. Later requests carry that id: add, delete, getFieldValues and
 * undeleteAll work on the stored session, while commit and rollback finish it, destroy it and drop
 * it from the map. Expired sessions are swept on each connect and through the SessionExpirator
 * methods. prepare, isPrepared and destroy are passed on to the configured Configurable beans.
 */
package pl.edu.sybeto.yadda.service2.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.bean.ConfigurableUtitlities;
import pl.edu.sybeto.yadda.bean.Problem;
import pl.edu.sybeto.yadda.search.Updater;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.VersionHelper;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.index.DeleteByTermRequest;
import pl.edu.sybeto.yadda.service2.index.GetFieldValuesRequest;
import pl.edu.sybeto.yadda.service2.index.IIndexService;
import pl.edu.sybeto.yadda.service2.session.AddDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.RemoveDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;
import pl.edu.sybeto.yadda.service2.session.SessionData;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;
import pl.edu.sybeto.yadda.service2.session.expiration.SessionExpirator;

/**
 * Service implementing IIndexService.
 * 
 */
public class SolrIndexService implements IIndexService,
		SessionExpirator, Configurable {

	private static final Logger log = LoggerFactory
			.getLogger(SolrIndexService.class);

	/**
	 * Also used by SolrIndexManagerService, so both services build their error responses with the
	 * same code.
	 */
	protected static final String ERROR_CODE="Error code";
	
	/**
	 * No optional features are advertised; getFeatures returns this empty set.
	 */
	private final Set<String> FEATURES=Collections.emptySet();
	
	/**
	 * Starts as an empty array, so the lifecycle methods get an empty array rather than null when
	 * setConfigurables is never called.
	 */
	private Configurable[] configurables = new Configurable[0];

	private Updater updater;
	
	/**
	 * Keyed by session id and shared with the subclass. The synchronized wrapper guards single
	 * calls, and removeSessions copies the values before removing entries.
	 */
	protected final Map<String, IndexSession> sessions = Collections
			.synchronizedMap(new HashMap<String, IndexSession>());

	public SolrIndexService() {
		super();
	}

	public SessionDataResponse connect(ConnectRequest request) {

		try {
			String indexName = getIndexName(request);

			// The session is opened before the sweep. If opening fails, nothing is swept or
			// stored, and the exception message goes into the error response.
			IndexSession session = updater.openSession(indexName);

			expireOldSessions();
			// Stored under its own id, which the caller must send back in later session-aware
			// requests. A second session with the same id would replace the earlier entry.
			addSession(session);

			return new SessionDataResponse(buildSessionData(session));
		} catch (Exception e) {
			return new SessionDataResponse(new YaddaError(ERROR_CODE, e
					.getMessage(), e));
		}
	}

	public GenericResponse commit(SessionAwareRequest request) {
		try {
			IndexSession session = getSession(request);
			// If commit fails with a SearchException, removeSession is skipped and the session
			// stays in the map. The session is dropped only after a successful commit.
			session.commit();
			removeSession(session);
			return new GenericResponse();
		} catch (SearchException e) {
			return new GenericResponse(new YaddaError(ERROR_CODE, e
					.getMessage(), e));
		}
	}

	public GenericResponse rollback(SessionAwareRequest request) {
		try {
			IndexSession session = getSession(request);
			// As with commit, a failed rollback leaves the session registered.
			session.rollback();
			removeSession(session);
			return new GenericResponse();
		} catch (SearchException e) {
			return new GenericResponse(new YaddaError(ERROR_CODE, e
					.getMessage(), e));
		}
	}

	public GenericResponse add(AddDocumentsRequest<IndexDocument> request) {
		try {
			// The session stays open after add or delete. It ends only through commit, rollback or
			// an expiry sweep.
			getSession(request).add(request.getDocs());
			return new GenericResponse();
		} catch (SearchException e) {
			return new GenericResponse(new YaddaError(ERROR_CODE, e
					.getMessage(), e));
		}
	}

	public GenericResponse delete(RemoveDocumentsRequest request) {
		try {
			getSession(request).delete(request.getDocumentIds());
			return new GenericResponse();
		} catch (SearchException e) {
			return new GenericResponse(new YaddaError(ERROR_CODE, e
					.getMessage(), e));
		}
	}

	public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
		return new GetFeaturesResponse(FEATURES);
	}

	public ObjectResponse<String[]> getFieldValues(GetFieldValuesRequest request)
    {

        try
        {
            IndexSession session = getSession(request);
            String[] values = session.getFieldValues(request
                    .getDocumentId(), request.getFieldName());

            return new ObjectResponse<String[]>(values);
        }
        catch (SearchException e)
        {
            return new ObjectResponse<String[]>(new YaddaError(
                    ERROR_CODE, e.getMessage(), e));
        }
    }

	public GenericResponse delete(DeleteByTermRequest request)
    {
        try
        {
            IndexSession session = getSession(request);
            session.delete(request.getField(), request.getValue());
            return new GenericResponse();
        }
        catch (SearchException e)
        {
            return new GenericResponse(new YaddaError(
                    ERROR_CODE, e.getMessage(), e));
        }
    }

	public GenericResponse undeleteAll(SessionAwareRequest request)
    {
        try
        {
            IndexSession session = getSession(request);
            session.undeleteAll();
            return new GenericResponse();
        }
        catch (SearchException e)
        {
            return new GenericResponse(new YaddaError(
                    ERROR_CODE, e.getMessage(), e));
        }
    }

	/**
	 * A missing id is an error here, unlike in fetchSessionData. Each caller turns this
	 * SearchException into an error response. An expired session that has not yet been swept is
	 * still returned.
	 */
	private IndexSession getSession(SessionAwareRequest request) throws SearchException {
		IndexSession session = sessions.get(request.getSessionId());
		if (session == null) {
			throw new SearchException("Session with id "
					+ request.getSessionId() + " not found");
		}
		return session;
	}

	private void addSession(IndexSession session) {
		sessions.put(session.getSessionId(), session);
	}

	private void removeSession(IndexSession session) {
		// Locks on the session itself, so a commit and an expiry sweep that reach the same session
		// cannot destroy it at the same time. The isOpened check skips destroy for a session that
		// is no longer open.
		synchronized (session) {
			try {
				if (session.isOpened()) {
					session.destroy();
				}
			} catch (Exception e) {
				log.error("Error occurred while destroying session with id: {}",
						session.getSessionId());
			} finally {
				sessions.remove(session.getSessionId());
			}
		}
	}

	public void expireOldSessions() {
		removeSessions(true);
	}

	public void expireAllSessions() {
		removeSessions(false);
	}

	/**
	 * With onlyExpired false, every session is removed; with true, only those whose isExpired
	 * returns true. The loop works on a copy so that removeSession can change the map while it
	 * runs.
	 */
	private void removeSessions(boolean onlyExpired) {
		List<IndexSession> sessionList = new ArrayList<IndexSession>(sessions
				.values());
		for (IndexSession session : sessionList) {
			if (!onlyExpired || session.isExpired()) {
				removeSession(session);
			}
		}
	}

	/**
	 * Used by both services to describe a session: its id, read-only and auto-commit flags, and
	 * expiration time.
	 */
	protected SessionData buildSessionData(IndexSession session) {
		return new SessionData(session.getSessionId(), session.isReadOnly(),
				session.isAutoCommit(), session.getExpirationTime());
	}

	public GetVersionResponse getVersionResponse(GenericRequest request) {
		return new GetVersionResponse(VersionHelper.currentAPIVersion());
	}

	public void prepare() throws Exception {
		ConfigurableUtitlities.prepare(configurables);
	}

	public Problem[] isPrepared() {
		return ConfigurableUtitlities.arePrepared(configurables);
	}

	public void destroy() throws Exception {
		ConfigurableUtitlities.destroy(configurables);
	}
	
    /**
     * Only the first connect parameter is used. Null or empty parameters, or a first parameter
     * that is not a String, raise a SearchException that connect reports as an error. For example,
     * parameters {"articles", 5} give "articles".
     */
    private String getIndexName(ConnectRequest request) throws SearchException {
		Serializable[] params = request.getParameters();
		if(params!=null&&params.length!=0&&params[0] instanceof String) return (String) params[0];
		else throw new SearchException("Index name not specified in connect request");
	}

    /**
     * Arrays.asList returns a fixed-size view backed by the array: setting an element writes into
     * the array, and adding fails.
     */
    public List<Configurable> getConfigurables() {
		return Arrays.asList(configurables);
	}

	/**
	 * Copies the list into an array, so later changes to the list passed in do not affect the
	 * lifecycle calls.
	 */
	public void setConfigurables(List<Configurable> configurables) {
		this.configurables = configurables.toArray(new Configurable[configurables.size()]);
	}

	/**
	 * connect uses the Updater to open every session.
	 */
	@Required
	public void setUpdater(Updater updater) {
		this.updater = updater;
	}

}
