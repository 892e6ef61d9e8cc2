package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * An operation tried to link users or groups of different domains.
 */
public class CrossDomainOperationException extends Exception {

    private static final long serialVersionUID = 1L;

    public CrossDomainOperationException() {
        // Takes no details, so the message never names the domains involved.
        super("operation across domains is not allowed");
    }
}
