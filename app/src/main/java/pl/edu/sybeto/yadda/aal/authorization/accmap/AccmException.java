package pl.edu.sybeto.yadda.aal.authorization.accmap;

/** An access map could not be read or evaluated. */
public class AccmException extends Exception {

    private static final long serialVersionUID = 1L;

    public AccmException(String message) {
        super(message);
    }

    /**
     * This wraps reflection failures from AccessMap.addMethod.
     */
    public AccmException(Throwable cause) {
        super(cause);
    }
}
