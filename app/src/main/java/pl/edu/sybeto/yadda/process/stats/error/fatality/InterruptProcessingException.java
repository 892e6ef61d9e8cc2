package pl.edu.sybeto.yadda.process.stats.error.fatality;

/**
 * Thrown by a node to stop the whole process run, not only the item at hand.
 */
public class InterruptProcessingException extends Exception {

    /**
     * This is the fixed version number for Java serialization of this exception.
     */
    private static final long serialVersionUID = 1L;

    public InterruptProcessingException(String message) {
        super(message);
    }
}
