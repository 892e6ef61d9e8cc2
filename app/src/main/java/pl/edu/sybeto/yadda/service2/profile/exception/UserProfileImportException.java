/*
 * Checked exception for a failed user profile import, carrying only a message and no cause.
 */
package pl.edu.sybeto.yadda.service2.profile.exception;

/**
 * User profile import failed.
 */
public class UserProfileImportException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserProfileImportException(String message) {
        super(message);
    }
}
