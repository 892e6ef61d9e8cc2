package pl.edu.sybeto.model.transformers.polindex;

import java.util.Arrays;

/** The conversion to the polindex format failed; the error code says why, the arguments name the data. */
public class PolindexException extends Exception {
    private static final long serialVersionUID = 1L;

    public enum ErrorCode {
        /** A reference is not a valid polindex citation (arguments: article id, reference text). */
        NOT_VALID_REFERENCE,
        /** No article to export. */
        EMPTY_LIST_OF_ARTICLES
    }

    public PolindexException(ErrorCode errorCode, String... arguments) {
        // The message is the code name, followed by the arguments when there are any; for example,
        // "NOT_VALID_REFERENCE [id, text]".
        super(arguments.length == 0 ? errorCode.name() : errorCode.name() + " " + Arrays.toString(arguments));
    }
}
