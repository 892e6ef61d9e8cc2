package pl.edu.sybeto.yadda.service2.keyword;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies keyword objects so a service's data does not share state with its callers.
 */
public final class KeywordServiceCloneHelper {

    private KeywordServiceCloneHelper() {
    }

    /**
     * Copies a collection and its dictionaries (as {@link KeywordDictionary} objects, with their
     * keywords only when {@code withKeywords}). A non-null {@code newId} replaces the collection
     * id.
     */
    public static KeywordCollection clone(KeywordCollection source, String newId, boolean withKeywords) {
        KeywordCollection copy = new KeywordCollection(newId != null ? newId : source.getId(), source.getName());
        copy.setDescription(source.getDescription());
        copy.setVersion(source.getVersion());
        Map<String, IKeywordDictionaryMeta> dicts = new HashMap<String, IKeywordDictionaryMeta>();
        Map<String, IKeywordDictionaryMeta> sourceDicts = source.getDictionaryMap();
        if (sourceDicts != null) {
            // The lock guards the iteration only against writers that synchronize on this same
            // map.
            synchronized (sourceDicts) {
                for (Map.Entry<String, IKeywordDictionaryMeta> entry : sourceDicts.entrySet()) {
                    // Each copy is a KeywordDictionary, even when the source held only
                    // descriptions.
                    KeywordDictionary dict = clone(entry.getValue(), withKeywords);
                    // Each dictionary takes the copy's id, so a new collection id moves its
                    // dictionaries too: c1|en becomes c2|en.
                    dict.setCollectionId(copy.getId());
                    dicts.put(entry.getKey(), dict);
                }
            }
        }
        copy.setDictionaryMap(dicts);
        return copy;
    }

    /** Copies a dictionary description, with the keywords of a dictionary when {@code withKeywords}. */
    public static KeywordDictionary clone(IKeywordDictionaryMeta source, boolean withKeywords) {
        // The copy shares the source's attributes array, because the constructor stores it by
        // reference.
        KeywordDictionary copy = new KeywordDictionary(source);
        // Only a KeywordDictionary carries keywords; a bare description gives an empty copy.
        if (withKeywords && source instanceof KeywordDictionary) {
            synchronized (((KeywordDictionary) source).getKeywords()) {
                for (Map.Entry<String, List<KeywordRelation>> entry : ((KeywordDictionary) source).getKeywords().entrySet()) {
                    // Relation lists are copied shallowly: the lists are new, but they hold the
                    // same KeywordRelation objects.
                    copy.getKeywords().put(entry.getKey(),
                            entry.getValue() == null ? null : new ArrayList<KeywordRelation>(entry.getValue()));
                }
            }
        }
        return copy;
    }
}
