package pl.edu.sybeto.yadda.service2.session;

import pl.edu.sybeto.yadda.service2.GenericResponse;

/**
 * A service whose changes are made in sessions: connect, add and delete documents, then commit or
 * roll back.
 *
 * @param <T> type of the documents
 */
public interface ISessionAwareService<T> {

    /**
     * The id in the returned session data is what every later request of that session carries as
     * its session id.
     */
    SessionDataResponse connect(ConnectRequest request);

    GenericResponse add(AddDocumentsRequest<T> request);

    GenericResponse delete(RemoveDocumentsRequest request);

    GenericResponse commit(SessionAwareRequest request);

    GenericResponse rollback(SessionAwareRequest request);
}
