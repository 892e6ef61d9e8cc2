/*
 * Runs a Solr core inside the current JVM. The constructor finds the named core in the given
 * CoreContainer, or, if it is absent, writes its directory layout from the schema and then
 * creates, registers and persists it. Queries, updates and optimize all go through one
 * EmbeddedSolrServer bound to that core name. rawQuery sends request strings through a
 * DirectSolrConnection to the same SolrCore. Parse failures become SearchParserException, so
 * callers can tell bad query syntax apart from other search errors.
 */
package pl.edu.sybeto.yadda.search.solr.index;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.lucene.queryParser.ParseException;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.core.CoreContainer;
import org.apache.solr.core.CoreDescriptor;
import org.apache.solr.core.SolrCore;
import org.apache.solr.servlet.DirectSolrConnection;

import pl.edu.sybeto.yadda.search.solr.configuration.ConfigurationManager;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.searching.SearchParserException;

/**
 * Embedded index implementation supported by Solr EmbeddedSolrServer.
 * It allows embedding search engine into Application Server.
 */
public final class EmbeddedIndex extends AbstractIndex {
	
	private final CoreContainer container;
	private final DirectSolrConnection directServerConnection;
	
	/**
	 * Constructor 
	 * @param coreContainer container managing supported cores
	 * @param schema schema used for core creation
	 * @param coreName name of core to handle from CoreContainer  
	 * @throws SearchException
	 */
	public EmbeddedIndex(CoreContainer coreContainer, Schema schema, String coreName) throws SearchException {
		// setSchema ignores null, so with a null schema the inherited empty schema stays in place
		// until the check below throws.
		setSchema(schema);
		this.container = coreContainer;
		if (container == null || schema == null) {
			throw new SearchException("Server initialization failed. Given coreContainer or Schema is null.");
		}
		SolrCore core = null;
		
		core = container.getCore(coreName);
		if (core == null) {
			// create new core in solr home
			LOG.info("No core with name {} found in {}. Creating new one.", coreName, container.getSolrHome());
			// The core's directory is laid out under the solr home from the given schema before
			// the core is created; the descriptor uses coreName as both its name and its instance
			// directory.
			ConfigurationManager.addCoreFileStructure(new File(container.getSolrHome()), coreName, schema);

			CoreDescriptor dcore = new CoreDescriptor(container, coreName, coreName);
			try {
				// This system property is JVM-wide, so setting it to this container's home changes
				// it for the whole process, not just this core.
				System.setProperty("solr.solr.home", container.getSolrHome());
				core = container.create(dcore);
				container.register(core, false);
				container.persist();
			} catch (Exception e) {
				String msg = "Failed to create new core: "+coreName;
				LOG.error(msg, e);
				throw new SearchException(msg);
			}
		}
		searchServer = new EmbeddedSolrServer(container, coreName);
		directServerConnection = new DirectSolrConnection(core);
	}
	
	@Override
	public SolrServer getUpdateServer() {
		// update operations are also supported by searchServer
		return searchServer;
	}

	@Override
	public QueryResponse query(SolrQuery solrQuery) throws SearchException {
		try {
			return searchServer.query(solrQuery);
		} catch (SolrServerException solrServerException) {
			String msg = "Query failed: ";
			LOG.warn(msg, solrServerException);
			
			// Scans the whole cause chain, not just the root, so a ParseException wrapped at any
			// depth becomes SearchParserException; the cause is not attached.
			for (Throwable couse : ExceptionUtils.getThrowables(solrServerException)) {
				if (couse instanceof ParseException) {
					throw new SearchParserException(null, solrQuery.toString(), null);
				}
			}

			throw new SearchException("Query failed: " + solrServerException.getMessage());
		}
	}
	
	@Override
	public String rawQuery(String rawQuery, String body) throws SearchException {
		try {
			return directServerConnection.request(rawQuery, body);
		} catch (Exception e) {
			throw new SearchException("Error during direct solr query.", e);
		}
	}
	
	@Override
	public void optimize() throws SearchException {
		try {
			searchServer.optimize();
		} catch (SolrServerException e) {
			throw new SearchException("Solr error during index optimization.", e);
		} catch (IOException e) {
			throw new SearchException("I/O error during index optimization.", e);
		}
	}
}
