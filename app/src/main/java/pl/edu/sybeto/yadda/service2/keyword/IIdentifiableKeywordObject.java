package pl.edu.sybeto.yadda.service2.keyword;

import java.io.Serializable;

/**
 * An object of the keyword service with an identifier.
 */
public interface IIdentifiableKeywordObject extends Serializable {

    /**
     * For dictionaries and keywords this is joined by IdHelper, for example c1|en or c1|en|cat.
     */
    String getId();

    KeywordObjectType getType();
}
