package pl.edu.sybeto.yadda.service.search.module;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;

/**
 * Adds and removes indexes whose configuration is kept on disk, so they come back on restart.
 */
public interface PersistentIndexManager {

    /**
     * The configuration is kept on disk, so the index comes back after a restart.
     */
    void addIndex(String indexId, IndexMetadata indexMetadata) throws SearchConfigException;

    /** @param indexMetadataBean name of the metadata bean to use */
    void addIndex(String indexId, String indexMetadataBean) throws SearchConfigException;

    /**
     * Also drops the kept configuration, so the index does not come back after a restart.
     */
    void removeIndex(String indexId) throws SearchException;
}
