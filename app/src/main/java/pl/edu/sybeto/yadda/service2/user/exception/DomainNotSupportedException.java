package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * The user catalog does not serve the given domain.
 */
public class DomainNotSupportedException extends Exception {

    private static final long serialVersionUID = 1L;

    public DomainNotSupportedException(String domain) {
        // The message carries the refused domain, e.g. "domain not supported: x".
        super("domain not supported: " + domain);
    }
}
