package org.opensaml.lite.encryption;

import org.opensaml.lite.common.SAMLObject;

/** A key encrypted for its recipient, with references to the data it opens. */
public interface EncryptedKey extends SAMLObject {

    /**
     * The key in encrypted form; EncryptedKeyImpl holds null until it is set.
     */
    byte[] getEncryptedObject();

    void setEncryptedObject(byte[] encrypted);

    ReferenceList getReferenceList();
}
