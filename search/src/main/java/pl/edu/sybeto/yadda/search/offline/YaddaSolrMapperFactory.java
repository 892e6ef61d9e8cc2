package pl.edu.sybeto.yadda.search.offline;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Factory for YaddaSolrMappers.
 */
public final class YaddaSolrMapperFactory {

    private YaddaSolrMapperFactory() {
    }

    /**
     * Produces a new mapper for given schema.
     * @param schema schema to be used; never null
     * @return new mapper instance; never null
     * @throws SearchException on initialization error
     */
    public static YaddaSolrMapper forSchema(Schema schema) throws SearchException {
        // A null schema fails here with SearchException, so the mapper is only ever built with a
        // schema.
        if (schema == null) {
            throw new SearchException("No schema given.");
        }
        // Each call builds a fresh mapper; none are cached or shared.
        return new DefaultYaddaSolrMapper(schema);
    }
}
