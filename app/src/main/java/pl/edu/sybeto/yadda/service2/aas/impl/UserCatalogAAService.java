/*
 * Decides authentication requests against a user catalog and answers Permit or Deny. authenticate
 * reads the query's subject attributes into a map, keeping the first value per attribute id. A
 * subject without a login is allowed only from a configured IP; one with a login is checked by the
 * catalog as a login, password and domain token. permit builds a SAML assertion, valid from now
 * for assertionTTLInSecs, holding roles and, when known, email; deny returns one AAError and no
 * assertion.
 */
package pl.edu.sybeto.yadda.service2.aas.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.Attribute;
import org.opensaml.lite.saml2.core.AttributeStatement;
import org.opensaml.lite.saml2.core.impl.AssertionImpl;
import org.opensaml.lite.saml2.core.impl.AttributeImpl;
import org.opensaml.lite.saml2.core.impl.AttributeStatementImpl;
import org.opensaml.lite.saml2.core.impl.ConditionsImpl;
import org.opensaml.lite.xacml.ctx.AttributeType;
import org.opensaml.lite.xacml.ctx.DecisionType;
import org.opensaml.lite.xacml.ctx.ResultType;
import org.opensaml.lite.xacml.ctx.SubjectType;

import pl.edu.sybeto.yadda.aas.client.AbstractAuthenticationManager;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateRequest;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateResponse;
import pl.edu.sybeto.yadda.service2.aas.IAAService;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;

/**
 * The authentication service of a repository over its user catalog: the login and password of the
 * query's subject (as {@link AbstractAuthenticationManager} sends them) are verified by the catalog;
 * a subject with no login is permitted only from one of the anonymousAddresses. A permit carries an
 * assertion, valid for assertionTTLInSecs, whose attribute statement holds the user's effective
 * roles and email ("yadda:user-profile:roles", "yadda:user-profile:email").
 */
public class UserCatalogAAService implements IAAService {

    /**
     * Names of the two attributes a permit carries; the roles attribute is added to every permit,
     * the email one only when an email is known.
     */
    public static final String ROLES_ATTRIBUTE = "yadda:user-profile:roles";
    public static final String EMAIL_ATTRIBUTE = "yadda:user-profile:email";

    private UserCatalog userCatalog;
    private String defaultDomain;
    /**
     * Empty by default, so a subject without a login is denied until addresses are set; the
     * subject's IP string must match an entry exactly.
     */
    private Set<String> anonymousAddresses = Collections.emptySet();
    /**
     * Lifetime of a permit's assertion; the default 30 * 60 = 1800 seconds makes it valid for half
     * an hour from its issue instant.
     */
    private int assertionTTLInSecs = 30 * 60;

    public AuthenticateResponse authenticate(AuthenticateRequest request) {
        Map<String, String> subject = subject(request);
        String login = subject.get(AbstractAuthenticationManager.SUBJECT_ID);
        String ip = subject.get(AbstractAuthenticationManager.SUBJECT_IP);
        // With no login, password and domain are ignored; an IP in anonymousAddresses gets a
        // permit with no roles and no email.
        if (login == null) {
            if (ip != null && anonymousAddresses.contains(ip)) {
                return permit(null, null);
            }
            // A missing IP also ends here, giving the message "no anonymous access from null".
            return deny("ANONYMOUS_REFUSED", "no anonymous access from " + ip);
        }
        String domain = subject.get(AbstractAuthenticationManager.SUBJECT_DOMAIN);
        // Subjects naming no domain are verified, and their user loaded, in defaultDomain.
        if (domain == null) {
            domain = defaultDomain;
        }
        try {
            // The catalog turns the token into a user id or throws TokenVerificationException,
            // which becomes a TOKEN_REFUSED denial; the user is then loaded with its effective
            // roles part only.
            String userId = userCatalog.verifyToken(new LoginPasswordToken(login, subject.get(AbstractAuthenticationManager.SUBJECT_PASSWORD), domain));
            UserData user = userCatalog.loadUser(userId, domain, UserData.UserDataParts.EFFECTIVE_ROLES);
            // A null user or attribute map becomes an empty map, so a missing email only leaves
            // the email attribute out.
            Map<String, String> attributes = user != null && user.getUser().getAttributes() != null
                    ? user.getUser().getAttributes() : Collections.<String, String> emptyMap();
            return permit(user != null ? user.getEffectiveRoles() : null, attributes.get("email"));
        } catch (TokenVerificationException e) {
            return deny("TOKEN_REFUSED", e.getMessage());
        }
    }

