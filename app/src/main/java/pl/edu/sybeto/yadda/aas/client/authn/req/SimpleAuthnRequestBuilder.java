/*
 * Builds an unsigned XACML authorization decision query that names only the subject id "service".
 * It has no action, resource or environment attributes and no signed header. The module version
 * appears only in identify.
 */
package pl.edu.sybeto.yadda.aas.client.authn.req;

import java.util.Map;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.XACMLRequestBuilder;
import org.opensaml.lite.xacml.ctx.AttributeType;
import org.opensaml.lite.xacml.ctx.AttributeValueType;
import org.opensaml.lite.xacml.ctx.SubjectType;
import org.opensaml.lite.xacml.ctx.impl.AttributeTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.AttributeValueTypeImpl;
import org.opensaml.lite.xacml.ctx.impl.SubjectTypeImpl;
import org.opensaml.lite.xacml.profile.saml.XACMLAuthzDecisionQueryType;

import pl.edu.sybeto.yadda.service2.aas.AuthenticateRequest;

public class SimpleAuthnRequestBuilder implements IAuthnRequestBuilder {

	private final Logger log = Logger.getLogger(getClass());
	
	/** current authn module version */
	private static final String AUTHN_MODULE_VERSION = "0.0.1";

	/**
	 * This method declares no checked exception and ignores the properties map.
	 */
	public AuthenticateRequest buildAuthnRequest(Map<String, Object> properties) {
		SubjectType samlSubject = new SubjectTypeImpl();
		samlSubject.setSubjectCategory("urn:oasis:names:tc:xacml:1.0:subject-category:access-subject");
		
		AttributeType subjectAttr1 = new AttributeTypeImpl();
		subjectAttr1.setAttributeID("urn:oasis:names:tc:xacml:1.0:subject:subject-id");
		subjectAttr1.setDataType("http://www.w3.org/2001/XMLSchema#string");
		AttributeValueType subjectAttr1Value = new AttributeValueTypeImpl();
		subjectAttr1Value.setValue("service");
		subjectAttr1.getAttributeValues().add(subjectAttr1Value);
		samlSubject.getAttributes().add(subjectAttr1);

		// Passing null for the resource, action and environment leaves the subject as the only
		// part of the query.
		XACMLAuthzDecisionQueryType authnQuery = XACMLRequestBuilder.buildXACMLAuthzDecisionQueryType(
				new SubjectType[] {samlSubject}, null, null, null);
		
		return new AuthenticateRequest(authnQuery);
	}
	
	public String identify() {
		// Returns "service-authn-0.0.1".
		return "service-authn-"+ AUTHN_MODULE_VERSION;
	}

}
