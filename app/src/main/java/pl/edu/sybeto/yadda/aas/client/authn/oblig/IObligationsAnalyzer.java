/*
 * Checks the obligations attached to a Permit decision. A result that is not successful makes the
 * authenticator reject the Permit.
 */
package pl.edu.sybeto.yadda.aas.client.authn.oblig;

import org.opensaml.lite.xacml.policy.ObligationsType;

import pl.edu.sybeto.yadda.aas.client.authn.AnalysisResult;
import pl.edu.sybeto.yadda.aas.client.authn.ServiceAuthenticatorException;

public interface IObligationsAnalyzer {
	
	public AnalysisResult analyze(ObligationsType obligations) throws ServiceAuthenticatorException;

}
