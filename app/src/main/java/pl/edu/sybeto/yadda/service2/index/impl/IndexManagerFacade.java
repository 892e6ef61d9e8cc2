/*
 * Exposes two index manager calls as plain methods: each wraps the index name in an
 * AccessIndexRequest, calls the service, and checks the response with ServiceUtils.checkException
 * before reading anything from it.
 */
package pl.edu.sybeto.yadda.service2.index.impl;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.index.AccessIndexRequest;
import pl.edu.sybeto.yadda.service2.index.BooleanResponse;
import pl.edu.sybeto.yadda.service2.index.IIndexManagerService;

/**
 * Client facade of the index manager service; service errors become {@link ServiceException}s.
 */
public class IndexManagerFacade extends AbstractServiceFacade<IIndexManagerService> {

    /** Optimizes the named index (all indexes for null). */
    public void optimize(String indexName) throws ServiceException {
        GenericResponse response = service.optimize(new AccessIndexRequest(indexName));
        ServiceUtils.checkException(response);
    }

    public boolean indexExists(String indexName) throws ServiceException {
        BooleanResponse response = service.indexExists(new AccessIndexRequest(indexName));
        ServiceUtils.checkException(response);
        // The answer is read only after the check has passed; a response whose value was never set
        // gives false.
        return response.getResponse();
    }
}
