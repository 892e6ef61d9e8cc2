package pl.edu.sybeto.yadda.service.search.indexing.impl.document;

import org.apache.lucene.document.Document;

/**
 * A Lucene document ready to be written, with the id of the document it was built from.
 */
public class LuceneDocument {

    private final String id;
    private final Document document;

    /**
     * LuceneUtils builds it with the same id it writes into the id field.
     */
    public LuceneDocument(String id, Document document) {
        this.id = id;
        this.document = document;
    }

    public String getId() {
        return id;
    }

    public Document getDocument() {
        return document;
    }
}
