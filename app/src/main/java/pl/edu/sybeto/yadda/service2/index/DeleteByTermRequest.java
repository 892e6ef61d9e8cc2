/*
 * Names a field and the value to match, alongside the index session id the base request keeps;
 * field and value are stored as given and never change.
 */
package pl.edu.sybeto.yadda.service2.index;

import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;

/**
 * Deletes, within an index session, the documents whose field holds the value.
 */
public class DeleteByTermRequest extends SessionAwareRequest {

    private static final long serialVersionUID = 1L;

    private final String field;
    private final String value;

    public DeleteByTermRequest(String sessionId, String field, String value) {
        super(sessionId);
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }
}
