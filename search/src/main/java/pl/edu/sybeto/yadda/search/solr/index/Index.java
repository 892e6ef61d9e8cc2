package pl.edu.sybeto.yadda.search.solr.index;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.response.QueryResponse;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Single Solr index handling.
 */
public interface Index {

    /**
     * Queries the index with a parsed query object.
     * @param query query to be passed to the index; never null
     * @return the query response object; never null
     * @throws SearchException on error
     */
    QueryResponse query(SolrQuery query) throws SearchException;

    /**
     * Queries the index with a raw query command.
     * @param request string of commands to be passed to the index; never null
     * @param body optional content to be passed - essential for some commands
     * @return the returned response; may be empty string, but never null
     * @throws SearchException on error
     */
    String rawQuery(String request, String body) throws SearchException;

    /**
     * Retrieves a SOLR server that is able to update the index.
     * @return update server implementation for this index; never null and
     * of a proper class depending on underlying implementation
     * @throws SearchException on error
     */
    SolrServer getUpdateServer() throws SearchException;

    /**
     * Gives the schema used to create the index.
     * @return utilized schema description object; never null
     * @throws SearchException on error
     */
    Schema getSchema() throws SearchException;

    /**
     * Sets the schema used for the index.
     * @param schema new schema; never null
     * @throws SearchException on error
     */
    void setSchema(Schema schema) throws SearchException;

    /**
     * Reloads the config and schema prepared for this index.
     * @throws SearchException on error
     */
    void refreshSchema() throws SearchException;

    /**
     * Optimizes the index data.
     * @throws SearchException on error
     */
    void optimize() throws SearchException;
}
