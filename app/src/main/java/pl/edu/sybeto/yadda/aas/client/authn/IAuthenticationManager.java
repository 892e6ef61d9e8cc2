package pl.edu.sybeto.yadda.aas.client.authn;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/** Logs a client in at the authentication service with a security token. */
public interface IAuthenticationManager {

    /**
     * A denied or failed login shows in the result's decision and errors.
     */
    LoginResult login(SecurityToken token);
}
