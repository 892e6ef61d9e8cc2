/*
 * Checked exception for a failed user profile export, carrying only a message and no cause.
 */
package pl.edu.sybeto.yadda.service2.profile.exception;

/**
 * User profile export failed.
 */
public class UserProfileExportException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserProfileExportException(String message) {
        super(message);
    }
}
