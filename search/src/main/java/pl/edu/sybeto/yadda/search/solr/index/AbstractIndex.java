package pl.edu.sybeto.yadda.search.solr.index;

import org.apache.solr.client.solrj.SolrServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.util.Collector;
import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Abstract implementation of {@link Index} with common logic.
 *
 */
public abstract class AbstractIndex implements Index {
	protected final static Logger LOG = LoggerFactory.getLogger(AbstractIndex.class);

	/**
	 * Subclass constructors assign this. Schema requests read it.
	 */
	protected SolrServer searchServer;
	protected Schema schema;
	
	/**
	 * Protected constructor allows object creation
	 */
	protected AbstractIndex() {
		this.schema = new Schema();
	}
	
	/**
	 * Return server's schema. If schema is not set - index will try to collect this information
	 * from underlying solr server. If not possible - empty schema object will be returned.
	 */
	@Override
	public final synchronized Schema getSchema() throws SearchException {
		// The server is queried only while the schema is empty. If the collector returns null, the
		// empty schema stays and the next call queries again.
		if (schema.isEmpty()) {
			LOG.info("Lazy loading fields metadata from server.");
			// try to get actual schema from server
			
			Schema currentSchema = Collector.requestCurrentSchema(searchServer);
			if (currentSchema != null) {
				schema = currentSchema;
			}
			
			if (LOG.isDebugEnabled()) {
				LOG.debug("Schema: {}", schema);
			}
		}
		
		return schema;
	}
	
	/**
	 * Reload schema from underlying solr server. If no schema is returned - current schema is kept.
	 */
	@Override
	public final synchronized void refreshSchema() throws SearchException {
		Schema currentSchema = Collector.requestCurrentSchema(searchServer);
		// A null result keeps the current schema, so the field never becomes null here.
		if (currentSchema != null) {
			schema = currentSchema;
			if (LOG.isDebugEnabled()) {
				LOG.debug("Refreshed schema: {}", schema);
			}
		}
	}
	
	/**
	 * Override current schema with new one. Useful when there is no access to solr server or
	 * schema collector returned null in {@link #getSchema()} method.
	 */
	@Override
	public final synchronized void setSchema(Schema newSchema) throws SearchException {
		// Null is ignored, so the schema held can never be null.
		if (newSchema != null) {
			schema = newSchema;
			if (LOG.isDebugEnabled()) {
				LOG.debug("New schema set: {}", schema);
			}
		}
	}
	
	/**
	 * These defaults fail. Only indexes that support the operation override them.
	 */
	@Override
	public String rawQuery(String rawSolrQuery, String body) throws SearchException {
		throw new SearchException("Raw query not supported.");
	}
	
	@Override
	public void optimize() throws SearchException {
		throw new SearchException("Optimize not supported.");
	}

}
