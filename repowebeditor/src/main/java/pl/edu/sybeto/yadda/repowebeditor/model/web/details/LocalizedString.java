package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * A text with the code of its language (a title, an abstract). The no-arg constructor and setters
 * let forms bind it field by field.
 */
public class LocalizedString {

    private String lang;
    private String text;

    public LocalizedString() {
    }

    public LocalizedString(String lang, String text) {
        this.lang = lang;
        this.text = text;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** True for null or a blank text; the language alone does not count. */
    public static boolean isEmpty(LocalizedString localizedString) {
        return localizedString == null || StringUtils.isBlank(localizedString.getText());
    }

    /**
     * A null object counts as empty, so this returns false for null.
     */
    public static boolean isNotEmpty(LocalizedString localizedString) {
        return !isEmpty(localizedString);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(LocalizedString.class).add("lang", lang).add("text", text).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LocalizedString) {
            LocalizedString other = (LocalizedString) obj;
            // Compares the exact strings. Two blank texts that differ in their whitespace are
            // unequal, though isEmpty holds for both.
            return Objects.equal(lang, other.lang) && Objects.equal(text, other.text);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals.
        return Objects.hashCode(lang, text);
    }
}
