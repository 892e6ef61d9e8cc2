package pl.edu.sybeto.yadda.service2.paging;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Thrown by {@link PagingService#countAllValues(Token)} when the service cannot count a listing.
 */
public class CountingNotSupportedException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * This extends ServiceException, so a caller that catches ServiceException first also catches
     * this.
     */
    public CountingNotSupportedException(String message) {
        super(message);
    }
}
