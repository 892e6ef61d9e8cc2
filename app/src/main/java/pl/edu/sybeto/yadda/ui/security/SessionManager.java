/*
 * Contract for per-session user state: init binds a User, login authenticates and binds one,
 * logout ends the session, and named Serializable properties can be stored and read in between. It
 * also covers password reset and change, edits to name, email, password and attributes, and access
 * to a ConfigurationService.
 */
package pl.edu.sybeto.yadda.ui.security;

import java.io.Serializable;
import java.util.Map;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;

public interface SessionManager {

  /**
   * AssertionAwareAuthenticationProvider and UserCatalogAuthenticationProvider call this after a
   * successful check; it may reject the user with UnknownUserException.
   */
  public void init(User currentUser) throws SessionManagerException, UnknownUserException;

  /** Logs in the user of the given login and password (init with that user). */
  public void login(String login, String password) throws SessionManagerException, UnknownUserException;
  
  public void logout() throws SessionManagerException;

  public Serializable getUserProperty(String name);

  public void setUserProperty(String name, Serializable object);

  public void resetPasword() throws SessionManagerException;

  public void changePassword(String oldPassword, String newPassword) throws SessionManagerException;;

  public User getCurrentUser();

  public boolean isLoggedIn();

  public void changeUserData(String newName, String newEmail, String newPassword);
  
  public void changeUserData(String newName, String newEmail, String newPassword, Map<String, String> attributes);

  public ConfigurationService getConfigurationService();

}
