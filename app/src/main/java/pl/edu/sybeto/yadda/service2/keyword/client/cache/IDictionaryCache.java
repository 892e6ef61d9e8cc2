package pl.edu.sybeto.yadda.service2.keyword.client.cache;

import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionary;
import pl.edu.sybeto.yadda.service2.keyword.KeywordException;

/**
 * Interface for caching keyword dictionaries
 * 
 * 
 */
public interface IDictionaryCache {

    /**
     * Cache whole dictionary. Caching should be totally configurable and
     * customizable in implementations
     * 
     * @param dict
     *            the dictionary to be cached
     */
    public void cache(KeywordDictionary dict) throws KeywordException;

    /**
     * This method should return the dictionary uniquely for a checkVersion
     * given. To have something similar to a set of changes, the following
     * hypothesis must be met: dictId and checkVersion should be enough to
     * uniquely identify dictionary version.
     * 
     * @param dictId
     *            the dictionary identifier
     * @return the cached dictionary or null if none is available
     * @throws KeywordException
     */
    public KeywordDictionary retrieve(String dictId) throws KeywordException;

    /**
     * Checks the version for a given id if it is present in cache.
     * 
     * @param dictId
     *            the dictionary identifier
     * @return the cached version or null if none is available
     * @throws KeywordException
     */
    public String checkVersion(String dictId) throws KeywordException;
}
