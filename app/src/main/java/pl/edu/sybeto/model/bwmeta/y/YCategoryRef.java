/*
 * Links an element to one category by the pair of classification id and category code. Two refs
 * are equal when both fields match, with null matching null.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/** A reference from an element to a category: the classification id and the category code. */
public class YCategoryRef implements Serializable {
    private static final long serialVersionUID = 1L;

    private String classification;
    private String code;

    public YCategoryRef() {
    }

    public YCategoryRef(String classification, String code) {
        this.classification = classification;
        this.code = code;
    }

    public String getClassification() {
        return classification;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without the cast being
        // reached.
        return o instanceof YCategoryRef && YElement.eq(classification, ((YCategoryRef) o).classification)
                && YElement.eq(code, ((YCategoryRef) o).code);
    }

    @Override
    public int hashCode() {
        // Combines both fields, with null counting as 0. For example, (null, "c") hashes to
        // "c".hashCode().
        return (classification == null ? 0 : classification.hashCode()) * 31 + (code == null ? 0 : code.hashCode());
    }
}
