/*
 * Servlet filter that, on each request it handles, fetches every bean of type IResetableByFilter
 * from the Spring web application context and calls resetByFilter on it. It does this once before
 * passing the request down the chain and once after the chain returns. The context is found
 * through the servlet context kept by init, so init must run before doFilter.
 */
package pl.edu.sybeto.yadda.ui.filters.reset;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Filter responsible for changes which should be occured on every request. "Pre-filter" for beans implementing IResetableByFilter
 */
public class ResetValuesInFilter implements Filter {
    private static final Logger log = Logger.getLogger(ResetValuesInFilter.class);
    private FilterConfig        cfg = null;

    public void init(FilterConfig filterConfig) throws ServletException {
        cfg = filterConfig;
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // WebApplicationContextUtils returns null here when no root context is registered in the
        // servlet context.
        WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(cfg.getServletContext());
        
        @SuppressWarnings("unchecked")
        Map<String, IResetableByFilter> beans = ctx.getBeansOfType(IResetableByFilter.class);
        for( IResetableByFilter bean : beans.values() ) {
            log.info("resetBeans() Reseting UI bean: "+bean.toString()+"...");
            bean.resetByFilter();
        }
        // If the chain throws, the exception propagates and the second reset pass is skipped.
        chain.doFilter(request, response);
        
        // apply also after service
        ctx = WebApplicationContextUtils.getWebApplicationContext(cfg.getServletContext());
        
        // The beans are looked up again instead of reusing the earlier map, so this pass sees the
        // context as it stands when the chain returns.
        beans = ctx.getBeansOfType(IResetableByFilter.class);
        for( IResetableByFilter bean : beans.values() ) {
            log.info("resetBeans() Reseting UI bean: "+bean.toString()+"...");
            bean.resetByFilter();
        }
    }

    public void destroy() {
   }
}
