/*
 * Checked exception for session manager failures; the authentication providers turn it into an
 * AuthenticationServiceException carrying only its message.
 */
package pl.edu.sybeto.yadda.ui.security;

public class SessionManagerException extends Exception {

  public SessionManagerException() {
    super();
  }

  public SessionManagerException(String message, Throwable cause) {
    super(message, cause);
  }

  public SessionManagerException(String message) {
    super(message);
  }

  public SessionManagerException(Throwable cause) {
    super(cause);
  }
  
  
}
