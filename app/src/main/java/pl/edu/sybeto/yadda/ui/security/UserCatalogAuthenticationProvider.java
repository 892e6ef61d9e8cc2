/*
 * Authenticates a login and password against a UserCatalog and converts the user's effective roles
 * into Spring Security authorities. After rejecting blank input, authenticate verifies a
 * LoginPasswordToken for the configured domain, loads the user with effective roles, and rejects
 * missing or inactive users. It then builds a DefaultUser through DefaultUserHelper and
 * initialises the session manager with it. Each handled outcome is published through the
 * notification service before returning or throwing. All four collaborators come from setters and
 * must be set before use.
 */
package pl.edu.sybeto.yadda.ui.security;

import org.apache.commons.lang.StringUtils;
import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.AuthenticationServiceException;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.GrantedAuthorityImpl;
import org.springframework.security.providers.AuthenticationProvider;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;
import pl.edu.sybeto.yadda.ui.security.impl.DefaultUser;

/**
 * Implementacja dostawcy danych uwierzytelnienia uzywajaca UserCatalog.
 */
public class UserCatalogAuthenticationProvider implements AuthenticationProvider {

  private UserCatalog userCatalog;
  private String domain;  
  private SessionManager sessionManager;
  private NotificationService notificationService;
  
  public Authentication authenticate(Authentication request)
      throws AuthenticationException {


    final String login = request.getName();
    // Credentials must be a String or null; other types fail here with ClassCastException.
    final String password = (String) request.getCredentials();

    // Basic sanity check
    boolean valid = true;
    
    // Both blank checks run before failing, so an empty login and password produce two
    // notifications but only one exception.
    if (StringUtils.isBlank(login)) {
      notificationService
          .publishLocalizedNotification(NotificationLevel.ERROR, "msg.user.noUserLogin");
      valid = false;
    }
    
    
    if (StringUtils.isBlank(password)) {
      notificationService
          .publishLocalizedNotification(NotificationLevel.ERROR, "msg.user.noUserPassword");
      valid = false;
    }

    if (valid) {
      LoginPasswordToken token = new LoginPasswordToken();
      token.setDomain(domain);
      token.setLogin(login);
      token.setPassword(password);

      try {
        // The id returned by verification, not the entered login, is used to load the user, and
        // only the EFFECTIVE_ROLES part is requested.
        String verifiedId = userCatalog.verifyToken(token);
        UserData userData = userCatalog.loadUser(verifiedId, domain, new UserData.UserDataParts[] {UserData.UserDataParts.EFFECTIVE_ROLES});
        // The BadCredentialsException thrown here and below is not among the caught types, so it
        // propagates unchanged; to the caller, a missing user and an inactive user look the same.
        if (userData == null) {
          notificationService
              .publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.noSuchUser", login);
          throw new BadCredentialsException("Bad Credentials");
          
        }
        
        // A null flags collection counts as active.
        if (userData.getUser().getFlags() != null && userData.getUser().getFlags().contains("INACTIVE")) {
          notificationService
          .publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.noSuchUser", login);
          throw new BadCredentialsException("Bad Credentials");
          
        }
        // Array size follows the effective roles, zero when they are null; e.g. roles {A, B} give
        // two authorities in the collection's iteration order.
        GrantedAuthorityImpl[] impls = new GrantedAuthorityImpl[userData.getEffectiveRoles() != null ? userData.getEffectiveRoles().size() : 0];
        if (impls.length > 0) {
          String[] rolesArray = userData.getEffectiveRoles().toArray(new String[userData.getEffectiveRoles().size()]);
          for (int i = 0; i < rolesArray.length; i++) {
            impls[i] = new GrantedAuthorityImpl(rolesArray[i]);
          }
        }
        
        
        // Login and display name come from DefaultUserHelper and may differ from what was typed.
        // Email is the email attribute, possibly null, and the full attribute map is passed along.
        User currentUser = new DefaultUser(DefaultUserHelper.buildUserLogin(userData), "", DefaultUserHelper.buildUserName(userData), userData.getUser().getAttributes().get("email"), userData.getUser().getAttributes());
        sessionManager.init(currentUser);
        
        notificationService
        .publishLocalizedNotification(NotificationLevel.INFO, "msg.login.userLoggedSuccessfully");
        // The returned principal is the login as entered, not the one built for the session user.
        return new UsernamePasswordAuthenticationToken(login, password, impls);
      } catch (TokenVerificationException e) {
        notificationService
        .publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.noSuchUser", login);
        throw new BadCredentialsException("Bad Credentials");
      } catch (SessionManagerException e) {
        notificationService
            .publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.notLoggedUnknowReason");
        throw new AuthenticationServiceException(e.getMessage());
      } catch (UnknownUserException e) {
        notificationService
            .publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.noSuchUser", login);
        throw new BadCredentialsException("Bad Credentials");
      }      
    } else {
      throw new BadCredentialsException("Bad Credentials");
    }


  }

  public boolean supports(Class claz) {
    // Exact class match only; subclasses are rejected because equals is used.
    if (claz.equals(UsernamePasswordAuthenticationToken.class)) {
      return true;
    }
    return false;
  }

  public void setUserCatalog(UserCatalog userCatalog) {
    this.userCatalog = userCatalog;
  }

  /**
   * @param domain The domain to set.
   */
  public void setDomain(String domain) {
    this.domain = domain;
  }

  /**
   * @param sessionManager The sessionManager to set.
   */
  public void setSessionManager(SessionManager sessionManager) {
    this.sessionManager = sessionManager;
  }

  /**
   * @param notificationService The notificationService to set.
   */
  public void setNotificationService(NotificationService notificationService) {
    this.notificationService = notificationService;
  }
  
  
}
