package pl.edu.sybeto.yadda.service2.keyword.changelog.cache;

import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;

/**
 * Contract for storing changes in cache and retrieving them.
 *
 */
public interface IKeywordChangelogCache {

    /**
     * Returns changelog for specified dictionary id and existing checkVersion.
     * 
     * @param dictId
     *            a dictionary identifier for which changes should be returned
     * @param sinceVersion
     *            a checkVersion for which changes should be found
     * @param currentVersion
     *            version to which changes should be collected
     * @return a ChangeLogEntry instance containing dictionary id,
     *         KeywordDictionaryMeta object and all changes since specified
     *         checkVersion
     * 
     */
    ChangeLogEntry getChangelog(String dictId, String sinceVersion, String currentVersion);

    /**
     * Receives information about keyword values added at a given tag
     * 
     * @param dictId
     *            dictionary id in which keyword was added
     * @param atVersion
     *            tag at which keyword was added
     * @param keywordsAdded
     *            keywords that were added
     */
    void createChangelogEntryForAddedKeywords(String dictId, String atVersion, String[] keywordsAdded);

    /**
     * Receives information about keyword added at a given tag
     * 
     * @param dictId
     *            dictionary id in which keyword was added
     * @param atVersion
     *            tag at which keyword was added
     * @param keywordAdded
     *            keyword that was added
     */
    void createChangelogEntryForAddedKeyword(String dictId, String atVersion, Keyword keywordAdded);

    /**
     * Receives information about keyword value removed at a given tag
     * 
     * @param dictId
     *            dictionary id in which keyword was removed
     * @param atVersion
     *            tag at which keyword was removed
     * @param keywordRemoved
     *            keyword removed
     */
    void createChangelogEntryForRemovedKeyword(String dictId, String atVersion, String keywordRemoved);

    /**
     * Receives information about keyword values removed at a given tag
     * 
     * @param dictId
     *            dictionary id in which keyword was removed
     * @param atVersion
     *            tag at which keyword was removed
     * @param keywordsRemoved
     *            keywords removed
     */
    void createChangelogEntryForRemovedKeywords(String dictId, String atVersion, String[] keywordsRemoved);

    /**
     * Drops cache for specified dictId. If dictId is null no actions will be
     * performed
     * 
     * @param dictId
     *            a dictionary identifier to be purged
     */
    void purgeCache(String dictId);

    /**
     * Return maximum entries that can be collected for a uniquely identifiable
     * change. For instance, for a checkVersion this is number of changes this
     * cache can hold for specified checkVersion.
     * 
     * @return max entries buffered per unique operation
     */
    int getMaxChangelogEntriesForVersion();

}
