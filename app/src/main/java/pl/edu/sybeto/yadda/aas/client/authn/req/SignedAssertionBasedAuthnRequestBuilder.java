/*
 * Builds an XACML authorization decision query from three parts: the subject id "service", the
 * action "authenticate", and the module version as an environment attribute. It then attaches a
 * freshly signed SAML assertion as the request header. The assertion carries only validity
 * conditions, starting at the provider's current time and ending assertionTTLInSecs later. Signing
 * uses the key store's internal signing credential, and a SignatureException is rethrown as
 * ServiceAuthenticatorException. The key store, signer and date-time provider are marked
 * @Required, and the properties map is never read.
 */
package pl.edu.sybeto.yadda.aas.client.authn.req;

import java.util.Map;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.impl.AssertionImpl;
import org.opensaml.lite.saml2.core.impl.ConditionsImpl;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.signature.ISigner;
import org.opensaml.lite.signature.Signature;
import org.opensaml.lite.signature.exc.SignatureException;
import org.opensaml.lite.signature.impl.SignatureImpl;
import org.opensaml.lite.xacml.XACMLRequestBuilder;
import org.opensaml.lite.xacml.ctx.ActionType;
import org.opensaml.lite.xacml.ctx.AttributeType;
import org.opensaml.lite.xacml.ctx.AttributeValueType;
import org.opensaml.lite.xacml.ctx.EnvironmentType;
import org.opensaml.lite.xacml.ctx.SubjectType;
import org.opensaml.lite.xacml.ctx.impl.ActionTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.AttributeTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.AttributeValueTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.EnvironmentTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.SubjectTypeImpl;
import org.opensaml.lite.xacml.profile.saml.XACMLAuthzDecisionQueryType;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.aas.client.authn.ServiceAuthenticatorException;
import pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore;
import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateRequest;
import pl.edu.sybeto.yadda.service2.aas.AuthenticateRequestHeader;

/**
 * Builds signed assertion based authentication requests. 
 * 
 */
public class SignedAssertionBasedAuthnRequestBuilder implements IAuthnRequestBuilder {

	private final Logger log = Logger.getLogger(getClass());

	/** current authn module version */
	private static final String AUTHN_MODULE_VERSION = "0.0.2";
	
	/** default time to live for authn assertion (5 secs default) */ 
	private static final int DEFAULT_ASSERTION_TTL_SECS = 5;
	
	private IInternalKeyStore<Credential> keyStore;
	
	private ISigner signer; 
	
	private IDateTimeProvider dateTimeProvider;
	
	/**
	 * The TTL is given in seconds and converted to milliseconds in createAssertion. It stays at 5
	 * unless the setter is called.
	 */
	private int assertionTTLInSecs = DEFAULT_ASSERTION_TTL_SECS;
	
