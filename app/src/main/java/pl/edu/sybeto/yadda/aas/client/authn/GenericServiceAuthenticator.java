/*
 * Authenticates this service against an AA service and keeps the resulting assertion current. Each
 * call builds a request with the request builder, passing null properties, sends it through
 * authnService, and passes the response to analyze. When the decision is Permit and the
 * obligations pass, any assertion in the response is stored in the holder, the stale one named by
 * the caller is removed, and the scheduler receives the new assertion together with this
 * authenticator. authnService and requestBuilder are used on every call, while the holder and
 * scheduler are used only when an assertion arrives. A failure either throws or is logged,
 * depending on breakOnFailure.
 */
package pl.edu.sybeto.yadda.aas.client.authn;

import java.util.List;

import org.apache.log4j.Logger;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.xacml.ctx.DecisionType;
import org.opensaml.lite.xacml.policy.ObligationsType;

import pl.edu.sybeto.yadda.aas.client.IAssertionHolder;
import pl.edu.sybeto.yadda.aas.client.authn.oblig.IObligationsAnalyzer;
import pl.edu.sybeto.yadda.aas.client.authn.req.IAuthnRequestBuilder;
import pl.edu.sybeto.yadda.aas.client.authn.sched.IReauthenticationScheduler;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateResponse;
import pl.edu.sybeto.yadda.service2.aas.IAAService;

public class GenericServiceAuthenticator implements IServiceAuthenticator {

	private final Logger log = Logger.getLogger(getClass());
	
	private IAAService authnService;
	
	private IAuthnRequestBuilder requestBuilder;
	
	private IAssertionHolder assertionHolder;
	
	private IReauthenticationScheduler reauthnScheduler;
	
	private IObligationsAnalyzer obligationsAnalyzer;
	
	/**
	 * When true, a failed authentication throws ServiceAuthenticatorException. When false, it only
	 * logs a warning and returns normally, leaving the holder and scheduler untouched.
	 */
	private boolean breakOnFailure = true; 
	
	@Override
	public void authenticateService() throws ServiceAuthenticatorException {
		// A first authentication has no earlier assertion to drop, so null skips the removal step
		// in analyze.
		reauthenticateService(null);
	}
	
	@Override
	public void reauthenticateService(String staleAssertionId) throws ServiceAuthenticatorException {
		AuthenticateResponse response = authnService.authenticate(requestBuilder.buildAuthnRequest(null));
		AnalysisResult result = analyze(response, staleAssertionId);
		// A null result from an overriding analyze counts as a failure, and its message then reads
		// "null".
		if (result != null && result.success) {
			log.debug("service successfully authenticated!");
		} else {
			String message = "Service authentication failed: "+ (result != null ? result.message : null);
			if (breakOnFailure) {
				throw new ServiceAuthenticatorException(message);			
			} else {
				log.warn(message);
			}
		}		
	}

	/**
	 * Returns a failure for a null response, for a response without a decision, for a non-Permit
	 * decision (after logging its errors) and for rejected obligations. Any other case is a
	 * success, including a Permit whose SAML object is missing or is not an Assertion; that case
	 * only logs a warning.
	 */
	protected AnalysisResult analyze(AuthenticateResponse response, String staleAssertionId) throws ServiceAuthenticatorException {
		if (response != null) {
			if (response.getResult() != null && response.getResult().getDecision() != null) {
				if (response.getResult().getDecision().getDecision() == DecisionType.DECISION.Permit) {
					//NOTE: obligations analysis for permit is a must-do
					AnalysisResult obligAnalResult = analyzeAuthnPermitObligations(response.getResult().getObligations());
					// Rejected obligations return before anything is stored or scheduled, so the
					// previous assertion and schedule stay as they were.
					if (!obligAnalResult.isSuccess()) {
						return obligAnalResult;
					}
					
					Assertion assertion = null;
					if (response.getSAMLObject() != null && response.getSAMLObject() instanceof Assertion) {
						assertion = (Assertion) response.getSAMLObject();
						// The new assertion is stored before the stale one is removed, so the old
						// assertion remains available until its replacement is in place.
						assertionHolder.addOrReplace(assertion);
						log.debug("new authenctication assertion stored: "+ assertion.getID());
						
						//NOTE: remove stale assertion if exists!
						if (staleAssertionId != null) {
							assertionHolder.remove(staleAssertionId);
							log.debug("old authenctication assertion removed: "+ staleAssertionId);
						}
						
						//NOTE: reschedule reauthentication!
						reauthnScheduler.scheduleReauthentication(assertion, this);
					} else {
						log.warn("expected authn assertion got: " + (response.getSAMLObject() != null ? response.getSAMLObject().getClass().getName() : null));
					}
					// Success is returned even when no assertion arrived; in that case the stale
					// assertion is kept and nothing is rescheduled.
					return new AnalysisResult(true);
				} else {
					logErrors(response.getErrors());
					// The failure message carries the decision value as text, and no assertion is
					// stored or removed.
					return new AnalysisResult(false, "decision "+ response.getResult().getDecision().getDecision());
				}
			} else {
				//NOTE: invalid response!
				return new AnalysisResult(false, "invalid response: no decision found!");
			}
		} else {
			return new AnalysisResult(false, "null authentication response");
		}
	}
	
	protected void logErrors(List<AAError> errors) {
		// A null or empty error list logs nothing.
		if (errors != null && errors.size() > 0) {
			for (AAError currentError : errors) {
				// Each error is logged at error level with its throwable attached, so stack traces
				// from the service side appear in the log.
				log.error(currentError.getErrorId() +':'+ currentError.getMessage(), currentError.getThrowable());
			}
		}
	}
	
	protected AnalysisResult analyzeAuthnPermitObligations(ObligationsType obligations) throws ServiceAuthenticatorException {
		// With no analyzer configured, the obligations of a Permit are accepted without
		// inspection.
		if (obligationsAnalyzer == null) {
			return new AnalysisResult(true);
		} else {
			return obligationsAnalyzer.analyze(obligations);
		}
	}
	
	public void setAuthnService(IAAService authnService) {
		this.authnService = authnService;
	}
	
	public void setRequestBuilder(IAuthnRequestBuilder requestBuilder) {
		this.requestBuilder = requestBuilder;
	}

	public void setAssertionHolder(IAssertionHolder assertionHolder) {
		this.assertionHolder = assertionHolder;
	}
	
	public void setBreakOnFailure(boolean breakOnFailure) {
		this.breakOnFailure = breakOnFailure;
	}
	
	public void setObligationsAnalyzer(IObligationsAnalyzer obligationsAnalyzer) {
		this.obligationsAnalyzer = obligationsAnalyzer;
	}

	public void setReauthnScheduler(IReauthenticationScheduler reauthnScheduler) {
		this.reauthnScheduler = reauthnScheduler;
	}
	
}
