/*
 * Holds one text with its language; two strings are equal when both the language and the text
 * match, with null matching null.
 */
package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;

/**
 * A text in one language (the language may be null when it is not known).
 */
public class LocalizedString implements Serializable {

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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalizedString)) {
            return false;
        }
        LocalizedString s = (LocalizedString) o;
        return Identified.eq(lang, s.lang) && Identified.eq(text, s.text);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0. For example, lang null and text "t" gives 0 * 31 +
        // "t".hashCode().
        return (lang == null ? 0 : lang.hashCode()) * 31 + (text == null ? 0 : text.hashCode());
    }

    @Override
    public String toString() {
        // Returns only the text and drops the language, so this is null when the text is null.
        return text;
    }
}
