package pl.edu.sybeto.yadda.ui.aop.stats;

import javax.servlet.http.HttpServletRequest;

import pl.edu.sybeto.yadda.ui.stats.VisitStatsDTO;

/**
 * Modules for {@link ServletBasedVisitLoggerInterceptor}. {@link ServletBasedVisitLoggerInterceptor} when dealing with a event
 * firstly makes a decision which module is responsible for building statistics in that particular case. If specified module is not
 * able to build statics for event then chain of responsibility is used and next module is consulted.
 * 
 */
public interface ServletBasedStatsBuilderModule {

    /**
     * 
     * @param httpRequest
     * @return true if module is able to build statistics for specified servlet based request
     */
    public boolean canHandle(HttpServletRequest httpRequest);
    
    /**
     * @param httpRequest
     * @return statistics for specified request or null if it was not possible to issue statistics
     */
    public VisitStatsDTO buildStats(HttpServletRequest httpRequest);
    
}
