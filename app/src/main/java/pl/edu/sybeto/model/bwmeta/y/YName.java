/*
 * Holds a name as rich text tagged with a language and a type string, with canonical as the type
 * when built from plain text alone; getText and toString flatten the rich text through
 * YRichText.toText.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/**
 * A typed, language-tagged rich text name (canonical, alternative, abbreviation, forenames,
 * surname, ...).
 */
public class YName implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String TYPE_CANONICAL = "canonical";

    private YLanguage language = YLanguage.Undetermined;
    private YRichText richText;
    private String type;

    public YName() {
    }

    /** A canonical name in an undetermined language. */
    public YName(String text) {
        // Example: new YName("Smith") gives language Undetermined, type canonical and a rich text
        // of one leaf holding Smith.
        this(YLanguage.Undetermined, text, TYPE_CANONICAL);
    }

    public YName(YLanguage language, String text, String type) {
        this(language, new YRichText(text), type);
    }

    public YName(YLanguage language, YRichText richText, String type) {
        // A null language becomes Undetermined here, whereas setLanguage stores its argument
        // unchanged.
        this.language = language == null ? YLanguage.Undetermined : language;
        this.richText = richText;
        this.type = type;
    }

    public YLanguage getLanguage() {
        return language;
    }

    public YName setLanguage(YLanguage language) {
        this.language = language;
        return this;
    }

    /** The text without markup. */
    public String getText() {
        // Null only when richText is null; a rich text with no parts gives an empty string.
        return richText == null ? null : richText.toText();
    }

    public YRichText getRichText() {
        return richText;
    }

    public YName setRichText(YRichText richText) {
        this.richText = richText;
        return this;
    }

    public String getType() {
        return type;
    }

    public YName setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YName)) {
            return false;
        }
        YName n = (YName) o;
        return YElement.eq(language, n.language) && YElement.eq(richText, n.richText) && YElement.eq(type, n.type);
    }

    @Override
    public int hashCode() {
        // Leaves out the language, a field equals checks, so equal names always hash alike.
        return (richText == null ? 0 : richText.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return getText();
    }
}
