package pl.edu.sybeto.yadda.service2.keyword;

/**
 * Description of a dictionary: the keywords of one language within a collection.
 */
public interface IKeywordDictionaryMeta extends IIdentifiableKeywordObject {

    String getLang();

    String getCollectionId();

    String[] getAttributes();

    String getVersion();

    /**
     * The only setter, so a client can store the new version the server returns.
     */
    void setVersion(String version);
}
