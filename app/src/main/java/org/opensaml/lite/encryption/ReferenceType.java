package org.opensaml.lite.encryption;

import org.opensaml.lite.common.SAMLObject;

/** A reference from an encrypted key to what it encrypts. */
public interface ReferenceType extends SAMLObject {

    /**
     * DataReferenceImpl returns null until setReferencedObject is called.
     */
    SAMLObject getReferencedObject();

    void setReferencedObject(SAMLObject object);
}
