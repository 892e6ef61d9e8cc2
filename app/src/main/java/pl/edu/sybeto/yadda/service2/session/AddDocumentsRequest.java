/*
 * Pairs a session id with the documents to add in that session; the collection is kept as given,
 * not copied.
 */
package pl.edu.sybeto.yadda.service2.session;

import java.util.Collection;

/**
 * Adds documents within a session.
 */
public class AddDocumentsRequest<T> extends SessionAwareRequest {

    private static final long serialVersionUID = 1L;

    private final Collection<T> docs;

    public AddDocumentsRequest(String sessionId, Collection<T> docs) {
        super(sessionId);
        this.docs = docs;
    }

    public Collection<T> getDocs() {
        return docs;
    }
}
