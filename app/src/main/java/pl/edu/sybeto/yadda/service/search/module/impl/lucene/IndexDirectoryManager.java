package pl.edu.sybeto.yadda.service.search.module.impl.lucene;

import java.io.File;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationSingle;

/**
 * Index directory manager is responsible for providing current index directory, switching current index to a new one, dropping
 * passed index etc.
 */
public interface IndexDirectoryManager {
    /**
     * Create new timestamped directory for index and make it the current one
     * 
     * @return the created directory
     * @throws SearchException
     */
    File createNewIndexDirectory() throws SearchException;

    /**
     * Drop passed directory. Files on the first level of the passed directory are deleted; the directory itself is kept.
     * Nothing happens if the passed path doesn't exist
     * 
     * @param indexDirectory
     * @throws SearchException
     */
    void dropIndexDirectory(File indexDirectory) throws SearchException;

    /**
     * Make given directory a current index working directory for indexer and searcher
     * 
     * @param indexDirectory
     * @throws SearchException
     */
    void switchCurrentIndexDirectory(File indexDirectory) throws SearchException;

    /**
     * Return current index directory serving as a current working directory by indexer and searcher
     * 
     * @return the current index directory
     * @throws SearchException
     */
    File getCurrentIndexDirectory() throws SearchException;

    /**
     * Pass configuration to allow lookup of current index directory
     * 
     * @param indexConfiguration
     * @throws SearchConfigException
     */
    void setConfiguration(IndexConfigurationSingle indexConfiguration) throws SearchConfigException;

}
