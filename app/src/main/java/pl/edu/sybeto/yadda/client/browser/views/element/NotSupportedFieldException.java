package pl.edu.sybeto.yadda.client.browser.views.element;

/**
 * A view field was used where it has no meaning.
 */
public class NotSupportedFieldException extends Exception {

    /**
     * Checked, so callers of idxField2Level must catch or declare it.
     */
    private static final long serialVersionUID = 1L;

    public NotSupportedFieldException(String message) {
        super(message);
    }
}
