package pl.edu.sybeto.yadda.ui.messaging;

/**
 * Raised when an application event cannot give one of its properties.
 */
public class EventException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a message is carried, and no cause is kept.
     */
    public EventException(String message) {
        super(message);
    }
}
