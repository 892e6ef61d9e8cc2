package pl.edu.sybeto.model.transformers;

import pl.edu.sybeto.yadda.common.YaddaException;

/** A metadata transformation failed (for example the input is not well-formed). */
public class TransformationException extends YaddaException {
    private static final long serialVersionUID = 1L;

    public TransformationException(String message) {
        super(message);
    }

    public TransformationException(String message, Throwable cause) {
        super(message, cause);
    }

    public TransformationException(Throwable cause) {
        super(cause);
    }
}
