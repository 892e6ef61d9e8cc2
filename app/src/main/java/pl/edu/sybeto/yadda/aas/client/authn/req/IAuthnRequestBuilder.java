/*
 * Builds the authentication request sent to the AA service from an optional property map, and
 * names the builder with an identifier string.
 */
package pl.edu.sybeto.yadda.aas.client.authn.req;

import java.util.Map;

import pl.edu.sybeto.yadda.aas.client.authn.ServiceAuthenticatorException;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateRequest;

public interface IAuthnRequestBuilder {
	
	public AuthenticateRequest buildAuthnRequest(Map<String, Object> properties) throws ServiceAuthenticatorException;
	
	public String identify();

}
