package pl.edu.sybeto.yadda.service2.index;

import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;

/**
 * Asks, within an index session, for the values of one field of one document.
 */
public class GetFieldValuesRequest extends SessionAwareRequest {

    private static final long serialVersionUID = 1L;

    private final String documentId;
    private final String fieldName;

    /**
     * Reads within the index session named by sessionId; the answer is a string array holding the
     * field's values for that one document.
     */
    public GetFieldValuesRequest(String sessionId, String documentId, String fieldName) {
        super(sessionId);
        this.documentId = documentId;
        this.fieldName = fieldName;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getFieldName() {
        return fieldName;
    }
}
