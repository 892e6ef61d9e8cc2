/*
 * Records where the user is and where they came from. For both the current request and the
 * previous one (the referer) it keeps the full URL, the URI, the servlet path and the query
 * string, along with the raw Referer header and the server and context paths. UrlRefererFilter
 * shifts current values into the referer slots on each request, and JSF code reads the instance
 * back through getCurrentInstance. The two goBack methods send the user to the stored referer and
 * set passOverInFilter, so the filter keeps that referer instead of replacing it with the page
 * being left. Getters that take a default return it while the field is null.
 */
package pl.edu.sybeto.yadda.ui.filters.referer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.ui.filters.utils.ParameterHttpServletRequestWrapper;

/**
 * <p>Keeps the referer and current request paths of a session, including the <b>Referer</b> request header.</p>
 * 
 * The instance is kept in the session under the <b>UrlRefererSB</b> attribute and is filled
 * on each request by <b>UrlRefererFilter</b>.
 * 
 * @see UrlRefererFilter
 */
public class UrlReferer {

    private static final Logger log = Logger.getLogger(UrlReferer.class);
    
    /**
     * This path, relative to the base path, is used when no referer has been recorded yet.
     */
    public static final String DEFAULT_REFERER_URI = "/menus/search.nav?tabs=sr_base,sr_any";
    
    /**
     * When true, the filter's next pass does not move the current request into the referer fields;
     * the filter resets the flag to false after that pass.
     */
    private boolean     passOverInFilter  = false;
    private String 		httpReferer		  = null;
    private String 		urlReferer  	  = null;
    private String		uriReferer		  = null;
    private String		urlRequest		  = null;
    private String		uriRequest		  = null;
    private String      httpServerPath    = null;
    private String		contextPath		  = null;
    private String		basePath		  = null;
    private String		servletPathReferer  = null;
    private String		servletPathRequest  = null;
    private String		queryStringReferer	= null;
    private String		queryStringRequest  = null;

    public static UrlReferer getCurrentInstance(FacesContext facesContext)
    {
        HttpServletRequest httpRequest = (HttpServletRequest) facesContext.getExternalContext().getRequest();
        HttpSession session = httpRequest.getSession();
        // The attribute is looked up by name only, so this returns null when nothing was stored
        // under UrlRefererSB.
        UrlReferer ur = (UrlReferer) session.getAttribute("UrlRefererSB");
        if (ur == null)
        {
            log.fatal("getCurrentInstance(FacesContext) Bean 'UrlRefererSB' is null!!!");
            return null;
        }
        return ur;
    }

    public static void goBackBySendRedirectForNavigators(FacesContext facesContext, boolean ignoreInFilter) throws IOException
    {
        ExternalContext externalContext = facesContext.getExternalContext();
        HttpServletRequest httpRequest = (HttpServletRequest) facesContext.getExternalContext().getRequest();
        HttpSession session = httpRequest.getSession();
        UrlReferer ur = (UrlReferer) session.getAttribute("UrlRefererSB");
        // The full referer URL is used as is; without one, the default URI is prefixed with the
        // scheme, host, port and context path recorded by the filter.
        String goBack = ur.getUrlReferer(ur.getBasePath() + DEFAULT_REFERER_URI);
        // The flag is stored before the redirect, so on the returning request the filter leaves
        // the referer fields untouched when it is true.
        ur.setPassOverInFilter(ignoreInFilter);
        session.setAttribute("UrlRefererSB", ur);
        HttpServletResponse response = (HttpServletResponse) externalContext.getResponse();
        response.sendRedirect(goBack);
    }

    public static void goBackByForwardForNavigators(FacesContext facesContext, boolean passOverInFilter) throws IOException
    {
        HttpServletRequest httpRequest = (HttpServletRequest) facesContext.getExternalContext().getRequest();
        HttpServletResponse httpResponse = (HttpServletResponse) facesContext.getExternalContext().getResponse();
        HttpSession session = httpRequest.getSession();
        UrlReferer ur = (UrlReferer) session.getAttribute("UrlRefererSB");
        ur.setPassOverInFilter(passOverInFilter);
        // Forward targets are resolved inside the webapp, so the servlet path is used rather than
        // the full URL, with the default URI as the fallback.
        String goBack = ur.getServletPathReferer(DEFAULT_REFERER_URI);
        session.setAttribute("UrlRefererSB", ur);
        try
        {
            RequestDispatcher dispatcher = httpRequest.getRequestDispatcher(goBack);
            ParameterHttpServletRequestWrapper reqwrap = new ParameterHttpServletRequestWrapper(httpRequest, ur);
            dispatcher.forward(reqwrap, httpResponse);
            log.info("goBackByForwardForNavigators() uri=" + goBack + ", queryStringReferer=" + ur.getQueryStringReferer());
        }
        catch (ServletException e)
        {
            log.error("goBackForNavigators() executing goBackBySendRedirectForNavigators(); message: " + e.getMessage() + ", cause: " + e.getCause());
            // A failed forward falls back to a client redirect, always with pass-over set.
            goBackBySendRedirectForNavigators(facesContext, true);
        }
    }

