package pl.edu.sybeto.yadda.service2.similarity;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.ISessionAwareService;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;

/**
 * Indexing side of the similarity service: documents are added and removed in sessions that are
 * committed or rolled back.
 */
public interface ISimilarityIndexService extends ISessionAwareService<SimilarityDocument> {

    /** A session writing to the index of one language and category. */
    SessionDataResponse connectLanguageCategory(ConnectRequest request);

    /**
     * Drops the whole index at once, outside any session, since the request carries no session id.
     */
    GenericResponse dropDocuments(DropDocumentsRequest request);

    GetFeaturesResponse getFeatures(GetFeaturesRequest request);

    /**
     * Features and version describe the service and need no session.
     */
    GetVersionResponse getVersionResponse(GenericRequest request);
}
