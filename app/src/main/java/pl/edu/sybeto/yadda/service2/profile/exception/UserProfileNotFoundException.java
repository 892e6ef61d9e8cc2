/*
 * Checked exception naming the user whose profile is missing, e.g. "user profile not found: u1".
 */
package pl.edu.sybeto.yadda.service2.profile.exception;

/**
 * User profile not found.
 */
public class UserProfileNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserProfileNotFoundException(String userId) {
        super("user profile not found: " + userId);
    }
}
