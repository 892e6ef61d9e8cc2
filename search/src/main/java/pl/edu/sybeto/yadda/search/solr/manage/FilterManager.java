package pl.edu.sybeto.yadda.search.solr.manage;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.filter.FilterDefinition;

/**
 * Manages filter definitions for an index and provides selecting
 * definitions required for given schema.
 */
public interface FilterManager {

    /**
     * Adds a new filter.
     * @param filter new filter to add; never null
     * @param rewrite whether to rewrite the filter if it already exists
     */
    void addFilter(FilterDefinition filter, boolean rewrite) throws SearchException;

    /**
     * Adds a new filter.
     * @param filter new filter to add; never null
     */
    void addFilter(FilterDefinition filter) throws SearchException;

    /**
     * Removes a filter by its name.
     * @param filterName name of the filter to be removed; never null
     */
    void removeFilter(String filterName) throws SearchException;

    /**
     * Produces a list of all filter definitions required by a schema.
     * Only those filters that are needed are returned.
     * @param schema schema requiring the filters
     * @param schemas names of the schemas in order of increasing priority for
     * filter definition
     * @return array of filter definition strings XML-encoded in Solr schema
     * format
     */
    String[] getFilters(Schema schema, String... schemas) throws SearchException;

    /**
     * Removes all registered filters.
     */
    void removeAllFilters() throws SearchException;
}
