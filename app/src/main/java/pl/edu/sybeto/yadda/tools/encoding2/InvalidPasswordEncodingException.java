package pl.edu.sybeto.yadda.tools.encoding2;

/**
 * Thrown for a stored password code in an encoding the encoder does not read.
 */
public class InvalidPasswordEncodingException extends Exception {

    /**
     * A fixed serial version keeps serialized instances compatible.
     */
    private static final long serialVersionUID = 1L;

    public InvalidPasswordEncodingException(String message) {
        super(message);
    }
}
