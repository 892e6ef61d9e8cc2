package pl.edu.sybeto.yadda.aas.client.authn.sched;

import org.opensaml.lite.saml2.core.Assertion;

import pl.edu.sybeto.yadda.aas.client.authn.IServiceAuthenticator;
import pl.edu.sybeto.yadda.aas.client.authn.ServiceAuthenticatorException;

/**
 * Implementations pick a reauthentication time from the assertion and arrange for the given
 * authenticator to run at that time.
 */
public interface IReauthenticationScheduler {

	/**
	 * Evaluates new reauthentication point and schedules it.
	 * 
	 * @param assertion most recently used SAML assertion
	 * @throws ServiceAuthenticatorException on ServiceAuthenticator internal error
	 */
	void scheduleReauthentication(Assertion assertion, IServiceAuthenticator authenticator) throws ServiceAuthenticatorException;
	
}
