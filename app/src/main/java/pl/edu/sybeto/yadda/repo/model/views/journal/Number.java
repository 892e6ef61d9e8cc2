/*
 * Holds one journal issue as a plain bean. It has single-valued links to its publisher, journal,
 * year and volume, plus a set of articles. Each getter returns the stored object as set, and
 * nothing checks the values.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

import java.util.Set;

import pl.edu.sybeto.yadda.repo.model.Element;

/**
 * View of a journal number (issue) with its publisher, journal, year, volume and articles.
 */
public class Number extends JournalElement {

    private Element publisher;
    private Element journal;
    private Element year;
    private Element volume;
    /**
     * This is a raw Set, so the compiler does not fix the type of its members. getArticles returns
     * this same set, so a caller's changes to it show here.
     */
    private Set articles;

    public Element getPublisher() {
        return publisher;
    }

    public void setPublisher(Element publisher) {
        this.publisher = publisher;
    }

    public Element getJournal() {
        return journal;
    }

    public void setJournal(Element journal) {
        this.journal = journal;
    }

    public Element getYear() {
        return year;
    }

    public void setYear(Element year) {
        this.year = year;
    }

    public Element getVolume() {
        return volume;
    }

    public void setVolume(Element volume) {
        this.volume = volume;
    }

    public Set getArticles() {
        return articles;
    }

    public void setArticles(Set articles) {
        this.articles = articles;
    }
}
