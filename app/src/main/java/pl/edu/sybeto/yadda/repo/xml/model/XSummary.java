/*
 * Abstract of an element in one language; language and text are plain strings, null until set,
 * with no check on either.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Summary (abstract) of an element in a language.
 */
public class XSummary {

    private String language;
    private String text;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
