/*
 * Holds a description as rich text tagged with a language and a type string; getText and toString
 * flatten the rich text to plain text through YRichText.toText.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/**
 * A typed, language-tagged rich text description (abstract, note, ...).
 */
public class YDescription implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to Undetermined; both full constructors also turn a null language argument into
     * Undetermined.
     */
    private YLanguage language = YLanguage.Undetermined;
    private YRichText richText;
    private String type;

    public YDescription() {
    }

    public YDescription(YLanguage language, String text, String type) {
        // The text is wrapped in a YRichText; a null text gives a rich text with no parts, so
        // getText then returns an empty string rather than null.
        this(language, new YRichText(text), type);
    }

    public YDescription(YLanguage language, YRichText richText, String type) {
        this.language = language == null ? YLanguage.Undetermined : language;
        this.richText = richText;
        this.type = type;
    }

    public YLanguage getLanguage() {
        return language;
    }

    public YDescription setLanguage(YLanguage language) {
        this.language = language;
        return this;
    }

    /** The text without markup. */
    public String getText() {
        return richText == null ? null : richText.toText();
    }

    public YRichText getRichText() {
        return richText;
    }

    public YDescription setRichText(YRichText richText) {
        this.richText = richText;
        return this;
    }

    public String getType() {
        return type;
    }

    public YDescription setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YDescription)) {
            return false;
        }
        YDescription n = (YDescription) o;
        return YElement.eq(language, n.language) && YElement.eq(richText, n.richText) && YElement.eq(type, n.type);
    }

    @Override
    public int hashCode() {
        // Omits the language, which equals also compares, so descriptions that differ only in
        // language share a hash.
        return (richText == null ? 0 : richText.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return getText();
    }
}
