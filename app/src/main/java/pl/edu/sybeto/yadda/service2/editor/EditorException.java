package pl.edu.sybeto.yadda.service2.editor;

import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;

/**
 * Thrown by the editor facade when the editor service reports an error.
 */
public class EditorException extends CatalogException {

    private static final long serialVersionUID = 1L;

    public EditorException(String message) {
        super(message);
    }

    /**
     * Used when the service response carries an error; the message-only form is for a missing
     * response.
     */
    public EditorException(YaddaError error) {
        super(error);
    }
}
