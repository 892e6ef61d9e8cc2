/*
 * Simulates a similarity index service that only tracks sessions, held in an in-memory map from id
 * to SessionData. connect registers a new session. add and delete only check that the request's
 * session exists, while commit and rollback check it and then close it. The expected order is
 * connect, any add or delete calls, then one commit or rollback. No documents are kept.
 */
package pl.edu.sybeto.yadda.service2.similarity.mock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.VersionHelper;
import pl.edu.sybeto.yadda.service2.session.AddDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.RemoveDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;
import pl.edu.sybeto.yadda.service2.session.SessionData;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;
import pl.edu.sybeto.yadda.service2.similarity.DropDocumentsRequest;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityIndexService;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;

public class SimilarityIndexServiceMock implements ISimilarityIndexService {

    /**
     * List of supported features: empty, no features supported
     */
    protected final Set<String> FEATURES = new HashSet<String>();

    private Map<String, SessionData> cache = new HashMap<String, SessionData>();

    @Override
    public SessionDataResponse connect(ConnectRequest request) {

        SessionData sessionData = new SessionData();
        // The id is the current time in milliseconds, so two connects in the same millisecond get
        // the same id, and the second SessionData replaces the first in the map.
        sessionData.setId("sim" + System.currentTimeMillis());
        cache.put(sessionData.getId(), sessionData);
        SessionDataResponse response = new SessionDataResponse();
        response.setSessionData(sessionData);
        return response;
    }

    @Override
    public SessionDataResponse connectLanguageCategory(ConnectRequest request) {
        return connect(request);
    }

    @Override
    public GenericResponse delete(RemoveDocumentsRequest request) {
        return sessionRequired(request, false);
    }

    public GenericResponse add(AddDocumentsRequest<SimilarityDocument> request) {
        return sessionRequired(request, false);
    }

    /**
     * Closes the session: after a successful call, the same id fails with SIM_NOSESSION.
     */
    public GenericResponse rollback(SessionAwareRequest request) {
        return sessionRequired(request, true);
    }

    /**
     * Behaves exactly like rollback; nothing is applied because nothing was stored.
     */
    public GenericResponse commit(SessionAwareRequest request) {
        return sessionRequired(request, true);
    }

    /**
     * Needs no session and succeeds for every request.
     */
    @Override
    public GenericResponse dropDocuments(DropDocumentsRequest request) {
        return new GenericResponse();
    }
    
    /**
     * Returns the SIM_NOSESSION error when the id is not in the map. This includes a null id,
     * since no null key is ever stored. Otherwise it returns an empty success, first removing the
     * session when remove is true.
     */
    private GenericResponse sessionRequired(SessionAwareRequest request, boolean remove) {
        String sessionId = request.getSessionId();
        SessionData sd = cache.get(sessionId);
        if (sd == null) {
            return GenericResponse.errorResponse("SIM_NOSESSION", "Session " + sessionId + " does not exist",
                    null);
        } else {
            if (remove) {
                cache.remove(sessionId);
            }
            return new GenericResponse();
        }
    }

    @Override
    public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
        return new GetFeaturesResponse(FEATURES);
    }

    @Override
    public GetVersionResponse getVersionResponse(GenericRequest request) {
        return new GetVersionResponse(VersionHelper.currentAPIVersion());
    }
}
