/*
 * Serves the about-page URLs by taking the link from the request path and having the
 * AboutPageHandler bean load that page. The browse suffix, the index mapping and the link mapping
 * are each handled. Every request ends with a redirect to the about view, which renders whatever
 * the handler holds at that point. POST is handled the same way as GET.
 */
package pl.edu.sybeto.yadda.ui.actions;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.ui.content.SpringContextAwareServlet;

public class AboutPageServlet extends SpringContextAwareServlet {

    protected final static Logger log = Logger.getLogger(AboutPageServlet.class);
    
    @Override
    public void init() throws ServletException {
        log.info("init() AboutPageServlet initialized.");
    }
    
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
    
        String aphBeanName = "aboutPageHandler";
        AboutPageHandler aph = null;
        aph = this.getBean(aphBeanName, AboutPageHandler.class);
        
        // Retrieve context of the web application
        String context = req.getContextPath();
        String requestURI = req.getRequestURI();
        
        try {
			aph.init();
		} catch (YaddaException e) {
			throw new ServletException(e);
		}
       
        if (requestURI.endsWith(aph.BROWSER)) {
            int indexOf = requestURI.indexOf(aph.BROWSER);
            String link = requestURI.substring(indexOf + aph.BROWSER.length());
            link = aph.trimSlash(link);
            if (aph.relativeURL(link)) {
                link = "http://" + aph.trimSlash(link);
            }
            
            if (resolvesInsidePage(aph, link)) {
                aph.loadPageContent(link, context);
            }
            
        } else if (requestURI.endsWith(aph.trimSlash(aph.MAPPING_INDEX))) {
            
            aph.loadDefaultPage(context);
            
        } else if (requestURI.contains(aph.MAPPING_LINK)) {
            int indexOf = requestURI.indexOf(aph.MAPPING_LINK);
            String link = requestURI.substring(indexOf + aph.MAPPING_LINK.length());
            link = aph.trimSlash(link);
            if (resolvesInsidePage(aph, link)) {
                aph.loadPageContent(link, context);
            }
            
        }
      
        // The redirect happens even when nothing was loaded, and the view shows the handler's
        // current state.
        resp.sendRedirect(context + "/about/about.nav");
    }
    
    /**
     * Rejects classpath-prefixed and absolute http links. Under a classpath context, any ".."
     * segment, split on / or \, is rejected; otherwise a previously loaded page with a host is
     * required as the base.
     */
    private boolean resolvesInsidePage(AboutPageHandler aph, String link) {
        String classpathPrefix = AboutPageHandler.LinkType.CLASSPATH.getPrefix();
        if (link.startsWith(classpathPrefix) || !aph.relativeURL(link)) {
            return false;
        }
        String resourceContext = aph.getResourceContext();
        if (resourceContext != null && resourceContext.startsWith(classpathPrefix)) {
            for (String segment : link.split("[/\\\\]")) {
                if (segment.equals("..")) {
                    return false;
                }
            }
            return true;
        }
        String pageLink = aph.getPageLink();
        return pageLink != null && aph.getHTMLContextFromURL(pageLink).length() > 0;
    }
    
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp)
            throws ServletException, IOException {
        // reuse doGet method
        this.doGet(req, resp);
    }

}
