/*
 * Holds a reference to a SAML object for encrypted data. The reference starts null, and the setter
 * replaces it as a whole with no checks.
 */
package org.opensaml.lite.encryption.impl;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.ReferenceType;

/** A reference to encrypted data. */
public class DataReferenceImpl implements ReferenceType {

    private static final long serialVersionUID = 1L;

    private SAMLObject referencedObject;

    public SAMLObject getReferencedObject() {
        return referencedObject;
    }

    public void setReferencedObject(SAMLObject object) {
        this.referencedObject = object;
    }
}
