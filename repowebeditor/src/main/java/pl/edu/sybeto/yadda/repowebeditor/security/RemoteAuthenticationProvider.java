package pl.edu.sybeto.yadda.repowebeditor.security;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.AbstractUserDetailsAuthenticationProvider;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Logs a user of the login form in through the {@link RemoteAuthenticationService}: it checks the
 * password and gives the user's details, which become the principal.
 */
public class RemoteAuthenticationProvider extends AbstractUserDetailsAuthenticationProvider {

    private final RemoteAuthenticationService remoteAuthenticationService;

    public RemoteAuthenticationProvider(RemoteAuthenticationService remoteAuthenticationService) {
        this.remoteAuthenticationService = remoteAuthenticationService;
    }

    /**
     * The base class calls this first and then the check below. An AuthenticationException thrown
     * by the remote service ends the login here.
     */
    @Override
    protected UserDetails retrieveUser(String username, UsernamePasswordAuthenticationToken authentication) {
        // The token's credentials are passed as text. This is the only place the password is
        // checked.
        return remoteAuthenticationService.authenticate(username, String.valueOf(authentication.getCredentials()));
    }

    @Override
    protected void additionalAuthenticationChecks(UserDetails userDetails, UsernamePasswordAuthenticationToken authentication) {
        // the password was checked by the remote service in retrieveUser
    }
}
