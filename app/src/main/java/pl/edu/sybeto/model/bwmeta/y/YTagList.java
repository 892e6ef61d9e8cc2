/*
 * Holds one typed, single-language list of tags as rich-text values and compares lists by value.
 * Values are appended in order through either addValue overload, the String one wrapping the text
 * in a YRichText, and getValues renders them as plain text in the same order.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A typed list of tags (for example keywords) in one language. */
public class YTagList implements Serializable {
    private static final long serialVersionUID = 1L;

    private YLanguage language;
    private String type;
    private List<YRichText> richValues = new ArrayList<YRichText>();

    public YTagList() {
    }

    public YTagList(YLanguage language, String type) {
        // Only this constructor replaces a null language with Undetermined; the no-argument one
        // leaves it null.
        this.language = language == null ? YLanguage.Undetermined : language;
        this.type = type;
    }

    public YLanguage getLanguage() {
        return language;
    }

    public String getType() {
        return type;
    }

    public List<YRichText> getRichValues() {
        return richValues;
    }

    /** The tags without markup. */
    public List<String> getValues() {
        // A new list is built on each call from the current values.
        List<String> result = new ArrayList<String>();
        for (YRichText v : richValues) {
            result.add(v.toText());
        }
        return result;
    }

    public YTagList addValue(YRichText value) {
        richValues.add(value);
        return this;
    }

    public YTagList addValue(String value) {
        return addValue(new YRichText(value));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YTagList)) {
            return false;
        }
        YTagList t = (YTagList) o;
        return YElement.eq(language, t.language) && YElement.eq(type, t.type) && richValues.equals(t.richValues);
    }

    @Override
    public int hashCode() {
        // Language is left out of the hash, which keeps the contract because equal lists also
        // share type and values.
        return (type == null ? 0 : type.hashCode()) * 31 + richValues.hashCode();
    }
}
