/*
 * Answers each property lookup with the servlet context's init parameter of the same name, once
 * Spring has injected the context.
 */
package pl.edu.sybeto.yadda.spring.http;

import javax.servlet.ServletContext;

import org.springframework.web.context.ServletContextAware;

import pl.edu.sybeto.yadda.spring.IPropertySource;

/**
 * Property source reading the web application's context init parameters (web.xml
 * context-param).
 */
public class ServletContextPropertySource implements IPropertySource, ServletContextAware {

    private ServletContext servletContext;

    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    public String getProperty(String name) {
        // Before the context is injected, every lookup returns null instead of failing.
        return servletContext == null ? null : servletContext.getInitParameter(name);
    }
}
