/*
 * Wraps servlet-style calls that take a request and a response, runs them, and records a visit
 * only when the response ended with status 200. Before the call, the response is swapped for a
 * status-recording wrapper. Afterwards the configured modules are tried in list order: each is
 * asked canHandle and then buildStats, and the first non-null record goes to the consumer. Other
 * calls pass straight through.
 */
package pl.edu.sybeto.yadda.ui.aop.stats;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.ui.stats.VisitConsumer;
import pl.edu.sybeto.yadda.ui.stats.VisitStatsDTO;

/**
 * An AOP interceptor enabling counting requests to the services based on the {@link HttpServletRequest}.
 */
public class ServletBasedVisitLoggerInterceptor implements MethodInterceptor {

    protected final Logger log = LoggerFactory.getLogger(getClass());
    
    protected VisitConsumer consumer;
    protected List<ServletBasedStatsBuilderModule> statsBuilderModules;
    
    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        Object result;
        // Only a two-argument call whose arguments are a request and a response is tracked; any
        // other signature proceeds untouched.
        if (invocation.getArguments() != null && invocation.getArguments().length == 2 
                && invocation.getArguments()[0] instanceof HttpServletRequest 
                && invocation.getArguments()[1] instanceof HttpServletResponse) { 
            HttpServletRequest httpRequest = (HttpServletRequest) invocation.getArguments()[0];
            StatusAccessibleHttpServletResponse httpResponse = new StatusAccessibleHttpServletResponse((HttpServletResponse) invocation.getArguments()[1]);
            // Replacing the element in the argument array makes the target write to the wrapper,
            // so its status can be read after proceed.
            invocation.getArguments()[1] = httpResponse;
            result = invocation.proceed();
            // A response on which no status was ever set still reads as 200, because the wrapper
            // starts at SC_OK.
            if (httpResponse.getStatusCode() == HttpServletResponse.SC_OK) {
                for (ServletBasedStatsBuilderModule statsBuilderModule : statsBuilderModules) {
                    if (!statsBuilderModule.canHandle(httpRequest)) {
                        continue;
                    }
                    VisitStatsDTO statsDTO = statsBuilderModule.buildStats(httpRequest);
                    if (statsDTO != null) {
                        consumer.consume(statsDTO);
                        // The first record stops the chain, so at most one visit is counted per
                        // request.
                        return result;
                    }
                    // A module that accepts the request but returns null is logged, and the next
                    // module is tried.
                    log.warn(statsBuilderModule.getClass().getName() + 
                            " was able to handle httpRequest but didn't produce stats, trying with other module...");
                }
                log.warn("unable to gather statistics: no suitable module found");
            } else {
                log.info("will not count visit, got status code: " + httpResponse.getStatusCode());
            }
        } else {
            result = invocation.proceed();
        }
        return result;
    }
    
    public void setConsumer(VisitConsumer consumer) {
        this.consumer = consumer;
    }
    
    public void setStatsBuilderModules(List<ServletBasedStatsBuilderModule> statsBuilderModules) {
        this.statsBuilderModules = statsBuilderModules;
    }

}
