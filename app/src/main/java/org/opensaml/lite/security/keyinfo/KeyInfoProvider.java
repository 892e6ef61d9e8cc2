package org.opensaml.lite.security.keyinfo;

import java.util.Collection;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.CriteriaSet;
import org.opensaml.lite.security.KeyInfoCredentialResolver;

/**
 * A provider of {@link KeyInfo}-related functionality (such as resolving {@link Credential}s from
 * {@link KeyInfo} children for a specific class of resolution tasks.
 */
public interface KeyInfoProvider {

    /**
     * Processes the given KeyInfo child. This method always accepts the {@link CriteriaSet} , additional search
     * criteria may be added to the {@link CriteriaSet} or provided from the passed in {@link KeyInfoResolutionContext}
     * but this may not be possible if a previous KeyInfo provider modified the {@link CriteriaSet}.
     * 
     * @param resolver KeyInfoCredentialResolver managing the overall resolution context
     * @param child KeyInfo child already identified by QName
     * @param criteriaSet the credential search criteria to be modified etc
     * @param kiContext KeyInfo resolution context
     * 
     * @return a collection of resolved credentials (null or empty if none where resolved)
     * 
     * @throws org.opensaml.lite.security.SecurityException thrown if there is an error resolving or processing the
     *             KeyInfo
     */
    Collection<Credential> process(KeyInfoCredentialResolver resolver, SAMLObject child, CriteriaSet criteriaSet,
            KeyInfoResolutionContext kiContext) throws org.opensaml.lite.security.SecurityException;

    /**
     * Returns true if the implementation class can handle the given KeyInfo child. Implementations should only perform
     * basic evaluation of the KeyInfo qualities to determine whether they should process it. For example based on
     * QName but not whether it requires a specific KeyName in a {@link KeyNameCriteria}
     * 
     * @param child the KeyInfo child
     * 
     * @return true if the implementation can process the child
     */
    boolean handles(SAMLObject child);
}
