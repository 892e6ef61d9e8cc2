/*
 * Holds a keyword collection's id, name, description, version and a map of dictionary
 * descriptions, and reports its type as COLLECTION. The map starts empty, and each accessor reads
 * or replaces a field directly, with no checks or copies.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import java.util.HashMap;
import java.util.Map;

/**
 * A named collection of dictionaries, keyed by language.
 */
public class KeywordCollection implements IIdentifiableKeywordObject {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String description;
    private String version;
    /**
     * Starts as an empty HashMap, so a new collection never has a null map unless setDictionaryMap
     * is given null.
     */
    private Map<String, IKeywordDictionaryMeta> dictionaryMap = new HashMap<String, IKeywordDictionaryMeta>();

    public KeywordCollection() {
    }

    public KeywordCollection(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public KeywordObjectType getType() {
        return KeywordObjectType.COLLECTION;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the field itself, so changes made through it alter this collection.
     */
    public Map<String, IKeywordDictionaryMeta> getDictionaryMap() {
        return dictionaryMap;
    }

    public void setDictionaryMap(Map<String, IKeywordDictionaryMeta> dictionaryMap) {
        // Stores the given map as is; a subclass may override this to wrap it.
        this.dictionaryMap = dictionaryMap;
    }
}
