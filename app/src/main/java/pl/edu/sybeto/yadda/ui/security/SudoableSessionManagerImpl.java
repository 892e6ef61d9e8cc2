/*
 * Forwards every SessionManager call to whichever of two delegates is current. afterPropertiesSet
 * and sudoUnbind select the default manager, and sudoBind selects the sudo manager. The choice
 * stays in effect for all later calls on this instance until it is switched again. Properties, the
 * current user and login state therefore come from whichever delegate is selected at the moment of
 * each call.
 */
package pl.edu.sybeto.yadda.ui.security;

import java.io.Serializable;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;

public class SudoableSessionManagerImpl implements SudoableSessionManager, InitializingBean {


  protected SessionManager defaultSessionManager;
  protected SessionManager sudoSessionManager;

  /**
   * Null until afterPropertiesSet runs, so both delegates must be injected and that method called
   * before any forwarded method is used.
   */
  private SessionManager currentSessionManager;

  /*
   * (non-Javadoc)
   * 
   * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
   */
  public void afterPropertiesSet() throws Exception {
    currentSessionManager = defaultSessionManager;
  }

  /**
   * A single field is shared by all callers: after this call, e.g. getUserProperty reads from
   * sudoSessionManager until sudoUnbind, even for callers that did not bind.
   */
  public void sudoBind() {
    currentSessionManager = sudoSessionManager;
  }

  public void sudoUnbind() {
    currentSessionManager = defaultSessionManager;
  }

  public void changePassword(String oldPassword, String newPassword) throws SessionManagerException {
    currentSessionManager.changePassword(oldPassword, newPassword);
  }

  public void changeUserData(String newName, String newEmail, String newPassword) {
    currentSessionManager.changeUserData(newName, newEmail, newPassword);
  }

  public void changeUserData(String newName, String newEmail, String newPassword,Map<String,String> attributes) {
    currentSessionManager.changeUserData(newName, newEmail, newPassword,attributes);
  }
  public ConfigurationService getConfigurationService() {
    return currentSessionManager.getConfigurationService();
  }

  public User getCurrentUser() {
    return currentSessionManager.getCurrentUser();
  }

  public Serializable getUserProperty(String name) {
    return currentSessionManager.getUserProperty(name);
  }

  /**
   * Initialises only the currently selected delegate; the other one keeps its own state.
   */
  public void init(User currentUser) throws SessionManagerException, UnknownUserException{
    currentSessionManager.init(currentUser);
  }

  public void login(String login, String password) throws SessionManagerException, UnknownUserException {
    currentSessionManager.login(login, password);
  }

  public boolean isLoggedIn() {
    return currentSessionManager.isLoggedIn();
  }

  public void logout() throws SessionManagerException {
    currentSessionManager.logout();
  }

  public void resetPasword() throws SessionManagerException {
    currentSessionManager.resetPasword();
  }

  public void setUserProperty(String name, Serializable object) {
    currentSessionManager.setUserProperty(name, object);
  }

  public void setDefaultSessionManager(SessionManager defaultSessionManager) {
    this.defaultSessionManager = defaultSessionManager;
  }

  public void setSudoSessionManager(SessionManager sudoSessionManager) {
    this.sudoSessionManager = sudoSessionManager;
  }

}
