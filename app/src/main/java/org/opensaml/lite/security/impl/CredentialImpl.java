package org.opensaml.lite.security.impl;

import java.security.Key;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collection;
import java.util.HashSet;

import javax.crypto.SecretKey;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.CredentialContextSet;

/** Base implementation of {@link Credential}. */
public class CredentialImpl implements Credential {
    
    /** The optional entity ID associated with this credential. */
    private String entityId;

    /** Credential's usage type. */
    private Credential.UsageType usageType;
    
    /** Credential's public key. */
    private PublicKey publicKey;

    /** Credential's private key. */
    private PrivateKey privateKey;

    /** Credential's secret key. */
    private SecretKey secretKey;

    /** Used key names. */
    private Collection<String> keyNames;

    /** The credential context set associated with this credential. */
    private final CredentialContextSet credentialContextSet;

    /** Constructor. */
    public CredentialImpl() {
        // The context set is created once into a final field, so getCredentalContextSet never
        // returns null. Key names start empty and usage starts as UNSPECIFIED, never null.
        credentialContextSet = new CredentialContextSet();
        keyNames = new HashSet<>();
        usageType = Credential.UsageType.UNSPECIFIED;
    }

    /**
     * Constructor.
     * 
     * @param alias alias associated with the credential
     */
    public CredentialImpl(String alias) {
        // Runs the no-argument constructor first so the context set, key names and default usage
        // exist before the alias is stored.
        this();
        
        entityId = alias;
    }
    
    /**
     * Constructor.
     * 
     * @param alias alias associated with the key
     * @param key either a private key, public key or secret key
     */
    public CredentialImpl(String alias, Key key) {
        this(alias);

        // A null key leaves all three key fields null. Fields are assigned directly, without the
        // setters' clearing, which is enough here because only one of them is set.
        if (key != null) {
            if (key instanceof SecretKey) {
                secretKey = (SecretKey) key;
            } else if (key instanceof PrivateKey) {
                privateKey = (PrivateKey) key;
            } else {
                publicKey = (PublicKey) key;
            }
        }
    }

    /**
     * Constructor.
     * 
     * @param alias alias associated with the public-private keypair keypair
     * @param keyPair the public-private keypair
     */
    public CredentialImpl(String alias, KeyPair keyPair) {
        this(alias);
        
        // Public and private keys may be held together; only the secret key excludes the others. A
        // null keyPair throws NullPointerException here.
        privateKey = keyPair.getPrivate();
        publicKey = keyPair.getPublic();
    }
    
    /**
     * Constructor.
     * 
     * @param alias entity ID associated with the public-private keypair keypair
     * @param keyPair the public-private keypair
     * @param usage the usage type;
     */
    public CredentialImpl(String alias, KeyPair keyPair, UsageType usage) {
        this(alias);
        
        privateKey = keyPair.getPrivate();
        publicKey = keyPair.getPublic();
        // Unlike setUsageType, the usage is stored as given, so a null usage stays null.
        usageType = usage;
    }

    /** {@inheritDoc} */
    public String getEntityId() {
        return entityId;
    }

    /**
     * Sets the optional entity ID associated with this credential.
     * 
     * @param id entity ID associated with this credential
     */
    public void setEntityId(String id) {
        entityId = id;
    }

    /** {@inheritDoc} */
    public UsageType getUsageType() {
        return usageType;
    }

    /** {@inheritDoc} */
    public PublicKey getPublicKey() {
        return publicKey;
    }

    /** {@inheritDoc} */
    public PrivateKey getPrivateKey() {
        return privateKey;
    }
    
    /** {@inheritDoc} */
    public SecretKey getSecretKey() {
        return secretKey;
    }

    /** {@inheritDoc} */
    public void setUsageType(UsageType usage) {
        if (usage != null) {
            usageType = usage;
        } else {
            usageType = Credential.UsageType.UNSPECIFIED;
        }
    }

    /**
     * Sets the public key. Note that when this method is called it will clear out the secret key. This is done since a
     * credential should only hold one key at a time.
     * 
     * @param key the public key for this credential
     */
    public void setPublicKey(PublicKey key) {
        // A non-null public key clears the secret key but keeps the private key, so a key pair can
        // be built by setting both halves in either order. Passing null clears only the public
        // key.
        publicKey = key;
        if (key != null) {
            setSecretKey(null);
        }
    }

    /**
     * Sets the secret key. Note that when this method is called it will clear out the public and private key. This is
     * done since a credential should only hold one key at a time.
     * 
     * @param key the secret key for this credential
     */
    public void setSecretKey(SecretKey key) {
        // The three setters call each other only with null, and a null argument makes no further
        // call, so the recursion stops after one level.
        secretKey = key;
        if (key != null) {
            setPublicKey(null);
            setPrivateKey(null);
        }
    }

    /**
     * Sets the private key. Note that when this method is called it will clear out the secret key. This is done since a
     * credential should only hold one key at a time.
     * 
     * @param key the private key for this credential
     */
    public void setPrivateKey(PrivateKey key) {
        privateKey = key;
        if (key != null) {
            setSecretKey(null);
        }
    }

    /** {@inheritDoc} */
    public Class<? extends Credential> getCredentialType() {
        // Always Credential.class, also for subclasses such as TrustAwareCredentialImpl, so
        // KeyInfoGeneratorManager finds their factory under Credential.class.
        return Credential.class;
    }

    /**
     * Gets the credential context set associated with this credential.
     * 
     * @return credential context set associated with this credential, never null
     */
    public CredentialContextSet getCredentalContextSet() {
        return credentialContextSet;
    }

    /** {@inheritDoc} */
    public Collection<String> getKeyNames() {
        // Returns the live set, so callers add names to it directly.
        return keyNames;
    }

}
