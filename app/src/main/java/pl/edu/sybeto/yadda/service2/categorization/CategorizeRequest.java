/*
 * Carries the documents for one categorization call, given as one document or as a list.
 */
package pl.edu.sybeto.yadda.service2.categorization;

import java.util.Collections;
import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Documents to categorize.
 */
public class CategorizeRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final List<CDocument> documents;

    /**
     * Collections.singletonList is immutable, so adding to getDocuments() throws
     * UnsupportedOperationException.
     */
    public CategorizeRequest(CDocument document) {
        this(Collections.singletonList(document));
    }

    /**
     * The list is kept as given, not copied.
     */
    public CategorizeRequest(List<CDocument> documents) {
        this.documents = documents;
    }

    public List<CDocument> getDocuments() {
        return documents;
    }
}
