package org.opensaml.lite.security.impl;

import java.security.Key;
import java.security.KeyPair;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.TrustAwareCredential;
import org.opensaml.lite.security.TrustLevel;

/**
 * Simple implementation of {@link org.opensaml.lite.security.TrustAwareCredential}.
 * 
 */
public class TrustAwareCredentialImpl extends CredentialImpl implements TrustAwareCredential {
    
    /** The trust level this credential is associated with. */
    private TrustLevel trustLevel;

    /**
     * Creates a credential with the specified trust level. 
     * 
     * @param trust trust level
     */
    public TrustAwareCredentialImpl(TrustLevel trust) {
        // The implicit super() gives no entity ID, no keys and UNSPECIFIED usage. The trust level
        // is stored as given, null included.
        trustLevel = trust;
    }

    /**
     * Creates a credential with alias as the credential's entity ID and the specified trust level. 
     * 
     * @param entityId credential's entity id
     * @param trust trust level
     */
    public TrustAwareCredentialImpl(String entityId, TrustLevel trust) {
        super(entityId);
        trustLevel = trust;
    }
    
    /**
     * Constructor.
     * 
     * @param entityId entity ID associated with the key
     * @param key either a private key, public key or secret key
     * @param trust trust level
     */
    public TrustAwareCredentialImpl(String entityId, Key key, TrustLevel trust) {
        // Key placement follows CredentialImpl(String, Key): a secret key, a private key, or
        // otherwise a public key.
        super(entityId, key);
        trustLevel = trust;
    }

    /**
     * Constructor.
     * 
     * @param entityId entity ID associated with the public-private keypair keypair
     * @param keyPair the public-private keypair
     * @param trust trust level
     */
    public TrustAwareCredentialImpl(String entityId, KeyPair keyPair, TrustLevel trust) {
        super(entityId, keyPair);
        trustLevel = trust;
    }
    
    /**
     * Constructor.
     * 
     * @param entityId alias associated with the public-private keypair
     * @param keyPair the public-private keypair
     * @param usage the usage type
     * @param trust trust level
     */
    public TrustAwareCredentialImpl(String entityId, KeyPair keyPair, Credential.UsageType usage, TrustLevel trust) {
        // The usage is passed through unchanged, so null stays null rather than becoming
        // UNSPECIFIED.
        super(entityId, keyPair, usage);
        trustLevel = trust;
    }

    //NON-JAVADOC: @see org.opensaml.lite.security.TrustAwareCredential#getTrustLevel();
    public TrustLevel getTrustLevel() {
        // getCredentialType is inherited and still reports Credential.class, not this class.
        return trustLevel;
    }
    
}
