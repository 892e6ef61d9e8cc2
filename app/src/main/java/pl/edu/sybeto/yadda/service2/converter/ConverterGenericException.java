package pl.edu.sybeto.yadda.service2.converter;

/**
 * Base exception of the converter, with the code of the error.
 */
public class ConverterGenericException extends Exception {

    private static final long serialVersionUID = 1L;

    private String code;

    /**
     * Leaves the code null, and the error response built from it then carries a null code.
     */
    public ConverterGenericException() {
    }

    public ConverterGenericException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
