/*
 * Client-side implementation of ProcessFacade over ProcessService. Each method builds the protocol
 * request and calls the service. The response is then passed to ServiceUtils.checkException, so an
 * error it carries is thrown as ServiceException, and only after that is the result read. Both
 * statistics methods share stats and differ only in the StatsType they ask for.
 */
package pl.edu.sybeto.yadda.service3.process.impl;

import java.io.Serializable;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.ServiceUtils;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.process.ProcessFacade;
import pl.edu.sybeto.yadda.service3.process.ProcessService;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.ProcessStatsResponse;
import pl.edu.sybeto.yadda.service3.process.protocol.StartProcessRequest;
import pl.edu.sybeto.yadda.service3.process.protocol.StatsType;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.SimplifiedErrorAwareProcessStats;

/**
 * Process facade over the process service; an error in a response is thrown as ServiceException.
 */
public class ProcessServiceFacade extends AbstractServiceFacade<ProcessService> implements ProcessFacade {

    /**
     * Returns the id the service gave to the started process.
     */
    public String start(String processName, Map<String, Serializable> auxParams) throws ServiceException {
        ProcessResponse response = service.start(new StartProcessRequest(processName, auxParams));
        ServiceUtils.checkException(response);
        return response.getProcessId();
    }

    public void interrupt(String processId) throws ServiceException {
        ServiceUtils.checkException(service.interrupt(new ProcessRequest(processId)));
    }

    public BasicProcessStats getBasicStats(String processId) throws ServiceException {
        return stats(processId, StatsType.BASIC);
    }

    public SimplifiedErrorAwareProcessStats getSimplifiedErrorAwareProcessStats(String processId)
            throws ServiceException {
        // A response of the wrong class is thrown as an error. Null statistics pass the check and
        // come back as null, since casting null does not fail.
        BasicProcessStats stats = stats(processId, StatsType.SIMPLIFIED_ERROR_AWARE);
        if (stats != null && !(stats instanceof SimplifiedErrorAwareProcessStats)) {
            throw new ServiceException("The service gave no error-aware statistics of " + processId);
        }
        return (SimplifiedErrorAwareProcessStats) stats;
    }

    /**
     * The error check runs before getStats, so an error response never yields a null result
     * silently.
     */
    protected BasicProcessStats stats(String processId, StatsType type) throws ServiceException {
        ProcessStatsResponse response = service.getStats(new ProcessStatsRequest(processId, type));
        ServiceUtils.checkException(response);
        return response.getStats();
    }
}
