/*
 * Keeps, per dictionary id, an insertion-ordered map from version to the changelog entries
 * recorded at that version, capped at a configurable number of versions with the oldest dropped
 * first. The four create methods wrap keywords into CREATED or DELETED entries and hand the list
 * to createChangelogEntry. getChangelog selects the versions recorded after a given one, flattens
 * their entries in order and wraps them under one hierarchical entry carrying the dictionary meta.
 * Writes, reads and purges of the shared map all run while holding one lock object.
 */
package pl.edu.sybeto.yadda.service2.keyword.changelog.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import pl.edu.sybeto.yadda.service2.keyword.IdHelper;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry;
import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry.OperationType;
import pl.edu.sybeto.yadda.service2.keyword.changelog.HierarchicalChangeLogEntry;

/**
 * Implementation of entry caching. Holds the same amount of dictionary
 * checkVersions for any number of dictionaries. The more recent versions are
 * referenced by LinkedHashMap
 * 
 * 
 */
public class KeywordChangelogCache implements IKeywordChangelogCache {

    // dictionary id -> (version -> entries); an entry put for an existing version replaces the older one
    protected Map<String, LinkedHashMap<String, List<ChangeLogEntry>>> cache;
    /**
     * Guards every access to cache, since neither HashMap nor LinkedHashMap is thread-safe on its
     * own.
     */
    private Object mutex = new Object();
    /**
     * Number of distinct versions kept per dictionary before the oldest is evicted.
     */
    protected int maxVersionsHeldPerDictionary = 100;
    /**
     * Only read by getMaxChangelogEntriesForVersion in this class.
     */
    protected int maxChangelogEntriesForVersion = 100;

    public KeywordChangelogCache() {
        cache = new HashMap<String, LinkedHashMap<String, List<ChangeLogEntry>>>();
    }

    @Override
    public void createChangelogEntryForAddedKeyword(String dictId, String atVersion, Keyword keywordAdded) {
        List<ChangeLogEntry> entries = new ArrayList<ChangeLogEntry>();
        entries.add(new ChangeLogEntry(keywordAdded, OperationType.CREATED, atVersion));

        createChangelogEntry(dictId, atVersion, entries);
    }

    @Override
    public void createChangelogEntryForAddedKeywords(String dictId, String atVersion, String[] keywordsAdded) {
        // FIXME keywords here are not translated to their respective ids
        List<ChangeLogEntry> entries = new ArrayList<ChangeLogEntry>(keywordsAdded.length);
        for (String keywordValueAdded : keywordsAdded) {
            // Each raw value becomes a Keyword built from the value and dictId, all tagged with
            // the same atVersion.
            entries.add(new ChangeLogEntry(new Keyword(keywordValueAdded, dictId), OperationType.CREATED, atVersion));
        }

        createChangelogEntry(dictId, atVersion, entries);
    }

    @Override
    public void createChangelogEntryForRemovedKeyword(String dictId, String atVersion, String keywordRemoved) {
        List<ChangeLogEntry> entries = new ArrayList<ChangeLogEntry>();
        entries.add(new ChangeLogEntry(new Keyword(keywordRemoved, dictId), OperationType.DELETED, atVersion));

        createChangelogEntry(dictId, atVersion, entries);
    }

    @Override
    public void createChangelogEntryForRemovedKeywords(String dictId, String atVersion, String[] keywordsRemoved) {
        // FIXME keywords here are not translated to their respective ids
        List<ChangeLogEntry> entries = new ArrayList<ChangeLogEntry>(keywordsRemoved.length);
        for (String keywordValueRemoved : keywordsRemoved) {
            entries.add(new ChangeLogEntry(new Keyword(keywordValueRemoved, dictId), OperationType.DELETED, atVersion));
        }

        createChangelogEntry(dictId, atVersion, entries);
    }

    protected void createChangelogEntry(String dictId, String atVersion, List<ChangeLogEntry> entries) {
        synchronized (mutex) {
            LinkedHashMap<String, List<ChangeLogEntry>> versionedEntries = null;
            if (!cache.containsKey(dictId)) {
                versionedEntries = new LinkedHashMap<String, List<ChangeLogEntry>>();
                cache.put(dictId, versionedEntries);
            } else {
                versionedEntries = cache.get(dictId);
            }
            // Putting a version that is already present replaces its entries but keeps its
            // original position, because LinkedHashMap ordering is by first insertion; e.g.
            // putting v1, v2, then v1 again still iterates v1, v2.
            versionedEntries.put(atVersion, entries);

            // evict the oldest version when over the limit
            if (versionedEntries.size() > maxVersionsHeldPerDictionary) {
                // The first key in iteration order is the oldest inserted version; e.g. with a
                // limit of 100, recording the 101st distinct version drops the first. Only one key
                // is removed per call, which matches the at most one key added here.
                versionedEntries.remove(versionedEntries.keySet().iterator().next());
            }
        }
    }

