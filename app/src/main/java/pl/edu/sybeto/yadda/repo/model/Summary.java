/*
 * An abstract text of an element in a language. Equality uses the id once either side is saved,
 * and otherwise text and lang; unlike Name and Note there is no type.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Summary (abstract) of an element in a language.
 */
public class Summary extends StampableObject implements Serializable, ILangTextObject {

    private static final long serialVersionUID = 1L;

    private long id = -1L;
    private String lang;
    private String text;
    private Element element;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }


    public Summary() {
    }

    public Summary(String text, String lang) {
        this.text = text;
        this.lang = lang;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Summary)) {
            return false;
        }
        Summary that = (Summary) obj;
        // Example: summaries with ids 3 and 3 are equal even with different text, while with ids
        // -1 and -1, ("An abstract", "en") equals ("An abstract", "en").
        if (id != -1L || that.id != -1L) {
            return id == that.id;
        }
        return eq(text, that.text) && eq(lang, that.lang);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the id when saved, otherwise the text hash, with null text hashing to 0.
        return id != -1L ? (int) id : (text == null ? 0 : text.hashCode());
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return "(" + lang + ", " + text + ")";
    }

}