	public AuthenticateRequest buildAuthnRequest(Map<String, Object> properties) throws ServiceAuthenticatorException {
		//NOTE: should SAMLx when there is standardized api for SAMLx...
		
		//NOTE: subject must described 'x' who is asking for authn
		SubjectType samlSubject = new SubjectTypeImpl();
		samlSubject.setSubjectCategory("urn:oasis:names:tc:xacml:1.0:subject-category:access-subject");
		
		// Each attribute pairs an XACML attribute id with the XML Schema string type and exactly
		// one value; the action and environment attributes follow the same pattern.
		AttributeType subjectAttr1 = new AttributeTypeImpl();
		subjectAttr1.setAttributeID("urn:oasis:names:tc:xacml:1.0:subject:subject-id");
		subjectAttr1.setDataType("http://www.w3.org/2001/XMLSchema#string");
		AttributeValueType subjectAttr1Value = new AttributeValueTypeImpl();
		subjectAttr1Value.setValue("service");
		subjectAttr1.getAttributeValues().add(subjectAttr1Value);
		samlSubject.getAttributes().add(subjectAttr1);

		//NOTE: action can be empty here but we can be quite strict...
		ActionType action = new ActionTypeImpl();
		
		AttributeType actionAttr1 = new AttributeTypeImpl();
		actionAttr1.setAttributeID("urn:oasis:names:tc:xacml:1.0:action:action-id");
		actionAttr1.setDataType("http://www.w3.org/2001/XMLSchema#string");
		AttributeValueType actionAttr1Value = new AttributeValueTypeImpl();
		actionAttr1Value.setValue("authenticate");
		actionAttr1.getAttributeValues().add(actionAttr1Value);
		
		action.getAttributes().add(actionAttr1);

		//NOTE: we can pass aas-version as an environment attribute!
		EnvironmentType envVersion = new EnvironmentTypeImpl();
		AttributeType envAttrVersion = new AttributeTypeImpl();
		envAttrVersion.setAttributeID("urn:oasis:names:tc:xacml:1.0:environment:policy:version");
		envAttrVersion.setDataType("http://www.w3.org/2001/XMLSchema#string");
		AttributeValueType envAttrVersionValue = new AttributeValueTypeImpl();
		// The same constant feeds identify, so the identifier and this environment attribute
		// always carry the same version.
		envAttrVersionValue.setValue(AUTHN_MODULE_VERSION);
		envAttrVersion.getAttributeValues().add(envAttrVersionValue);
		envVersion.getAttributes().add(envAttrVersion);

		// The resource argument is null, so the query has a subject, an action and an environment
		// but no resource.
		XACMLAuthzDecisionQueryType authnQuery = XACMLRequestBuilder.buildXACMLAuthzDecisionQueryType(
				new SubjectType[] {samlSubject}, null, action, envVersion);
		
		// The signed header is added only after the whole query is built.
		return attachSignedAssertion(new AuthenticateRequest(authnQuery));
	}

	public AuthenticateRequest attachSignedAssertion(AuthenticateRequest request) throws ServiceAuthenticatorException {
		try {
			Assertion assertion = createAssertion();
			Signature signature = new SignatureImpl();
			// The signature is registered with the assertion before createSignature runs, which
			// ties the signature to that assertion.
			signature.register(assertion);
			// The signing credential is fetched from the key store on every call rather than
			// cached here.
			signer.createSignature(keyStore.getInternalSigningCredential(), signature);
			// The header is set only after signing succeeds. If signing throws, the request is
			// left without a header and is not returned.
			request.setHeader(new AuthenticateRequestHeader(assertion));
			return request;
		} catch (SignatureException e) {
			throw new ServiceAuthenticatorException("Problem occured when creating signed assertion", e);
		}
	}

	protected Assertion createAssertion() {
		Assertion assertion = new AssertionImpl();
		assertion.setConditions(new ConditionsImpl());
		// A single time reading is used for both bounds, so the window is exactly the TTL long.
		// For example, notBefore 12:00:00.000 with a TTL of 5 gives notOnOrAfter 12:00:05.000.
		DateTime notBeforeDateTime = dateTimeProvider.getCurrentDateTime();
		assertion.getConditions().setNotBefore(notBeforeDateTime);
		// The product is computed as an int before it is widened. The TTL must stay below
		// 2,147,484 seconds to keep it from overflowing.
		assertion.getConditions().setNotOnOrAfter(notBeforeDateTime.plus(assertionTTLInSecs * 1000));
		return assertion;
	}
	
	public String identify() {
		// Returns "service-authn-0.0.2".
		return "service-authn-"+ AUTHN_MODULE_VERSION;
	}
	
	@Required
	public void setKeyStore(IInternalKeyStore<Credential> keyStore) {
		this.keyStore = keyStore;
	}
	
	@Required
	public void setSigner(ISigner signer) {
		this.signer = signer;
	}
	
	@Required
	public void setDateTimeProvider(IDateTimeProvider dateTimeProvider) {
		this.dateTimeProvider = dateTimeProvider;
	}
	
	/**
	 * This setter is optional. A zero TTL makes notOnOrAfter equal to notBefore, and a negative
	 * one places it before notBefore.
	 */
	public void setAssertionTTLInSecs(int assertionTTLInSecs) {
		this.assertionTTLInSecs = assertionTTLInSecs;
	}
	
}
