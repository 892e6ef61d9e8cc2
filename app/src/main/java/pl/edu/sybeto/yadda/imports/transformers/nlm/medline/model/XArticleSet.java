/*
 * Collects articles in insertion order; setArticle appends instead of replacing, and getArticles
 * returns a read-only view that still reflects later additions.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm.medline.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XArticleSet {
    private ArrayList<XArticle> articles = new ArrayList<XArticle>();
    
    public void setArticle(XArticle art) {
        articles.add(art);
    }
    
    public List<XArticle> getArticles() {
        return Collections.unmodifiableList(articles);
    }
}
