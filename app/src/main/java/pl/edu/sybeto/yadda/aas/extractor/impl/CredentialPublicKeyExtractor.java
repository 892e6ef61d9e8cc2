/*
 * Returns the public key of a credential, or null when the credential itself is null.
 */
package pl.edu.sybeto.yadda.aas.extractor.impl;

import java.security.PublicKey;

import org.opensaml.lite.security.Credential;

import pl.edu.sybeto.yadda.aas.extractor.IExtractor;

/** The public key of a credential. */
public class CredentialPublicKeyExtractor implements IExtractor<Credential, PublicKey> {

    public PublicKey extract(Credential source) {
        return source == null ? null : source.getPublicKey();
    }
}
