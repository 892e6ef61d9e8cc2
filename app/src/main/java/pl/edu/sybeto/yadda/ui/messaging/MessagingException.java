package pl.edu.sybeto.yadda.ui.messaging;

/**
 * Raised by the messaging context when a message cannot be validated or routed.
 */
public class MessagingException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a message is kept; this constructor offers no way to attach a cause.
     */
    public MessagingException(String message) {
        super(message);
    }
}
