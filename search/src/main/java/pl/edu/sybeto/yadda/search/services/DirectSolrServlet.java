package pl.edu.sybeto.yadda.search.services;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.solr.servlet.DirectSolrConnection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.yadda.search.solr.index.Index;
import pl.edu.sybeto.yadda.search.solr.manage.IndexManager;
import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Servlet responding with results of queries sent directly to the Solr server.
 * In order to work this servlet needs to have following init parameters
 * to be set: indexName, indexManagerBean.
 * <p/>
 * This servlet works like the DirectSolrConnection implemented by Solr,
 * but uses IndexManager to obtain the index handling the queries.
 */
public final class DirectSolrServlet extends HttpServlet {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Log facility.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DirectSolrConnection.class);
    /**
     * Content type of responses.
     */
    private static final String RESPONSE_CONTENT_TYPE = "text/xml;charset=UTF-8";
    /**
     * Index manager that retrieves or produces an index handling the queries.
     */
    private IndexManager indexManager;
    /**
     * Name of the index to handle queries.
     */
    private String indexName;

    /**
     * Both init parameters are required, and a missing or empty one fails init with
     * ServletException. Values given through the setters are replaced here.
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        indexName = config.getInitParameter("indexName");
        if ((indexName == null) || indexName.isEmpty()) {
            throw new ServletException("Missing required init parameter: indexName");
        }
        String indexManagerBean = config.getInitParameter("indexManagerBean");
        if ((indexManagerBean == null) || indexManagerBean.isEmpty()) {
            throw new ServletException("Missing required init parameter: indexManagerBean");
        }
        // Needs the Spring root web application context; without it the lookup throws
        // IllegalStateException.
        indexManager = getBean(indexManagerBean, IndexManager.class);
    }

    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        handleRequest(req, resp);
    }

    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        handleRequest(req, resp);
    }
    /**
     * Name of GET HTTP method request.
     */
    private static final String METHOD_GET = "GET";
    /**
     * Name of POST HTTP method request.
     */
    private static final String METHOD_POST = "POST";
    /**
     * List of HTTP methods supported by this servlet.
     */
    private static final String[] SUPPORTED_METHODS = {
        METHOD_GET, METHOD_POST
    };

    /**
     * Does the request handling without distinction of the actual HTTP method
     * used.
     * @param req servlet request object; never null
     * @param resp servlet response object; never null
     * @throws IOException on I/O error
     * @throws HttpRequestMethodNotSupportedException if the HTTP method is
     * neither GET nor POST
     */
    private void handleRequest(HttpServletRequest req, HttpServletResponse resp)
            throws IOException, HttpRequestMethodNotSupportedException {
        String method = req.getMethod();
        // HttpServlet's default doHead calls doGet, so a HEAD request reaches here and is refused.
        if (!Arrays.asList(SUPPORTED_METHODS).contains(method)) {
            throw new HttpRequestMethodNotSupportedException(method, SUPPORTED_METHODS);
        }
        String path = req.getPathInfo();
        String query = req.getQueryString();
        StringBuilder body = new StringBuilder();
        BufferedReader bodyReader = req.getReader();
        int c;
        // An absent reader is treated as an empty body.
        while (bodyReader != null && (c = bodyReader.read()) != -1) {
            body.append((char) c);
        }
        // An empty body is passed on as null, not "".
        String bodyString = (body.length() > 0) ? body.toString() : null;
        String result = querySolr(path, query, bodyString);
        // The content type is set before getWriter so that the writer uses UTF-8.
        resp.setContentType(RESPONSE_CONTENT_TYPE);
        PrintWriter out = resp.getWriter();
        // println adds a line break after the Solr response.
        out.println(result);
        out.close();
        return;
    }

    /**
     * Executes a query against solr and returns the solr server response.
     * Never throws, rather logs the problem and returns the error message
     * as the result string.
     * @param path a path to respond to
     * @param solrQueryString a query string
     * @param body the content, optional.
     * @return a string containing the response
     */
    private String querySolr(String path, String solrQueryString, String body) {
        // Failures come back as response text starting with "ERROR:", not as an HTTP error status,
        // because nothing is thrown.
        String result = "";
        Index index = null;
        try {
            index = indexManager.getIndex(indexName);
        } catch (SearchException e) {
            result = "ERROR: Unable to connect to Solr server. Cause: " + e.getMessage();
            LOG.error(result, e);
        }
        if (index != null) {
            try {
                // Without a query string the path is sent as is. Otherwise "/select" and "q=x"
                // give "/select?q=x".
                if ((solrQueryString == null) || solrQueryString.isEmpty()) {
                    result = index.rawQuery(path, body);
                } else {
                    result = index.rawQuery(path + '?' + solrQueryString, body);
                }
            } catch (SearchException e) {
                result = "ERROR: Query failed. Cause: " + e.getMessage();
                LOG.error(result, e);
            }
        }
        return result;
    }

    /**
     * Obtains a Spring bean by its name.
     * @param <T> bean object instance class
     * @param name bean name; never null
     * @param type expected bean type class; never null
     * @return bean object; never null
     */
    protected <T> T getBean(String name, Class<T> type) {
        WebApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext());
        return ctx.getBean(name, type);
    }

    public void setIndexManager(IndexManager indexManager) {
        this.indexManager = indexManager;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }
}
