package pl.edu.sybeto.yadda.service.search.module.config;

/**
 * Configuration of an index kept in one directory.
 */
public interface IndexConfigurationSingle extends IndexConfiguration {

    /** Root directory of the index. */
    String getIndexPath();

    /**
     * The indexer writes through it, opening it for each session and closing it on commit or
     * rollback.
     */
    PhysicalLuceneIndex getPhysicalIndex();
}
