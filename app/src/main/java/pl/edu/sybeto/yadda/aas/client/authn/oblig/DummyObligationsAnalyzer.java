/*
 * Obligations analyzer that accepts any obligations, including null, without inspecting them, and
 * logs a warning on every call. It gives the same outcome as leaving the authenticator's analyzer
 * unset; the only difference is the warning.
 */
package pl.edu.sybeto.yadda.aas.client.authn.oblig;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.policy.ObligationsType;

import pl.edu.sybeto.yadda.aas.client.authn.AnalysisResult;
import pl.edu.sybeto.yadda.aas.client.authn.ServiceAuthenticatorException;

public class DummyObligationsAnalyzer implements IObligationsAnalyzer {

	private final Logger log = Logger.getLogger(getClass());
	
	@Override
	public AnalysisResult analyze(ObligationsType obligations) throws ServiceAuthenticatorException {
		log.warn("currently no obligations analysis is performed!");
		return new AnalysisResult(true);
	}

}
