/*
 * Immutable pair of a language code and a help section title in that language, filled by
 * XMLHelpParser from a title element's lang attribute and trimmed text.
 */
package pl.edu.sybeto.yadda.ui.help.model;

import java.io.Serializable;

/**
 * A title of a help section in one language.
 */
public class XTitle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String lang;

    private final String text;

    public XTitle(String lang, String text) {
        this.lang = lang;
        this.text = text;
    }

    public String getLang() {
        return lang;
    }

    public String getText() {
        return text;
    }
}
