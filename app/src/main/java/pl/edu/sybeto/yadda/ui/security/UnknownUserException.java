package pl.edu.sybeto.yadda.ui.security;

/**
 * Thrown when the user is not known.
 */
public class UnknownUserException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * UserCatalogSessionManager passes the unknown login as the message.
   */
  public UnknownUserException(String message) {
    super(message);
  }
}
