package pl.edu.sybeto.yadda.service2.catalog;

import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Thrown by the catalog (and editor) facades when the service reports an error. Callers catch
 * it beside ServiceException, so it does not extend it.
 */
public class CatalogException extends Exception {

    private static final long serialVersionUID = 1L;

    public CatalogException(String message) {
        super(message);
    }

    public CatalogException(YaddaError error) {
        // The message is the error's text, or its code when there is no text. The error's
        // exception becomes the cause.
        super(error.getMssg() != null ? error.getMssg() : error.getCode(), error.getException());
    }
}
