package pl.edu.sybeto.yadda.client.browser.views.element;

/**
 * The view does not know the levels of a hierarchy.
 */
public class NotSupportedHierarchyException extends Exception {

    /**
     * Checked; thrown for any hierarchy id idxField2Level does not list.
     */
    private static final long serialVersionUID = 1L;

    public NotSupportedHierarchyException(String message) {
        super(message);
    }
}
