package org.opensaml.lite.security.keyinfo.impl;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.keyinfo.KeyInfoGenerator;

/**
 * A factory that returns KeyInfoGenerator instances that are capable of generating KeyInfo elements from given
 * credentials and provide information on what credential types it supports.
 * 
 * @see KeyInfoGeneratorManager
 */
public interface KeyInfoGeneratorFactory {

    /**
     * Creates a new KeyInfoGenerator instance.
     * 
     * @return a new KeyInfoGenerator
     */
    public KeyInfoGenerator newInstance();

    /**
     * Checks if the given credential can be used with the {@link KeyInfoGenerator}s produced by this factory.
     * 
     * @param credential the credential to generate a KeyInfo from
     * 
     * @return true if a KeyInfo can be generated, otherwise false
     */
    public boolean handles(Credential credential);

    /**
     * What type of credential does this factory and the instances it produces support.
     * 
     * @return the type of credential that can be processed by this factory
     */
    public Class<? extends Credential> getCredentialType();
}
