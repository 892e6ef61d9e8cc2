/*
 * Response carrying either the statistics of one process or an error.
 */
package pl.edu.sybeto.yadda.service3.process.protocol;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;

/**
 * Statistics of a process (a SimplifiedErrorAwareProcessStats when that kind was asked for).
 */
public class ProcessStatsResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Null in an error response; ProcessServiceFacade checks the error before reading it.
     */
    private BasicProcessStats stats;

    public ProcessStatsResponse(BasicProcessStats stats) {
        this.stats = stats;
    }

    public ProcessStatsResponse(YaddaError error) {
        super(error);
    }

    public BasicProcessStats getStats() {
        return stats;
    }
}
