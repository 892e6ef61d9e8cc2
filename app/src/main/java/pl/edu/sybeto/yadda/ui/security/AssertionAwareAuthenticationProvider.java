/*
 * Authenticates a login and password against an IAuthenticationManager and turns the returned
 * assertion into Spring Security authorities. authenticate first rejects blank input, then builds
 * a LoginPasswordToken for the configured domain and logs in. It reads roles and email from the
 * assertion and initialises the session manager with a DefaultUser before returning an
 * authenticated token. Each handled outcome, success or failure, is also published through the
 * notification service. All four collaborators are injected through setters and must be set before
 * authenticate is called.
 */
package pl.edu.sybeto.yadda.ui.security;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.opensaml.lite.xacml.ctx.DecisionType;
import org.springframework.security.Authentication;
import org.springframework.security.AuthenticationException;
import org.springframework.security.AuthenticationServiceException;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.GrantedAuthorityImpl;
import org.springframework.security.providers.AuthenticationProvider;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.aas.client.authn.session.AttributeAssertionExtractionHelper;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;
import pl.edu.sybeto.yadda.ui.security.impl.DefaultUser;

/**
 * Implementacja dostawcy danych uwierzytelnienia uzywajaca
 * AuthenticationManagera. Available user roles are kept in assertion.
 */
public class AssertionAwareAuthenticationProvider implements AuthenticationProvider {

  private IAuthenticationManager authnManager;
  /**
   * Domain placed on every LoginPasswordToken built for a login.
   */
  private String domain;  
  private SessionManager sessionManager;
  private NotificationService notificationService;
  
  public Authentication authenticate(Authentication request)
      throws AuthenticationException {


    final String login = request.getName();
    // The cast means credentials must be a String or null; any other type fails with
    // ClassCastException before any notification is sent.
    final String password = (String) request.getCredentials();

    // Basic sanity check
    boolean valid = true;
    
    // Both checks always run, so a request with an empty login and a blank password publishes two
    // error notifications before the single BadCredentialsException below.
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

        LoginResult result = authnManager.login(token);
        // Any decision other than Permit is a failure. The AuthenticationServiceException thrown
        // here is not one of the caught types, so it leaves the method right after the generic
        // error notification.
        if (!DecisionType.DECISION.Permit.equals(result.getDecition())) {
          notificationService
          .publishLocalizedNotification(NotificationLevel.ERROR, "msg.login.notLoggedUnknowReason");
          String message;
          // Only the first error is reported, with its throwable as the cause; with no errors the
          // message falls back to the decision itself.
          if (result.getErrors().size() > 0) {
            message = "login unsuccessful, error code: " + result.getErrors().get(0).getErrorId() + ", error message: " + result.getErrors().get(0).getMessage();
            throw new AuthenticationServiceException(message, result.getErrors().get(0).getThrowable());
          }
          message = "login unsuccessful, decision: " + result.getDecition();
          throw new AuthenticationServiceException(message);
        }
        GrantedAuthority[] authorities;
        // Each value of the roles attribute becomes one authority in iteration order, e.g. two
        // roles give an array of length two; without an assertion the user gets no authorities.
        if (result.getAssertion() != null) {
          Collection<String> roles = AttributeAssertionExtractionHelper.getValues("yadda:user-profile:roles", result.getAssertion());
          authorities = new GrantedAuthorityImpl[roles.size()];
          int idx = 0;
          for (String role : roles) {
            authorities[idx++] = new GrantedAuthorityImpl(role);
          }
        } else {
          authorities = new GrantedAuthority[0];
        }
        
        Collection<String> emailValues = AttributeAssertionExtractionHelper.getValues("yadda:user-profile:email", result.getAssertion());
        
        // The login doubles as display name, and the first email value is used, or null when there
        // is none. The session is initialised before success is announced, so a failing init
        // yields only an error notification.
        User currentUser = new DefaultUser(login, "", login, emailValues.isEmpty() ? null : emailValues.iterator().next());
        sessionManager.init(currentUser);
        
        notificationService
        .publishLocalizedNotification(NotificationLevel.INFO, "msg.login.userLoggedSuccessfully");
        // The returned token carries the login and password as submitted, together with the
        // authorities built above.
        return new UsernamePasswordAuthenticationToken(login, password, authorities);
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
    // Matches the exact class only; a subclass of UsernamePasswordAuthenticationToken is not
    // supported because equals is used rather than isAssignableFrom.
    if (claz.equals(UsernamePasswordAuthenticationToken.class)) {
      return true;
    }
    return false;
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

  public void setAuthnManager(IAuthenticationManager authnManager) {
    this.authnManager = authnManager;
  }  
  
}
