package pl.edu.sybeto.yadda.service2.similarity;

import java.io.Serializable;

/**
 * What to find documents similar to: a document given in full, or the id of an indexed one.
 */
public class SimilarityQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final SimilarityDocument document;

    public SimilarityQuery(String id) {
        this.id = id;
        this.document = null;
    }

    public SimilarityQuery(SimilarityDocument document) {
        this.id = document.getId();
        this.document = document;
    }

    public String getId() {
        return id;
    }

    public SimilarityDocument getDocument() {
        return document;
    }
}
