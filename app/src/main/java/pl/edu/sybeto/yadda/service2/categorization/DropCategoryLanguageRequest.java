package pl.edu.sybeto.yadda.service2.categorization;

import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;

/**
 * Removes, within a corpus session, the training documents of one category in one language.
 */
public class DropCategoryLanguageRequest extends SessionAwareRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields are null until set. The request is built empty and then filled through the
     * setters.
     */
    private String category;
    private String language;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
