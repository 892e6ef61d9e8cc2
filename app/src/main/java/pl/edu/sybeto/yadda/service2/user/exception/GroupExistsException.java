package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * A group with the same name already exists.
 */
public class GroupExistsException extends Exception {

    /**
     * No constructor is declared, so getMessage() returns null.
     */
    private static final long serialVersionUID = 1L;

}
