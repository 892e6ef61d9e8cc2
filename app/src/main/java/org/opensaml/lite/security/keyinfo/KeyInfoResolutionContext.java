package org.opensaml.lite.security.keyinfo;

import java.security.Key;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.xml.signature.KeyInfo;

/**
 * A KeyInfo resolution context which allows information to be passed between the {@link KeyInfoProvider} invocations
 * used to resolve KeyInfo child elements. The resolution context can also can used to capture partial results prior to
 * full credential resolution for later check by the overall resolution engine.
 */
public class KeyInfoResolutionContext {

    /** The KeyInfo data used to derive the credential. */
    private KeyInfo keyInfo;

    /** Used key names. */
    private Set<String> keyNames;

    /** Key data extracted from one or more resolved credentials. */
    private Key key;

    /** The set of partial credential results obtained during resolution. */
    private Collection<Credential> resolvedCredentials;

    /** The additional context properties. */
    private final Map<String, Object> properties;

    /**
     * Constructor.
     * 
     * @param credentials the partial set of resolved credentials.
     */
    public KeyInfoResolutionContext(Collection<Credential> credentials) {
        // A read-only view over the caller's collection, not a copy. Later changes by the caller
        // show through, while writes through getResolvedCredentials throw
        // UnsupportedOperationException. A null collection throws NullPointerException here.
        resolvedCredentials = Collections.unmodifiableCollection(credentials);
        properties = new HashMap<String, Object>();
        // Key names and properties start empty and are never replaced, so their getters never
        // return null.
        keyNames = new HashSet<String>();
    }

    /**
     * Gets the partial KeyInfo data used to derive the credential.
     * 
     * @return partial KeyInfo data used to derive the credential
     */
    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    /**
     * Sets the partial KeyInfo data used to derive the credential.
     * 
     * @param newKeyInfo The KeyInfo data used to derive the credential
     */
    public void setKeyInfo(KeyInfo newKeyInfo) {
        keyInfo = newKeyInfo;
    }

    /**
     * Gets the partial set of KeyNames data used to derive the credential.
     * 
     * @return partial KeyNames data used to derive the credential
     */
    public Set<String> getKeyNames() {
        // Returns the live set; names added by one provider are visible to the providers that run
        // after it.
        return keyNames;
    }

    /**
     * Gets the partial key data used to evaulate the resolved credential against other criteria.
     * 
     * @return partial key data used to evaulate the resolved credential against other criteria
     */
    public Key getKey() {
        return key;
    }

    /**
     * Sets the partial key data used to evaulate the resolved credential against other criteria.
     * 
     * @param newKey the partial key data used to evaulate the resolved credential against other criteria
     */
    public void setKey(Key newKey) {
        // Holds a single key; each call replaces the previous one.
        key = newKey;
    }

    /**
     * Gets the partial credentials obtained while processing this resolution context.
     * 
     * @return partial credentials obtained while processing this resolution context
     */
    public Collection<Credential> getResolvedCredentials() {
        return resolvedCredentials;
    }

    /**
     * Gets the context properties. The map is never null.
     * 
     * @return context properties
     */
    public Map<String, Object> getProperties() {
        return properties;
    }

}
