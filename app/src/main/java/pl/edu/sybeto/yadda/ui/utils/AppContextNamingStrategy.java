/*
 * Builds JMX object names that are unique per web application by extending the key-based name with
 * the servlet context path. setServletContext must run before getObjectName, which reads the path
 * on every call.
 */
package pl.edu.sybeto.yadda.ui.utils;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.servlet.ServletContext;

import org.springframework.jmx.export.naming.KeyNamingStrategy;
import org.springframework.jmx.support.ObjectNameManager;
import org.springframework.web.context.ServletContextAware;

public class AppContextNamingStrategy extends KeyNamingStrategy implements
		ServletContextAware {
	private ServletContext servletContext;

	@Override
	public ObjectName getObjectName(Object bean, String key)
			throws MalformedObjectNameException {
		ObjectName objectName = super.getObjectName(bean, key);
		String canonicalName = objectName.getCanonicalName();
		String servletContextName = servletContext.getContextPath();
		// For a base name d:type=X in context /app the result is
		// d:type=X,application="/app",bean="d:type=X"; quoting keeps the colon and equals signs
		// legal inside property values.
		canonicalName += ",application=" + ObjectName.quote(servletContextName)
			+",bean=" + ObjectName.quote(canonicalName);
		return ObjectNameManager.getInstance(canonicalName);
	}

	@Override
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}
	
	
}
