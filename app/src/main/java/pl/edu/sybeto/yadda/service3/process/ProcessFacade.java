package pl.edu.sybeto.yadda.service3.process;

import java.io.Serializable;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;

/**
 * Client view of the process service.
 */
public interface ProcessFacade {

    /** Starts the process of the name; returns its id. */
    String start(String processName, Map<String, Serializable> auxParams) throws ServiceException;

    /**
     * An error from the service is thrown as ServiceException.
     */
    void interrupt(String processId) throws ServiceException;

    BasicProcessStats getBasicStats(String processId) throws ServiceException;

    /**
     * Throws ServiceException if the service sends statistics of another kind.
     */
    SimplifiedErrorAwareProcessStats getSimplifiedErrorAwareProcessStats(String processId) throws ServiceException;
}
