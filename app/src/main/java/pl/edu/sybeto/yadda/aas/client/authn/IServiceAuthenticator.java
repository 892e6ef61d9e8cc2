/*
 * Contract for authenticating a service, and for authenticating it again while replacing the
 * assertion with the given id.
 */
package pl.edu.sybeto.yadda.aas.client.authn;

public interface IServiceAuthenticator {

	public void authenticateService() throws ServiceAuthenticatorException;
	
	public void reauthenticateService(String staleAssertionId) throws ServiceAuthenticatorException;

}
