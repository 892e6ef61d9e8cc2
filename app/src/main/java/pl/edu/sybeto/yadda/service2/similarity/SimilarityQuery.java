package pl.edu.sybeto.yadda.service2.similarity;

import java.io.Serializable;

/**
 * What to find documents similar to: a document given in full, or the id of an indexed one;
 * {@link #isReturnValues()} asks for the stored values of the documents found.
 */
public class SimilarityQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final SimilarityDocument document;
    private final boolean returnValues;

    /**
     * Query by id alone: the document stays null, so the id must already be indexed.
     */
    public SimilarityQuery(String id, boolean returnValues) {
        this.id = id;
        this.document = null;
        this.returnValues = returnValues;
    }

    /**
     * The id is read from the document, so a null document throws NullPointerException here.
     */
    public SimilarityQuery(SimilarityDocument document, boolean returnValues) {
        this.id = document.getId();
        this.document = document;
        this.returnValues = returnValues;
    }

    public String getId() {
        return id;
    }

    public SimilarityDocument getDocument() {
        return document;
    }

    public boolean isReturnValues() {
        return returnValues;
    }
}