    @Override
    public ChangeLogEntry getChangelog(String dictId, String sinceVersion, String currentVersion) {
        synchronized (mutex) {
            if (cache.containsKey(dictId)) {
                // A null result means either that nothing was recorded for dictId or that
                // sinceVersion is not held, because getSubmap returns null and buildChangelog
                // passes that null on.
                return buildChangelog(dictId, getSubmap(cache.get(dictId), sinceVersion), currentVersion);
            }
            return null;
        }
    }

    /**
     * Returns the versions recorded strictly after sinceVersion, in insertion order; e.g. with v1,
     * v2, v3 held, sinceVersion v1 gives {v2, v3} and sinceVersion v3 gives an empty map.
     */
    protected Map<String, List<ChangeLogEntry>> getSubmap(LinkedHashMap<String, List<ChangeLogEntry>> changesMap, String sinceVersion) {
        if (changesMap.containsKey(sinceVersion)) {
            Map<String, List<ChangeLogEntry>> results = new LinkedHashMap<String, List<ChangeLogEntry>>();
            boolean gotToCurrentVersion = false;
            for (Entry<String, List<ChangeLogEntry>> entry : changesMap.entrySet()) {
                if (gotToCurrentVersion) {
                    results.put(entry.getKey(), entry.getValue());
                } else if (sinceVersion.equals(entry.getKey())) {
                    // skip given version, but since next entry we mark as target version to be included in the result
                    gotToCurrentVersion = true;
                }
            }
            return results;
        } else {
            return null;
        }
    }

    protected ChangeLogEntry buildChangelog(String dictId, Map<String, List<ChangeLogEntry>> changes, String currentVersion) {
        if (changes != null) {
            String[] tokenized = IdHelper.tokenizeIdentifier(dictId); //[0]: dictionary name, [1]: dictionary id

            KeywordDictionaryMeta dictMetaToBeSent = new KeywordDictionaryMeta(tokenized[1], tokenized[0]);
            dictMetaToBeSent.setVersion(currentVersion);

            // wrap all changes with dictionary meta object inside of a new ChangeLogEntry/Top Change Log Entry
            HierarchicalChangeLogEntry dictChangelogEntry = new HierarchicalChangeLogEntry(dictMetaToBeSent, null, currentVersion);
            // mergeChangelogs returns null for an empty map, so when sinceVersion is the latest
            // recorded version the children are null rather than an empty list.
            dictChangelogEntry.setChildren(mergeChangelogs(changes));

            return dictChangelogEntry;
        } else {
            return null;
        }
    }

    /**
     * Concatenates the per-version lists in the map's iteration order, skipping null lists, so
     * entries of older versions come first.
     */
    List<ChangeLogEntry> mergeChangelogs(Map<String, List<ChangeLogEntry>> changes) {
        if (changes != null && !changes.isEmpty()) {
            ArrayList<ChangeLogEntry> results = new ArrayList<ChangeLogEntry>();
            for (Entry<String, List<ChangeLogEntry>> entry : changes.entrySet()) {
                if (entry.getValue() != null) {
                    results.addAll(entry.getValue());
                }
            }
            return results;
        } else {
            return null;
        }
    }

    @Override
    public void purgeCache(String dictId) {
        // A null dictId is ignored before taking the lock.
        if (dictId != null) {
            synchronized (mutex) {
                cache.remove(dictId);
            }
        }
    }

    @Override
    public int getMaxChangelogEntriesForVersion() {
        return maxChangelogEntriesForVersion;
    }

    public void setMaxChangelogEntriesForVersion(int maxChangelogEntriesForVersion) {
        this.maxChangelogEntriesForVersion = maxChangelogEntriesForVersion;
    }

    /**
     * A lower limit takes effect on the next write, which then removes a single version.
     */
    public void setMaxVersionsHeldPerDictionary(int maxVersionsHeldPerDictionary) {
        this.maxVersionsHeldPerDictionary = maxVersionsHeldPerDictionary;
    }

}
