package pl.edu.sybeto.yadda.service2.similarity;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Asks a similarity index to drop all its documents.
 */
public class DropDocumentsRequest extends GenericRequest {

    /**
     * Carries no fields, because the request type alone says what to do.
     */
    private static final long serialVersionUID = 1L;
}
