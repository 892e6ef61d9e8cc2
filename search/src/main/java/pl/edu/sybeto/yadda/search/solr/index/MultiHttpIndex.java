/*
 * Queries a set of Solr shards as one index. A load-balancing LBHttpSolrServer picks the node that
 * receives each request. Every query carries a shards parameter listing all shard addresses, so
 * the receiving node fans the query out and merges the results. Updates are refused because
 * getUpdateServer always throws.
 */
package pl.edu.sybeto.yadda.search.solr.index;

import java.net.MalformedURLException;

import org.apache.lucene.queryParser.ParseException;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.LBHttpSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.springframework.util.StringUtils;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.searching.SearchParserException;

/**
 * Implementation of multi shards index.
 * All update operations need to be done on global index urls in shard.
 */
public final class MultiHttpIndex extends AbstractIndex {
	
	private final String shards;

	/**
	 * Main constructor.
	 * @param shards list of index urls containing all items in global index 
	 * @throws SearchException if error during index creation occure
	 */
	public MultiHttpIndex(String... shards) throws SearchException {
		try {
			this.searchServer = new LBHttpSolrServer(shards);
		} catch (MalformedURLException malformedURLException) {
			String msg = "Incorrect multi index server URLs: ";
			LOG.warn(msg, malformedURLException);
			throw new SearchException(msg+malformedURLException.getMessage());
		}
		
		String shardsString = StringUtils.arrayToCommaDelimitedString(shards);
		this.shards = StringUtils.delete(shardsString, "http://");
	}
	
	@Override
	public QueryResponse query(SolrQuery solrQuery) throws SearchException {
		if (solrQuery == null) {
			throw new SearchException("Query is NULL.");
		}
		
		try {
			// Works on a copy so the caller's query object is not left carrying the shards
			// parameter.
			SolrQuery queryWithShards = solrQuery.getCopy();
			queryWithShards.setParam("shards", shards);
			return searchServer.query(queryWithShards);
		} catch (SolrServerException solrServerException) {
			String msg = "Query failed: ";
			LOG.warn(msg, solrServerException);
			
			Throwable rootCouse = solrServerException.getRootCause();
			if (rootCouse instanceof ParseException) {
				throw new SearchParserException(null, solrQuery.toString(), rootCouse);
			}

			throw new SearchException("Query failed: " + solrServerException.getMessage());
		}
	}
	
	public String getShards() {
		return shards;
	}

	@Override
	public SolrServer getUpdateServer() throws SearchException {
		throw new SearchException("Updating multi http index not supported.");
	}
}
