package pl.edu.sybeto.yadda.service2.keyword;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A dictionary with its keywords: each keyword value mapped to its relations (null when it has
 * none), sorted by value.
 */
public class KeywordDictionary extends KeywordDictionaryMeta {

    private static final long serialVersionUID = 1L;

    /**
     * Synchronized wrapper. Iterating over it still requires holding its lock, as the clone helper
     * does.
     */
    private final SortedMap<String, List<KeywordRelation>> keywords =
            Collections.synchronizedSortedMap(new TreeMap<String, List<KeywordRelation>>());

    public KeywordDictionary() {
    }

    /** An empty dictionary with the given description. */
    public KeywordDictionary(IKeywordDictionaryMeta meta) {
        // Language and collection id come from meta, but the keyword map starts empty; meta's
        // keywords are never copied.
        super(meta.getLang(), meta.getCollectionId());
        updateDictionaryMetadata(meta);
    }

    public SortedMap<String, List<KeywordRelation>> getKeywords() {
        return keywords;
    }

    /**
     * Adds the given keywords. Existing keywords keep their relations unless {@code overwrite}
     * is set.
     */
    public void storeKeywords(Map<String, List<KeywordRelation>> toStore, boolean overwrite) {
        // One lock around the whole loop makes each check-then-put atomic, and others holding the
        // lock never see a half-stored batch.
        synchronized (keywords) {
            for (Map.Entry<String, List<KeywordRelation>> entry : toStore.entrySet()) {
                // Without overwrite, existing values keep their relations; new values are always
                // added.
                if (overwrite || !keywords.containsKey(entry.getKey())) {
                    keywords.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /** Takes attributes and version from the given description; keywords stay. */
    public void updateDictionaryMetadata(IKeywordDictionaryMeta meta) {
        setAttributes(meta.getAttributes());
        setVersion(meta.getVersion());
    }
}
