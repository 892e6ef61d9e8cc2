/*
 * Pairs a session id with the ids of the documents to delete in that session; the id collection is
 * stored as given in a final field.
 */
package pl.edu.sybeto.yadda.service2.session;

import java.util.Collection;

/**
 * Removes documents, by id, within a session.
 */
public class RemoveDocumentsRequest extends SessionAwareRequest {

    private static final long serialVersionUID = 1L;

    private final Collection<String> documentIds;

    public RemoveDocumentsRequest(String sessionId, Collection<String> documentIds) {
        super(sessionId);
        this.documentIds = documentIds;
    }

    public Collection<String> getDocumentIds() {
        return documentIds;
    }
}
