package pl.edu.sybeto.yadda.search.offline;

import java.util.Collection;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrInputDocument;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.filter.FilterDefinition;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

/**
 * Service that translates Yadda objects into Solr objects and vice versa.
 */
public interface YaddaSolrMapper {

    /**
     * Translates given search query into a Solr query object.
     * @param query given search query object; never null, but inner search
     * component object may be
     * @param format expected results format; null means maximum results set
     * @return the translated object; never null
     * @throws SearchException on error
     */
    SolrQuery toSolrQuery(SearchQuery query, ResultsFormat format) throws SearchException;

    /**
     * Translates given Solr search response into a search results object.
     * @param solrResponse received Solr search response; never null
     * @return the translated object; never null
     * @throws SearchException on error
     */
    SearchResults fromSolrResponse(QueryResponse solrResponse) throws SearchException;

    /**
     * Adds a new filter definition to the registry.
     * @param definition filter definition to be added; never null
     * @throws SearchException on error
     */
    void addFilterDefinition(FilterDefinition definition) throws SearchException;

    /**
     * Removes a filter definition from the registry.
     * @param filterName name of the filter to be removed; never null
     * @throws SearchException on error
     */
    void removeFilterDefinition(String filterName) throws SearchException;

    /**
     * Removes all filter definitions from the registry.
     * @throws SearchException on error
     */
    void removeAllFilterDefinitions() throws SearchException;

    /**
     * Translates given documents to Solr input documents.
     * @param documents documents to translate; never null, nor empty
     * list
     * @return the translated objects; never null
     * @throws SearchException on error
     */
    Collection<SolrInputDocument> toSolrInputDocuments(Collection<IndexDocument> documents) throws SearchException;

}
