/*
 * Serves sitemap files from a configured location and hands every other request to the container's
 * default servlet. handleRequest reads the path from the handler mapping attribute and validates
 * it. If the path fits the sitemap name pattern and resolves to a readable resource under
 * sitemapsLocation, it is answered directly: a 304 check first, then headers, then the body unless
 * the method is HEAD. A path that is invalid, not a sitemap name or not found is forwarded by
 * servlet name instead. setServletContext probes common container names for that servlet unless
 * setDefaultServletName ran first; if none is found it throws.
 */
package pl.edu.sybeto.yadda.ui.resources;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.HttpRequestHandler;
import org.springframework.web.context.ServletContextAware;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.servlet.HandlerMapping;

public class StaticResourceHttpRequestHandler implements HttpRequestHandler, ServletContextAware {

    private static final Logger logger = LoggerFactory.getLogger(StaticResourceHttpRequestHandler.class);

    private static final String COMMON_DEFAULT_SERVLET_NAME = "default";

    private static final String GAE_DEFAULT_SERVLET_NAME = "_ah_default";

    private static final String RESIN_DEFAULT_SERVLET_NAME = "resin-file";

    private static final String WEBLOGIC_DEFAULT_SERVLET_NAME = "FileServlet";

    private static final String WEBSPHERE_DEFAULT_SERVLET_NAME = "SimpleFileServlet";

    private String defaultServletName;

    private ServletContext servletContext;

    /**
     * Base location that sitemap paths are resolved against with createRelative; it must be set
     * before any sitemap request arrives.
     */
    private Resource sitemapsLocation;
    
    /**
     * Used as the start of a regular expression, so any regex metacharacters in it keep their
     * regex meaning.
     */
    private String sitemapNamePrefix;

    @Override
    public void handleRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // Null here means a blank or rejected path; it then skips the sitemap branch and goes to
        // the default servlet.
        String resourcePath = getAndValidateResourcePath(request);
        
        if (isResourceSitemap(resourcePath)) {
            
            Resource sitemapResource = getSitemapResource(resourcePath);
            
            if (sitemapResource != null) {
                // Compares the file's last-modified time with If-Modified-Since; when the file is
                // not newer, the 304 status is already set on the response, so nothing else may be
                // written.
                if (new ServletWebRequest(request, response).checkNotModified(sitemapResource.lastModified())) {
                    logger.debug("Resource not modified - returning 304");
                    return;
                }

                setResponseHeaders(response, sitemapResource, "application/xml");

                // HEAD still gets the length and type headers set above, but no body.
                if ("HEAD".equals(request.getMethod())) {
                    logger.trace("HEAD request - skipping content");
                    return;
                }

                // Returning here keeps a served sitemap from also being forwarded.
                writeSitemapToResponse(response, sitemapResource);
                return;
            }
        }

