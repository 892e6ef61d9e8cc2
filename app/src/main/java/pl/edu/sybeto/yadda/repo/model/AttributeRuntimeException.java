package pl.edu.sybeto.yadda.repo.model;

/**
 * Thrown when element attributes cannot be read from or written to their serialized form.
 */
public class AttributeRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 2986094227611645025L;

    /**
     * Unchecked, so callers of getAttributeSet are not forced to catch it.
     */
    public AttributeRuntimeException(String msg) {
        super(msg);
    }

    public AttributeRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
