/*
 * Builds the properties that OAICat reads when the webapp starts. It first loads the properties
 * file named by the "properties" init parameter, then copies every context init parameter over it,
 * and finally stores the result in the servlet context. Nothing needs undoing at shutdown.
 */
package pl.edu.sybeto.yadda.oaiserver;

import ORG.oclc.oai.server.OAIHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Hands OAICat the webapp's properties file (context parameter "properties") with the context's
 * init parameters laid over it, such as the BwmetaCatalog.descriptor that RunOaiServer sets.
 */
public class OaiPropertiesListener implements ServletContextListener {

    public void contextInitialized(ServletContextEvent event) {
        ServletContext context = event.getServletContext();
        Properties properties = new Properties();
        try {
            InputStream in = context.getResourceAsStream(context.getInitParameter("properties"));
            // An I/O failure here stops the context from starting, because it is rethrown
            // unchecked below.
            properties.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // This runs after the load, so an init parameter replaces a file entry of the same name.
        // The "properties" parameter itself is copied in as well.
        for (Enumeration<?> names = context.getInitParameterNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            properties.setProperty(name, context.getInitParameter(name));
        }
        // This is stored under OAIHandler's own context attribute name.
        context.setAttribute(OAIHandler.PROPERTIES_SERVLET_CONTEXT_ATTRIBUTE, properties);
    }

    public void contextDestroyed(ServletContextEvent event) {
    }
}
