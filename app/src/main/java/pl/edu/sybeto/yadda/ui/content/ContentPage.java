package pl.edu.sybeto.yadda.ui.content;

import java.util.ArrayList;
import java.util.List;

/**
 * A static content page (help, about, ...) kept in the catalog: title, HTML content and the ids of related pages.
 */
public class ContentPage {

    private String title;

    private String content;

    private List<String> relations = new ArrayList<String>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the live list, not a copy; CatalogContentProvider fills relations by adding to it.
     */
    public List<String> getRelations() {
        return relations;
    }
}
