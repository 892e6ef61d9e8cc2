/*
 * Gives servlets typed access to beans of the Spring root web application context bound to their
 * servlet context.
 */
package pl.edu.sybeto.yadda.ui.content;

import javax.servlet.http.HttpServlet;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class SpringContextAwareServlet extends HttpServlet {

    protected <T> T getBean(String name, Class<T> type) {

        // getRequiredWebApplicationContext throws IllegalStateException when no root context is
        // registered, rather than returning null.
        WebApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
    
        return ctx.getBean(name, type);
    }
}
