/*
 * A keyword value within one dictionary, with an optional list of relations to other keywords.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import java.util.List;

/**
 * A keyword of a dictionary, with its relations to other keywords.
 */
public class Keyword implements IIdentifiableKeywordObject {

    private static final long serialVersionUID = 1L;

    private String value;
    private String dictId;
    private List<KeywordRelation> relations;

    public Keyword(String value, String dictId) {
        this.value = value;
        this.dictId = dictId;
    }

    public Keyword(String value, String dictId, List<KeywordRelation> relations) {
        this(value, dictId);
        this.relations = relations;
    }

    @Override
    public String getId() {
        // Joins dictId and value with the separator; value "apple" in dictionary "c1|en" gives
        // "c1|en|apple", and tokenizeIdentifier splits that back into three parts even when the
        // value itself contains the separator.
        return IdHelper.buildId(dictId, value);
    }

    @Override
    public KeywordObjectType getType() {
        return KeywordObjectType.KEYWORD;
    }

    public String getValue() {
        return value;
    }

    public String getDictId() {
        return dictId;
    }

    public List<KeywordRelation> getRelations() {
        return relations;
    }

    public void setRelations(List<KeywordRelation> relations) {
        this.relations = relations;
    }

    public boolean containsRelations() {
        // Treats a null list and an empty list alike.
        return relations != null && !relations.isEmpty();
    }

    @Override
    public String toString() {
        return "keyword '" + value + "' of " + dictId;
    }
}
