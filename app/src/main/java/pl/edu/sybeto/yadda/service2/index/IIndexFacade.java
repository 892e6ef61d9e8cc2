package pl.edu.sybeto.yadda.service2.index;

import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.session.ISessionFacade;

/**
 * Client facade of the index service.
 */
public interface IIndexFacade {

    /** Opens a session writing to the named index. */
    ISessionFacade<IndexDocument> connect(String indexName) throws ServiceException;
}
