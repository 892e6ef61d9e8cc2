package org.opensaml.lite.saml2.core;

/** An encrypted {@link Assertion}. */
public class EncryptedAssertion extends EncryptedElementType {

    /**
     * Adds no state; Encrypter fills the inherited encrypted data.
     */
    private static final long serialVersionUID = 1L;
}
