package pl.edu.sybeto.yadda.repowebeditor.security;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Checks a login and password against a remote authentication service and gives the details of
 * the user logged in.
 */
public interface RemoteAuthenticationService {

    /**
     * Throws when the login is refused. Otherwise returns the details that become the principal.
     */
    UserDetails authenticate(String login, String password) throws AuthenticationException;
}
