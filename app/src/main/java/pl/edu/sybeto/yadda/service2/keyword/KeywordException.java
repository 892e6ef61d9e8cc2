/*
 * Failure type of the keyword service carrying a string code next to its message, so responses can
 * report the kind of error as well as the text.
 */
package pl.edu.sybeto.yadda.service2.keyword;

/**
 * Failure inside the keyword service, with an error code for service responses.
 */
public class KeywordException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final String DEFAULT_CODE = "error";

    /**
     * Stays DEFAULT_CODE for the no-argument constructor and every constructor that takes no code.
     */
    protected String code = DEFAULT_CODE;

    public KeywordException() {
    }

    public KeywordException(String message) {
        this(DEFAULT_CODE, message, null);
    }

    public KeywordException(String message, Throwable cause) {
        this(DEFAULT_CODE, message, cause);
    }

    public KeywordException(String code, String message) {
        this(code, message, null);
    }

    /**
     * The other constructors all end here; a null code is stored as null.
     */
    public KeywordException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
