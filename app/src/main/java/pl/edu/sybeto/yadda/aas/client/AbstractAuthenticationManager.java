/*
 * Turns a security token into an XACML subject, pairs it with a fixed authenticate action and
 * sends the query to the injected service, then maps the response to a LoginResult. Subclasses
 * only supply handlePermitInternally, which runs solely on Permit, and the service must be set
 * through setAuthnService before login is called. Attributes with null values are left out rather
 * than sent empty.
 */
package pl.edu.sybeto.yadda.aas.client;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.xacml.XACMLRequestBuilder;
import org.opensaml.lite.xacml.ctx.ActionType;
import org.opensaml.lite.xacml.ctx.AttributeType;
import org.opensaml.lite.xacml.ctx.AttributeValueType;
import org.opensaml.lite.xacml.ctx.DecisionType;
import org.opensaml.lite.xacml.ctx.SubjectType;
import org.opensaml.lite.xacml.ctx.impl.ActionTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.AttributeTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.AttributeValueTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.SubjectTypeImpl;

import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateRequest;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateResponse;
import pl.edu.sybeto.yadda.service2.aas.IAAService;
import pl.edu.sybeto.yadda.service2.user.token.AnonymousToken;
import pl.edu.sybeto.yadda.service2.user.token.IpAwareLoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/**
 * Logs in at the remote authentication service: the token becomes the subject of an XACML
 * "authenticate" query; on Permit the issued assertion is handed to {@link #handlePermitInternally}.
 */
public abstract class AbstractAuthenticationManager implements IAuthenticationManager {

    public static final String SUBJECT_ID = "urn:oasis:names:tc:xacml:1.0:subject:subject-id";
    public static final String SUBJECT_PASSWORD = "urn:yadda:subject:password";
    public static final String SUBJECT_DOMAIN = "urn:yadda:subject:domain";
    public static final String SUBJECT_IP = "urn:oasis:names:tc:xacml:1.0:subject:authn-locality:ip-address";
    private static final String STRING = "http://www.w3.org/2001/XMLSchema#string";

    protected IAAService authnService;

    public LoginResult login(SecurityToken token) {
        // The query has no resource and no environment part, only the subject built from the token
        // and the authenticate action.
        AuthenticateResponse response = authnService.authenticate(new AuthenticateRequest(
            XACMLRequestBuilder.buildXACMLAuthzDecisionQueryType(new SubjectType[] {subject(token)}, null,
                action(), null)));
        List<AAError> errors = new ArrayList<AAError>();
        // Any missing link from the response down to its decision ends the login as Indeterminate
        // with a NO_DECISION error and no assertion; errors the service sent are not read in this
        // case.
        if (response == null || response.getResult() == null || response.getResult().getDecision() == null) {
            errors.add(new AAError("NO_DECISION", "authentication service gave no decision", null));
            return new LoginResult(DecisionType.DECISION.Indeterminate, errors, null);
        }
        if (response.getErrors() != null) {
            errors.addAll(response.getErrors());
        }
        DecisionType.DECISION decision = response.getResult().getDecision().getDecision();
        // An assertion is kept only when the returned SAML object is one; otherwise the result
        // carries null, even on Permit.
        Assertion assertion = response.getSAMLObject() instanceof Assertion ? (Assertion) response.getSAMLObject() : null;
        if (decision == DecisionType.DECISION.Permit) {
            try {
                handlePermitInternally(token, assertion);
            } catch (Exception e) {
                errors.add(new AAError("PERMIT_HANDLING", e.getMessage(), e));
                return new LoginResult(DecisionType.DECISION.Indeterminate, errors, assertion);
            }
        }
        // Deny, NotApplicable and the like pass through unchanged, together with the service's
        // errors and any assertion.
        return new LoginResult(decision, errors, assertion);
    }

    /** Keeps what a permitted login brings (e.g. stores the assertion in the session). */
    protected abstract void handlePermitInternally(SecurityToken securityToken, Assertion assertion) throws Exception;

    protected SubjectType subject(SecurityToken token) {
        SubjectType subject = new SubjectTypeImpl();
        subject.setSubjectCategory("urn:oasis:names:tc:xacml:1.0:subject-category:access-subject");
        // A login-password token yields id, password and domain attributes, plus the IP when it is
        // also an IP-aware token; an anonymous token yields only the IP; any other token leaves
        // the subject with just its category.
        if (token instanceof LoginPasswordToken) {
            LoginPasswordToken lp = (LoginPasswordToken) token;
            add(subject, SUBJECT_ID, lp.getLogin());
            add(subject, SUBJECT_PASSWORD, lp.getPassword());
            add(subject, SUBJECT_DOMAIN, lp.getDomain());
            if (token instanceof IpAwareLoginPasswordToken) {
                add(subject, SUBJECT_IP, ((IpAwareLoginPasswordToken) token).getIp());
            }
        } else if (token instanceof AnonymousToken) {
            add(subject, SUBJECT_IP, ((AnonymousToken) token).getIp());
        }
        return subject;
    }

    private static ActionType action() {
        ActionType action = new ActionTypeImpl();
        add(action, "urn:oasis:names:tc:xacml:1.0:action:action-id", "authenticate");
        return action;
    }

    private static void add(ActionType target, String id, String value) {
        // Null values add nothing, so e.g. a login without a domain sends no domain attribute at
        // all.
        if (value == null) {
            return;
        }
        // Each attribute is typed as an XML Schema string and carries exactly one value.
        AttributeType attr = new AttributeTypeImpl();
        attr.setAttributeID(id);
        attr.setDataType(STRING);
        AttributeValueType v = new AttributeValueTypeImpl();
        v.setValue(value);
        attr.getAttributeValues().add(v);
        target.getAttributes().add(attr);
    }

    public void setAuthnService(IAAService authnService) {
        this.authnService = authnService;
    }
}
