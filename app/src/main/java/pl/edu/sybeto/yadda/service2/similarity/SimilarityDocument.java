/*
 * Serializable bean for one document of the similarity services, filled through setters. Authors
 * are added one at a time through addAuthor, while the values list is replaced whole.
 */
package pl.edu.sybeto.yadda.service2.similarity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A document as the similarity service sees it: its text, name and authors, its language and
 * category (which choose the index it goes to) and extra values.
 */
public class SimilarityDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Copied into SimilarityQuery when a query is built from a whole document.
     */
    private String id;
    private String name;
    private String text;
    private String language;
    private String category;
    /**
     * Starts empty and has no setter, so the list only grows through addAuthor or through the list
     * that getAuthors returns.
     */
    private List<String> authors = new ArrayList<String>();
    /**
     * Starts empty, but setValues replaces the reference with whatever it is given, so it can
     * become null.
     */
    private List<String> values = new ArrayList<String>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public void addAuthor(String author) {
        authors.add(author);
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