        fwdRequestToDefaultServlet(request, response);
    }

    /**
     * Both patterns must match the whole path: with prefix "sitemap", "sitemap-1.xml" and
     * "sitemap.xml.gz" match, while "docs/sitemap.xml" does not.
     */
    private boolean isResourceSitemap(String resourcePath) {
        return resourcePath != null &&
                (resourcePath.matches(sitemapNamePrefix + ".*\\.xml") || resourcePath.matches(sitemapNamePrefix + ".*\\.gz")); 
    }
    
    private void setResponseHeaders(HttpServletResponse response, Resource resource,
            String contentType) throws IOException {

        // getFile needs the resource to be resolvable as a file on disk; that file's length
        // supplies Content-Length.
        if (resource.getFile() == null) {
            throw new IOException("Resource content is null: " + resource);
        }

        long length = resource.getFile().length();
        // setContentLength takes an int, so longer files are refused rather than reported with a
        // wrapped length.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("Resource content too long (beyond Integer.MAX_VALUE): " + resource);
        }

        response.setContentLength((int)length);
        response.setContentType(contentType);
        // The content type is the one passed in, which handleRequest gives as application/xml; the
        // charset is fixed to UTF-8.
        response.setCharacterEncoding("UTF-8");

    }

    /**
     * Forward the request to the "default" servlet using the RequestDispatcher
     * obtained from the {@link ServletContext} by the name of the default
     * servlet. The default servlet name can be customized through the
     * {@link #setDefaultServletName(String) defaultServletName} property.
     * @param request the HTTP request
     * @param response the HTTP response
     * @throws ServletException if thrown by the Servlet API
     * @throws IOException in case of general IO errors
     */
    private void fwdRequestToDefaultServlet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // Looked up on each request, using the name chosen in setServletContext or given
        // explicitly.
        RequestDispatcher rd = this.servletContext.getNamedDispatcher(this.defaultServletName);

        if (rd == null) {
            throw new IllegalStateException("A RequestDispatcher could not be located for the default servlet '" +
                    this.defaultServletName + "'");
        }

        rd.forward(request, response);
    }

    /**
     * Ensure that the path within the handler mapping exists and is valid.
     * @return the validated resource path, or {@code null} if the resource path is invalid
     */
    private String getAndValidateResourcePath(HttpServletRequest request) {
        
        // Spring's handler mapping stores here the part of the URL that follows the mapping
        // pattern; without it this handler was not reached through such a mapping, so it fails at
        // once.
        String path = (String) request.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);

        if (path == null) {
            throw new IllegalStateException(
                    "Required request attribute '" + HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE +
                            "' is not set");
        }

        // Blank paths and those caught by isInvalidPath are logged and turned into null instead of
        // raising an error.
        if (!StringUtils.hasText(path) || isInvalidPath(path)) {
            logIfDebug("Ignoring invalid resource path [" + path + "]");
            return null;
        }

        return path;
    }

    private Resource getSitemapResource(String path) {
        
        Resource resource = null;
        
        try {
            logIfDebug("Trying relative path [" + path + "] against base location: " + sitemapsLocation);
            // Resolves the path against the base location; paths escaping upward with ".." were
            // already rejected by isInvalidPath.
            resource = sitemapsLocation.createRelative(path);
            // A missing or unreadable resource yields null, so the caller forwards to the default
            // servlet.
            if (resource.exists() && resource.isReadable()) {
                logIfDebug("Found matching resource: " + resource);
                return resource;
            } else {
                logIfTrace("Relative resource doesn't exist or isn't readable: " + resource);
            }
        } catch (IOException ex) {
            // A failure to build the relative resource is logged and also ends in null.
            logger.debug("Failed to create relative resource - trying next resource location", ex);
        }
        
        return null;
    }

    private void writeSitemapToResponse(HttpServletResponse response, Resource resource) throws IOException {
        // FileCopyUtils.copy closes both streams when it finishes, so the response output stream
        // is closed after the body.
        FileCopyUtils.copy(resource.getInputStream(), response.getOutputStream());
    }
    /**
     * Identify invalid resource paths. Rejects paths that contain
     * "WEB-INF" or "META-INF" and paths that start with ".." after a call to
     * {@link StringUtils#cleanPath}.
     * @param path
     * @return {@code true} if the path contains "WEB-INF" or "META-INF" or
     * {@link org.springframework.util.StringUtils#cleanPath} yields a path
     * that starts with "..". Returns {@code false} otherwise.
     */
    private boolean isInvalidPath(String path) {
        // cleanPath collapses "." and ".." segments first, so "a/../../x" becomes "../x" and is
        // rejected, while "a/../x" becomes "x" and passes.
        return (path.contains("WEB-INF") || path.contains("META-INF")
                || StringUtils.cleanPath(path).startsWith(".."));
    }

    @Override
    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
        // An explicitly set name is kept; otherwise the names are probed in this order, and the
        // first one the container knows wins.
        if (!StringUtils.hasText(this.defaultServletName)) {
            if (this.servletContext.getNamedDispatcher(COMMON_DEFAULT_SERVLET_NAME) != null) {
                this.defaultServletName = COMMON_DEFAULT_SERVLET_NAME;
            } else if (this.servletContext.getNamedDispatcher(GAE_DEFAULT_SERVLET_NAME) != null) {
                this.defaultServletName = GAE_DEFAULT_SERVLET_NAME;
            } else if (this.servletContext.getNamedDispatcher(RESIN_DEFAULT_SERVLET_NAME) != null) {
                this.defaultServletName = RESIN_DEFAULT_SERVLET_NAME;
            } else if (this.servletContext.getNamedDispatcher(WEBLOGIC_DEFAULT_SERVLET_NAME) != null) {
                this.defaultServletName = WEBLOGIC_DEFAULT_SERVLET_NAME;
            } else if (this.servletContext.getNamedDispatcher(WEBSPHERE_DEFAULT_SERVLET_NAME) != null) {
                this.defaultServletName = WEBSPHERE_DEFAULT_SERVLET_NAME;
            } else {
                // Setup stops here when no known default servlet exists and no name was
                // configured.
                throw new IllegalStateException("Unable to locate the default servlet for serving static content. " +
                        "Please set the 'defaultServletName' property explicitly.");
            }
        }
    }

    /**
     * Setting this before setServletContext skips the probing; setting it later replaces the
     * probed name.
     */
    public void setDefaultServletName(String defaultServletName) {
        this.defaultServletName = defaultServletName;
    }

    public void setSitemapsLocation(Resource location) {
        this.sitemapsLocation = location;
    }

    private void logIfDebug(String message) {
        if (logger.isDebugEnabled()) {
            logger.debug(message);
        }
    }

    private void logIfTrace(String message) {
        if (logger.isTraceEnabled()) {
            logger.trace(message);
        }
    }

    /**
     * Combined with .*\.xml or .*\.gz to form the two regular expressions in isResourceSitemap.
     */
    public void setSitemapNamePrefix(String sitemapNamePrefix) {
        this.sitemapNamePrefix = sitemapNamePrefix;
    }

}
