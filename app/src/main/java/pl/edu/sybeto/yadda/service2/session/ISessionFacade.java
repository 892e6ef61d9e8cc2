package pl.edu.sybeto.yadda.service2.session;

import java.util.Collection;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client side of one open session of a session-aware service; a failed call throws.
 *
 * @param <T> type of the documents
 */
public interface ISessionFacade<T> {

    /**
     * Failures come back as ServiceException, so the caller has no error response to check.
     */
    void add(Collection<T> docs) throws ServiceException;

    void delete(Collection<String> ids) throws ServiceException;

    void commit() throws ServiceException;

    void rollback() throws ServiceException;
}