    /** The first value of each attribute of the query's subjects. */
    private static Map<String, String> subject(AuthenticateRequest request) {
        Map<String, String> values = new HashMap<String, String>();
        if (request != null && request.getQuery() != null) {
            for (SubjectType subject : request.getQuery().getSubjects()) {
                for (AttributeType attribute : subject.getAttributes()) {
                    // Attributes with no values are skipped, and an id already seen, in this or an
                    // earlier subject, keeps its first value; a null request or query gives an
                    // empty map.
                    if (!attribute.getAttributeValues().isEmpty() && !values.containsKey(attribute.getAttributeID())) {
                        values.put(attribute.getAttributeID(), attribute.getAttributeValues().get(0).getValue());
                    }
                }
            }
        }
        return values;
    }

    private AuthenticateResponse permit(Collection<String> roles, String email) {
        Assertion assertion = new AssertionImpl();
        // One instant serves as issue time and start of validity, so NotOnOrAfter lies exactly
        // assertionTTLInSecs later.
        DateTime now = new DateTime();
        assertion.setIssueInstant(now);
        assertion.setConditions(new ConditionsImpl());
        assertion.getConditions().setNotBefore(now);
        assertion.getConditions().setNotOnOrAfter(now.plusSeconds(assertionTTLInSecs));
        AttributeStatement statement = new AttributeStatementImpl();
        // Null roles, as for anonymous access, still add the roles attribute, only with no values.
        statement.getAttributes().add(attribute(ROLES_ATTRIBUTE, roles));
        if (email != null) {
            statement.getAttributes().add(attribute(EMAIL_ATTRIBUTE, Collections.singleton(email)));
        }
        assertion.getStatements().add(statement);
        AuthenticateResponse response = new AuthenticateResponse();
        response.setResult(new ResultType(new DecisionType(DecisionType.DECISION.Permit), null));
        response.setSAMLObject(assertion);
        return response;
    }

    private static Attribute attribute(String name, Collection<String> values) {
        Attribute attribute = new AttributeImpl();
        attribute.setName(name);
        if (values != null) {
            attribute.getAttributeValues().addAll(new ArrayList<Serializable>(values));
        }
        return attribute;
    }

    /**
     * A denial carries the Deny decision and one error with the given id and message, and sets no
     * SAML object.
     */
    private static AuthenticateResponse deny(String errorId, String message) {
        AuthenticateResponse response = new AuthenticateResponse();
        response.setResult(new ResultType(new DecisionType(DecisionType.DECISION.Deny), null));
        List<AAError> errors = new ArrayList<AAError>();
        errors.add(new AAError(errorId, message, null));
        response.setErrors(errors);
        return response;
    }

    public void setUserCatalog(UserCatalog userCatalog) {
        this.userCatalog = userCatalog;
    }

    /** Domain of logins that name none. */
    public void setDefaultDomain(String defaultDomain) {
        this.defaultDomain = defaultDomain;
    }

    public void setAnonymousAddresses(Set<String> anonymousAddresses) {
        this.anonymousAddresses = anonymousAddresses;
    }

    public void setAssertionTTLInSecs(int assertionTTLInSecs) {
        this.assertionTTLInSecs = assertionTTLInSecs;
    }
}
