package org.opensaml.lite.security.keyinfo.impl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.opensaml.lite.security.Credential;

/**
 * Default manager for KeyInfoGenerator factories, keeping one factory per credential type.
 */
public class KeyInfoGeneratorManager {

    /** Managed factories. */
    private Map<Class<? extends Credential>, KeyInfoGeneratorFactory> factories;

    /**
     * Constructor.
     */
    public KeyInfoGeneratorManager() {
        factories = new HashMap<Class<? extends Credential>, KeyInfoGeneratorFactory>();
    }

    /**
     * Adds the factory to the managed set of factories. Only one factory is managed for a given credential type.
     * Registering a new factory overwrites the previously registered factory for that credential type.
     * 
     * @param factory the factory to add
     */
    public void registerFactory(KeyInfoGeneratorFactory factory) {
        // Keyed by getCredentialType, so a second factory for the same type replaces the first.
        // For example, every CredentialImpl reports Credential.class, so all of them share one
        // slot.
        factories.put(factory.getCredentialType(), factory);
    }

    /**
     * Removes a factory from the managed set of factories.
     * 
     * @param factory the factory to remove
     */
    public void deregisterFactory(KeyInfoGeneratorFactory factory) {
        // Removes whatever factory is registered for that type, even if it is a different
        // instance.
        factories.remove(factory.getCredentialType());
    }

    /**
     * Gets a view of the managed factories.
     * 
     * @return a read-only view of the managed factories
     */
    public Collection<KeyInfoGeneratorFactory> getFactories() {
        // A live read-only view, so later registrations and removals show through it.
        return Collections.unmodifiableCollection(factories.values());
    }

    /**
     * Gets the KeyInfoGeneratorFactory registered for the credential type of the given credential. If no such
     * factory exists, null is returned.
     * 
     * @param credential the credential to generate a KeyInfo for
     * 
     * @return the factory registered for the credential's type, or null if one is not available
     */
    public KeyInfoGeneratorFactory getFactory(Credential credential) {
        // Exact class lookup with no fallback to supertypes. A null credential throws
        // NullPointerException.
        return factories.get(credential.getCredentialType());
    }

}
