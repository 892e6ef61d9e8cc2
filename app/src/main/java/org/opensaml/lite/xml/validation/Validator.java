package org.opensaml.lite.xml.validation;

import org.opensaml.lite.common.SAMLObject;

/**
 * Validator of SAML objects.
 * 
 * @param <SAMLObjectType>
 */
public interface Validator<SAMLObjectType extends SAMLObject> {

    /**
     * Make some validation operation on SAMLObject
     * 
     * @param samlObject
     * @throws ValidationException 
     */
    public void validate(SAMLObjectType samlObject) throws ValidationException;

}
