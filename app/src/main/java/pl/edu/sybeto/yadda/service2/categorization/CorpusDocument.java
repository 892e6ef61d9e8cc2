package pl.edu.sybeto.yadda.service2.categorization;

/**
 * A training document of the categorization corpus: a document with its known category.
 */
public class CorpusDocument extends CDocument {

    private static final long serialVersionUID = 1L;

    private final String category;

    /**
     * Note the order of arguments: category comes before language and text. Equality still depends
     * on the id alone.
     */
    public CorpusDocument(String id, String category, String language, String text) {
        super(id, language, text);
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
