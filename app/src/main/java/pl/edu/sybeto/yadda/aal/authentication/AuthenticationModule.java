package pl.edu.sybeto.yadda.aal.authentication;

import pl.edu.sybeto.yadda.aal.AalException;
import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.Authentication;
import pl.edu.sybeto.yadda.aal.AuthenticationRequest;

/**
 * A step of authentication. It serves some modes and runs after the modules it depends on;
 * returning false stops the following modules.
 */
public interface AuthenticationModule {

    String getName();

    String getDescription();

    String[] getModes();

    String[] getDependencies();

    boolean authenticate(AalSession session, AuthenticationRequest request) throws AalException;

    /**
     * Called during refresh with a stored authentication. Returning false stops the following
     * modules for that authentication.
     */
    boolean reauthenticate(AalSession session, Authentication authentication);
}
