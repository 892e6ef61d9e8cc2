/*
 * Pairs an article element with its journal element so both can be passed together. The journal
 * may be left null by the one-argument and no-argument constructors and filled later with
 * setJournal.
 */
package pl.edu.sybeto.yadda.repo.model.views.journal;

import pl.edu.sybeto.yadda.repo.model.Element;

/**
 * DTO composition for bwmeta elements.
 * 
 * 
 */
public class JournalArticle {

    Element article;
    Element journal;

    public JournalArticle() {
    }

    public JournalArticle(Element article) {
        this.article = article;
    }

    public JournalArticle(Element article, Element journal) {
        this.article = article;
        this.journal = journal;
    }

    public Element getArticle() {
        return article;
    }

    public void setArticle(Element article) {
        this.article = article;
    }

    public Element getJournal() {
        return journal;
    }

    public void setJournal(Element journal) {
        this.journal = journal;
    }

}
