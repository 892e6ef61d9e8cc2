package pl.edu.sybeto.yadda.ui.security;

/**
 * Thrown when the user manager failed.
 */
public class UserManagerException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Carries only a message, and no underlying cause is attached.
   */
  public UserManagerException(String message) {
    super(message);
  }
}
