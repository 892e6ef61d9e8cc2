package pl.edu.sybeto.yadda.repowebeditor.utils.id;

/**
 * Thrown when no id could be made for a new element.
 */
public class IdGenerationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * This is the only constructor, so every instance carries a message and a cause.
     */
    public IdGenerationException(String message, Throwable cause) {
        super(message, cause);
    }
}
