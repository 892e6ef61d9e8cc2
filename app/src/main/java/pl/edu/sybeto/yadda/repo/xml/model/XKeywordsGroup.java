/*
 * Keywords of an element under one language, in the order they were added.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keywords of an element in one language.
 */
public class XKeywordsGroup {

    private String language;
    private List<XKeyword> keywords = new ArrayList<XKeyword>();

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<XKeyword> getKeywords() {
        return keywords;
    }

    /**
     * Replaces the starting empty list with the caller's list, which addKeyword then appends to.
     */
    public void setKeywords(List<XKeyword> keywords) {
        this.keywords = keywords;
    }

    public void addKeyword(XKeyword keyword) {
        keywords.add(keyword);
    }

}