	public String getHttpReferer(String defaultUrl) {
		if (httpReferer == null)
			return defaultUrl;
		
		return httpReferer;
	}
	
	public String getHttpReferer() {
		return httpReferer;
	}

	public void setHttpReferer(String httpReferer) {
		this.httpReferer = httpReferer;
	}
	
	public String getUrlReferer(String defaultUrl) {
		if (urlReferer == null)
			return defaultUrl;
		
		return urlReferer;
	}
	
	public String getUrlReferer() {
		return urlReferer;
	}
	
	public void setUrlReferer(String urlReferer) {
		this.urlReferer = urlReferer;
	}

	public String getUrlRequest() {
		return urlRequest;
	}

	public void setUrlRequest(String urlRequest) {
		this.urlRequest = urlRequest;
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	public String getUriReferer(String defaultUri) {
		if (uriReferer == null)
			return defaultUri;
		
		return uriReferer;
	}

	
	public String getUriReferer() {
		return uriReferer;
	}

	
	public void setUriReferer(String uriReferer) {
		this.uriReferer = uriReferer;
	}

	
	public String getUriRequest() {
		return uriRequest;
	}
	
	public String getUriRequest(String defaultUri) {
		if (uriRequest == null)
			return defaultUri;
		
		return uriRequest;
	}

	
	public void setUriRequest(String uriRequest) {
		this.uriRequest = uriRequest;
	}
	
	@Override
	public String toString() {
		return "referer uri: " + getUriReferer() + "\n" +
		"request uri: " + getUriRequest();
	}

    public String getQueryStringReferer() {
        return queryStringReferer;
    }

    public void setQueryStringReferer(String queryString) {
        this.queryStringReferer = queryString;
    }

    public boolean isPassOverInFilter() {
        return passOverInFilter;
    }

    public void setPassOverInFilter(boolean fromSendRedirect) {
        this.passOverInFilter = fromSendRedirect;
    }

    public String getHttpServerPath()
    {
        return httpServerPath;
    }

    public void setHttpServerPath(String httpServerPath)
    {
        this.httpServerPath = httpServerPath;
    }

    public String getContextPath()
    {
        return contextPath;
    }

    public void setContextPath(String contextPath)
    {
        this.contextPath = contextPath;
    }

    public String getServletPathReferer(String defaultPath)
    {
        if (servletPathReferer == null)
            return defaultPath;
        
        return servletPathReferer;
    }
    
    public String getServletPathReferer()
    {
        return servletPathReferer;
    }

    public void setServletPathReferer(String servletPathReferer)
    {
        this.servletPathReferer = servletPathReferer;
    }

    public String getServletPathRequest(String defaultPath)
    {
        if (servletPathRequest == null)
            return defaultPath;
        return servletPathRequest;
    }
    
    public String getServletPathRequest()
    {
        return servletPathRequest;
    }

    public void setServletPathRequest(String servletPathRequest)
    {
        this.servletPathRequest = servletPathRequest;
    }

    public String getQueryStringRequest()
    {
        return queryStringRequest;
    }

    public void setQueryStringRequest(String queryStringRequest)
    {
        this.queryStringRequest = queryStringRequest;
    }

    public Map<String, String> getQueryMapRequest()
    {
        Map<String, String> query = new HashMap<String, String>();
        if (queryStringRequest != null && queryStringRequest.length() > 0) {
            String[] queryParts = queryStringRequest.split("&");
            for (String part : queryParts) {
                if (part.length() > 0) {
                    String[] keyValuePair = part.split("=");
                    // Only pairs with exactly one '=' and a non-empty key and value are kept, and
                    // nothing is decoded. For "a=1&b=&c=x=y&&a=4" the result is {a=4}: b has no
                    // value, c splits into three parts, and the later a replaces the earlier one.
                    if (keyValuePair.length == 2 && keyValuePair[0].length() > 0 && keyValuePair[1].length() > 0) {
                        query.put(keyValuePair[0], keyValuePair[1]);
                    }
                }
            }
        }
        return query;
    }
    
    public boolean isSearchResultsPage ()
    {
    	// True when the current servlet path ends with Search.nav or element.jsf.
    	if (!(servletPathRequest.endsWith("Search.nav") || servletPathRequest.endsWith("element.jsf")) )
    		return false;
    	
    	return true;
    }
    
    public boolean isbrowseResultsPage ()
    {
    	// True for servlet paths under /browse/ that end in .nav, for example
    	// "/browse/journals.nav".
    	if ( (servletPathRequest.startsWith("/browse/")) && (servletPathRequest.endsWith(".nav")) )
    		return true;
    	
    	return false;
    }


}
