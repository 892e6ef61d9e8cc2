package pl.edu.sybeto.yadda.ui;

import pl.edu.sybeto.yadda.common.YaddaException;

/**
 * Failure of the portal in getting the data of a page.
 */
public class YaddaUIException extends YaddaException {

    private static final long serialVersionUID = 1L;

    /**
     * The only constructor takes a cause, so every instance wraps another failure.
     */
    public YaddaUIException(Throwable cause) {
        super(cause);
    }
}
