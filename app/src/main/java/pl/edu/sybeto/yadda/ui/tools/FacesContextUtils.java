package pl.edu.sybeto.yadda.ui.tools;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Gives a FacesContext where the request did not come through the FacesServlet (e.g. a plain JSP
 * tag): the current one, or a new one made by the JSF factories.
 */
public final class FacesContextUtils {

    private FacesContextUtils() {
    }

    public static FacesContext getFacesContext(ServletRequest request, ServletResponse response) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // A request already handled by JSF has its context; that one is reused.
        if (facesContext != null) {
            return facesContext;
        }
        // The request must be an HTTP request; getSession() creates a session when none exists, so
        // this path always leaves one behind.
        ServletContext servletContext = ((HttpServletRequest) request).getSession().getServletContext();
        FacesContextFactory contextFactory = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
        LifecycleFactory lifecycleFactory = (LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY);
        // The default lifecycle, the one the FacesServlet uses unless configured otherwise.
        Lifecycle lifecycle = lifecycleFactory.getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE);
        return contextFactory.getFacesContext(servletContext, request, response, lifecycle);
    }
}
