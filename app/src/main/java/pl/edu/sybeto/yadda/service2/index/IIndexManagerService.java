/*
 * Adds management calls to the index service: session data and the active sessions, whether an
 * index exists, activation, optimization, recreation, adding and removal, plus searchable fields
 * and available analyzers. Most calls take an AccessIndexRequest or a subtype naming the index.
 */
package pl.edu.sybeto.yadda.service2.index;

import java.util.Collection;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.analyzer.AnalyzerInfo;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;
import pl.edu.sybeto.yadda.service2.session.SessionListResponse;

/**
 * The index service with the management of its indexes and sessions.
 */
public interface IIndexManagerService extends IIndexService {

    SessionDataResponse fetchSessionData(SessionAwareRequest request);

    SessionListResponse getActiveSessions();

    BooleanResponse indexExists(AccessIndexRequest request);

    /**
     * MarkActiveRequest is an AccessIndexRequest subtype, so the index name is read the same way
     * as elsewhere.
     */
    GenericResponse markActive(MarkActiveRequest request);

    GenericResponse optimize(AccessIndexRequest request);

    ObjectResponse<Collection<String>> getSearchableFields(AccessIndexRequest request);

    ObjectResponse<List<AnalyzerInfo>> getAnalyzers();

    GenericResponse recreate(AccessIndexRequest request);

    GenericResponse addIndex(AddIndexRequest request);

    GenericResponse removeIndex(AccessIndexRequest request);
}
