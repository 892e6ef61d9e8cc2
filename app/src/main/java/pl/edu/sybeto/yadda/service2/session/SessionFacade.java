package pl.edu.sybeto.yadda.service2.session;

import java.util.Collection;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * {@link ISessionFacade} over an {@link ISessionAwareService}: each call sends the matching request
 * with the session id and turns an error response into a {@link ServiceException}.
 *
 * @param <T> type of the documents
 */
public class SessionFacade<T> implements ISessionFacade<T> {

    protected final ISessionAwareService<T> service;

    /** Id of the session. */
    protected final String id;

    /**
     * The id is fixed for the life of the facade, and every request it builds carries it.
     */
    public SessionFacade(ISessionAwareService<T> service, String id) {
        this.service = service;
        this.id = id;
    }

    public void add(Collection<T> docs) throws ServiceException {
        check(service.add(new AddDocumentsRequest<T>(id, docs)));
    }

    public void delete(Collection<String> ids) throws ServiceException {
        check(service.delete(new RemoveDocumentsRequest(id, ids)));
    }

    public void commit() throws ServiceException {
        check(service.commit(new SessionAwareRequest(id)));
    }

    public void rollback() throws ServiceException {
        check(service.rollback(new SessionAwareRequest(id)));
    }

    /**
     * Any response that is not OK becomes a ServiceException carrying its error, so a failed add,
     * delete, commit or rollback never returns normally.
     */
    private static void check(GenericResponse response) throws ServiceException {
        if (!response.isOK()) {
            throw new ServiceException(response.getError());
        }
    }
}
