/*
 * Links a keyword to another keyword through a reference, tagged with the kind of link and
 * optional attribute strings. It is a plain serializable holder whose fields are set by
 * constructor or setters.
 */
package pl.edu.sybeto.yadda.service2.keyword;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.keyword.ref.IKeywordReference;

/**
 * A relation of a keyword to another keyword.
 */
public class KeywordRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * THEZARUS is the value's spelling as it stands; renaming it would change the names the enum
     * reports.
     */
    public enum RelationType {
        TRANSLATION, THEZARUS, OTHER
    }

    private RelationType relationType;
    private IKeywordReference keywordReference;
    /**
     * Null unless setAttributes is called; neither constructor sets it.
     */
    private String[] attributes;

    /**
     * Leaves type, reference and attributes all null.
     */
    public KeywordRelation() {
    }

    public KeywordRelation(RelationType relationType, IKeywordReference keywordReference) {
        this.relationType = relationType;
        this.keywordReference = keywordReference;
    }

    public RelationType getRelationType() {
        return relationType;
    }

    public void setRelationType(RelationType relationType) {
        this.relationType = relationType;
    }

    public IKeywordReference getKeywordReference() {
        return keywordReference;
    }

    public void setKeywordReference(IKeywordReference keywordReference) {
        this.keywordReference = keywordReference;
    }

    public String[] getAttributes() {
        return attributes;
    }

    public void setAttributes(String[] attributes) {
        this.attributes = attributes;
    }
}
