/*
 * Describes a dictionary without its keywords: its language, owning collection id, attribute
 * strings and version. Its id is not stored but computed on each call from the collection id and
 * language, so changing either setter changes the id the dictionary reports.
 */
package pl.edu.sybeto.yadda.service2.keyword;

/**
 * Dictionary description without its keywords. Its id is built from the collection id and the
 * language.
 */
public class KeywordDictionaryMeta implements IKeywordDictionaryMeta {

    private static final long serialVersionUID = 1L;

    private String lang;
    private String collectionId;
    /**
     * Kept and returned by reference; changes to the array a caller holds show up here.
     */
    private String[] attributes;
    private String version;

    public KeywordDictionaryMeta() {
    }

    public KeywordDictionaryMeta(String lang, String collectionId) {
        this.lang = lang;
        this.collectionId = collectionId;
    }

    @Override
    public String getId() {
        // Yields null until both collectionId and lang are set; otherwise IdHelper.buildId
        // combines them, so a clone given a new collection id gets a new id too.
        return collectionId == null || lang == null ? null : IdHelper.buildId(collectionId, lang);
    }

    @Override
    public KeywordObjectType getType() {
        return KeywordObjectType.DICTIONARY;
    }

    @Override
    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    @Override
    public String[] getAttributes() {
        return attributes;
    }

    public void setAttributes(String[] attributes) {
        this.attributes = attributes;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // With neither part set this prints "dictionary null (version null)".
        return "dictionary " + getId() + " (version " + version + ")";
    }
}
