/*
 * Holds references as one text block together with the separator used to split it.
 * ReferencesMapping converts this shape to and from lists of ReferenceInfo, and equality covers
 * both fields.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.elem.references;

import com.google.common.base.Objects;

import org.apache.commons.lang.StringUtils;

public class ManyReferences {

    /**
     * ReferencesMapping reads this as a regular expression; a blank value makes it fall back to
     * its default pattern.
     */
    private String separator;
    private String joinedText;

    public ManyReferences(String separator, String joinedText) {
        this.separator = separator;
        this.joinedText = joinedText;
    }

    public ManyReferences() {

    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getJoinedText() {
        return joinedText;
    }

    public void setJoinedText(String joinedText) {
        this.joinedText = joinedText;
    }

    /**
     * Only null or zero-length text counts as empty. Whitespace-only text is not empty, and the
     * separator plays no part.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(joinedText);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(ManyReferences.class).add("separator", separator).add("joinedText", joinedText).toString();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(separator, joinedText);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ManyReferences) {
            ManyReferences other = (ManyReferences) obj;
            return Objects.equal(this.separator, other.separator) && Objects.equal(this.joinedText, other.joinedText);
        }
        return false;
    }
}
