package pl.edu.sybeto.yadda.service2.keyword;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A collection held by a keyword service: its dictionary map is synchronized, and it records the
 * backward relations of its keywords (for each keyword id, the ids of the keywords whose relations
 * point at it), so removing a keyword can remove the relations pointing at it.
 */
public class SynchronizedKeywordCollection extends KeywordCollection {

    private static final long serialVersionUID = 1L;

    /**
     * The inner sets are plain HashSets: read or iterate them only while synchronized on this map,
     * as setBackwardRelations does.
     */
    private final Map<String, Set<String>> backwardRelMap = Collections.synchronizedMap(new HashMap<String, Set<String>>());

    /**
     * Copies the source's dictionary map into a new map, so later changes to the source's map do
     * not show here; the dictionary objects themselves are shared. A null map becomes an empty
     * one.
     */
    public SynchronizedKeywordCollection(KeywordCollection source) {
        super(source.getId(), source.getName());
        setDescription(source.getDescription());
        setVersion(source.getVersion());
        Map<String, IKeywordDictionaryMeta> dicts = new HashMap<String, IKeywordDictionaryMeta>();
        if (source.getDictionaryMap() != null) {
            dicts.putAll(source.getDictionaryMap());
        }
        setDictionaryMap(Collections.synchronizedMap(dicts));
    }

    @Override
    public void setDictionaryMap(Map<String, IKeywordDictionaryMeta> dictionaryMap) {
        // Every map set here is wrapped, so access through the getter is synchronized; null stays
        // null.
        super.setDictionaryMap(dictionaryMap == null ? null : Collections.synchronizedMap(dictionaryMap));
    }

    /** Keyword id to the ids of the keywords that relate to it. */
    public Map<String, Set<String>> getBackwardRelMap() {
        return backwardRelMap;
    }

    /**
     * Records that {@code keywordId} now relates to the keywords {@code added} and no longer to
     * {@code removed}; either may be null.
     */
    public void setBackwardRelations(String keywordId, Collection<String> added, Collection<String> removed) {
        // One lock over the whole update keeps each get-then-put and each empty-set removal atomic
        // for everyone else locking this map.
        synchronized (backwardRelMap) {
            if (removed != null) {
                for (String target : removed) {
                    Set<String> sources = backwardRelMap.get(target);
                    if (sources != null) {
                        sources.remove(keywordId);
                        if (sources.isEmpty()) {
                            backwardRelMap.remove(target);
                        }
                    }
                }
            }
            // Removals run first, so a target that is both removed and added stays recorded. Empty
            // sets were dropped above, so a present key always has at least one source.
            if (added != null) {
                for (String target : added) {
                    Set<String> sources = backwardRelMap.get(target);
                    if (sources == null) {
                        sources = new HashSet<String>();
                        backwardRelMap.put(target, sources);
                    }
                    sources.add(keywordId);
                }
            }
        }
    }

    /** Takes name, description and version from the given collection; dictionaries stay. */
    public void updateCollectionMetadata(KeywordCollection source) {
        setName(source.getName());
        setDescription(source.getDescription());
        setVersion(source.getVersion());
    }
}
