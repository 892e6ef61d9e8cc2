package pl.edu.sybeto.yadda.ui.security;

/**
 * Thrown when a user with the login already exists.
 */
public class UserExistsException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * The message is the only detail carried, and no cause is chained.
   */
  public UserExistsException(String message) {
    super(message);
  }
}
