package pl.edu.sybeto.yadda.service2.user.exception;

import pl.edu.sybeto.yadda.service2.user.model.User;

/**
 * A user with the same id already exists.
 */
public class UserExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserExistsException(User user) {
        // The message uses the user's toString; a null user prints "null".
        super("user already exists: " + user);
    }
}
