/*
 * The three parts are fixed by the constructor, and the error list is kept as passed, not copied,
 * so changes its owner makes to it show through getErrors.
 */
package pl.edu.sybeto.yadda.aas.client;

import java.util.List;

import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.xacml.ctx.DecisionType;

import pl.edu.sybeto.yadda.service2.aas.AAError;

/** Outcome of a login: the decision, the errors reported and the assertion issued (on permit). */
public class LoginResult {

    private final DecisionType.DECISION decition;

    private final List<AAError> errors;

    /**
     * May be null; AbstractAuthenticationManager leaves it null when the service returned no
     * Assertion.
     */
    private final Assertion assertion;

    public LoginResult(DecisionType.DECISION decition, List<AAError> errors, Assertion assertion) {
        this.decition = decition;
        this.errors = errors;
        this.assertion = assertion;
    }

    public DecisionType.DECISION getDecition() {
        return decition;
    }

    public List<AAError> getErrors() {
        return errors;
    }

    public Assertion getAssertion() {
        return assertion;
    }
}
