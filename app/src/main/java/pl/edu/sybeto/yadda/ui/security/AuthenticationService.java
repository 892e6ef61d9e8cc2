package pl.edu.sybeto.yadda.ui.security;

/**
 * Wrapper for authentication service.
 */
public interface AuthenticationService {
  
  /**
   * Returns true only when the given user and password are accepted.
   */
  public boolean authenticate(String user, String password);

}
