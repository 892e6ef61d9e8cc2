/*
 * Builds its message from the user id. The second constructor appends the domain to the same text.
 */
package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * No user with the given id exists.
 */
public class UserNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserNotFoundException(String id) {
        super("user not found: " + id);
    }

    public UserNotFoundException(String id, String domain) {
        super("user not found: " + id + " in domain " + domain);
    }
}
