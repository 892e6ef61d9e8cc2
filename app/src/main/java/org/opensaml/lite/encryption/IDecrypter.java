/*
 * Contract for turning an encrypted SAML element back into the object it holds; Decrypter
 * implements it.
 */
package org.opensaml.lite.encryption;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.exc.DecryptionException;
import org.opensaml.lite.saml2.core.EncryptedElementType;

/** Opens encrypted SAML elements. */
public interface IDecrypter {

    SAMLObject decryptElement(EncryptedElementType element) throws DecryptionException;
}
