package pl.edu.sybeto.yadda.categorization.corpus;

/**
 * A category of one language whose training documents changed in a period.
 */
public class CategoryHistory {

    private final String language;
    private final String category;

    /**
     * Both values are kept as given, with no normalization and no null check.
     */
    public CategoryHistory(String language, String category) {
        this.language = language;
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }

    public String getCategory() {
        return category;
    }
}
