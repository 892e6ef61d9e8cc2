package pl.edu.sybeto.yadda.service2.index;

import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.session.ISessionAwareService;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;

/**
 * The index service: documents are added to and removed from an index in sessions
 * (connect with the index name, then commit or roll back).
 */
public interface IIndexService extends ISessionAwareService<IndexDocument> {

    /**
     * Errors come back inside the response rather than as exceptions, so check it before reading
     * the array.
     */
    ObjectResponse<String[]> getFieldValues(GetFieldValuesRequest request);

    /**
     * The deletion is made in the request's session, so undeleteAll with the same session id can
     * cancel it along with the session's other deletions.
     */
    GenericResponse delete(DeleteByTermRequest request);

    /** Cancels the deletions made so far in the session. */
    GenericResponse undeleteAll(SessionAwareRequest request);

    GetFeaturesResponse getFeatures(GetFeaturesRequest request);

    GetVersionResponse getVersionResponse(GenericRequest request);
}
