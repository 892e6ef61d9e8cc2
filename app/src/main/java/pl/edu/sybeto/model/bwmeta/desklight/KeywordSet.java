/*
 * Holds one language and its ordered list of keywords; two sets are equal when the language and
 * the word lists match, with null matching null.
 */
package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The keywords of an element in one language.
 */
public class KeywordSet implements Serializable {

    private String language;
    /**
     * Starts as an empty list, so getWords returns non-null until a constructor or setter passes
     * null.
     */
    private List<String> words = new ArrayList<String>();

    public KeywordSet() {
    }

    public KeywordSet(String language, List<String> words) {
        this.language = language;
        // Keeps the caller's list object itself, so later changes to that list show up in this
        // set.
        this.words = words;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeywordSet)) {
            return false;
        }
        KeywordSet k = (KeywordSet) o;
        return Identified.eq(language, k.language) && Identified.eq(words, k.words);
    }

    @Override
    public int hashCode() {
        // Hashes the words only; List.hashCode depends on order, so ["x", "y"] and ["y", "x"] are
        // not equal.
        return words == null ? 0 : words.hashCode();
    }
}
