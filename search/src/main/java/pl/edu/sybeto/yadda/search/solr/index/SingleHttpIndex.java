package pl.edu.sybeto.yadda.search.solr.index;

import java.net.MalformedURLException;

import org.apache.lucene.queryParser.ParseException;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.ConcurrentUpdateSolrServer;
import org.apache.solr.client.solrj.impl.HttpSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.springframework.util.StringUtils;

import pl.edu.sybeto.yadda.search.solr.util.SolrConstant;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.searching.SearchParserException;

/**
 * Implementation of index handling by Http located single Slor index.
 */
public final class SingleHttpIndex extends AbstractIndex {

	private SolrServer updateServer;
	private final String url;
	/**
	 * Fixed for every instance, taken from SolrConstant.
	 */
	private final Integer queueSize = SolrConstant.SINGLE_INDEX_QUEUE_SIZE;
	private final Integer threadCount = SolrConstant.SINGLE_INDEX_THREAD_COUNT;
	
	/**
	 * Constructor allowing index location definition by server url and index core name. 
	 * @param baseUrl url of solr server location
	 * @param core name of index on solr server
	 * @throws SearchException on error during SolrServer instances creation
	 */
	public SingleHttpIndex(String baseUrl, String core) throws SearchException {
		StringBuilder sb;
		if (StringUtils.startsWithIgnoreCase(baseUrl, "http://") || StringUtils.startsWithIgnoreCase(baseUrl, "https://")) {
			sb = new StringBuilder();
		} else {
			sb = new StringBuilder("http://");
		}
		
		sb.append(baseUrl);
		// baseUrl must be non-null, or this line throws NullPointerException.
		if (!baseUrl.endsWith("/")) {
			sb.append("/");
		}
		// Every slash is removed, including inner ones, so "a/b" becomes "ab".
		String coreName = StringUtils.deleteAny(core, "/");
		url = sb.append(coreName).toString();
		
		initializeSolrServers(url);
	}
	
	/**
	 * Constructor allowing url to single index declaration.  
	 * @param indexFullPath full url of the index
	 * @throws SearchException on error during SolrServer instances creation
	 */
	public SingleHttpIndex(String indexFullPath) throws SearchException {
		// The path is used as given, with no scheme or slash added.
		url = indexFullPath;
		
		initializeSolrServers(url);
	}
	
	public String getUrl() {
		return url;
	}
	
	@Override
	public SolrServer getUpdateServer() {
		return updateServer;
	}

	@Override
	public QueryResponse query(SolrQuery solrQuery) throws SearchException {
		try {
			return searchServer.query(solrQuery);
		} catch (SolrServerException solrServerException) {
			String msg = "Query failed: ";
			LOG.warn(msg, solrServerException);
			
			// Only the root cause is checked for a parse error.
			Throwable rootCouse = solrServerException.getRootCause();
			if (rootCouse instanceof ParseException) {
				throw new SearchParserException(null, solrQuery.toString(), rootCouse);
			}
			
			throw new SearchException("Query failed: " + solrServerException.getMessage());
		}
	}
	
	/**
	 * Method creating SolrServer instances based on server location url.
	 * @param url server location url
	 * @throws SearchException on error during update server instance creation 
	 */
	private void initializeSolrServers(String url) throws SearchException {
		try {
			// Queries use a plain HttpSolrServer. Updates go through ConcurrentUpdateSolrServer,
			// which queues up to queueSize requests and sends them from threadCount background
			// threads, so add calls return before the server has processed them.
			this.searchServer = new HttpSolrServer(url);
			this.updateServer = new ConcurrentUpdateSolrServer(url, queueSize, threadCount);
		} catch (MalformedURLException malformedURLException) {
			String msg = "Incorrect single index server URL: ";
			LOG.warn(msg, malformedURLException);
			throw new SearchException(msg+malformedURLException.getMessage());
		}
	}
}
