package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * An operation scoped to one domain was called without a domain.
 */
public class DomainNotSpecifiedException extends Exception {

    private static final long serialVersionUID = 1L;

    public DomainNotSpecifiedException() {
        // Fixed message, since there is no domain value to report.
        super("domain not specified");
    }
}
