package pl.edu.sybeto.yadda.service2.categorization;

import java.io.Serializable;

/**
 * A document to categorize: its id, language (may be empty, then it is recognized from the text)
 * and text. Documents are equal when their ids are.
 */
public class CDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String language;
    private final String text;

    public CDocument(String id, String language, String text) {
        this.id = id;
        this.language = language;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the id counts: language and text are ignored, two null ids are equal, and an exact
        // class match is required, so a CorpusDocument never equals a CDocument with the same id.
        return obj != null && obj.getClass() == getClass() && (id == null ? ((CDocument) obj).id == null : id.equals(((CDocument) obj).id));
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
