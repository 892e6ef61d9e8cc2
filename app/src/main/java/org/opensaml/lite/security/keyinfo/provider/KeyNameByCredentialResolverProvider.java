package org.opensaml.lite.security.keyinfo.provider;

import java.util.Collection;
import java.util.HashSet;

import org.apache.log4j.Logger;
import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.CredentialResolver;
import org.opensaml.lite.security.CriteriaSet;
import org.opensaml.lite.security.KeyInfoCredentialResolver;
import org.opensaml.lite.security.criteria.KeyNameCriteria;
import org.opensaml.lite.security.keyinfo.KeyInfoResolutionContext;
import org.opensaml.lite.xml.signature.KeyName;

/**
 * A KeyInfo provider which handles KeyName resolution.
 */
public class KeyNameByCredentialResolverProvider extends AbstractKeyInfoProvider {

    /** Class logger. */
    protected static final Logger log = Logger.getLogger(KeyNameByCredentialResolverProvider.class);

    /** The credential resolver used to resolve credentials from KeyNames. */
    private CredentialResolver credentialResolver;

    /** {@inheritDoc} */
    public boolean handles(SAMLObject child) {        
        return child instanceof KeyName;
    }

    /** {@inheritDoc} */
    public Collection<Credential> process(KeyInfoCredentialResolver resolver, SAMLObject child,
            CriteriaSet criteriaSet, KeyInfoResolutionContext kiContext)
            throws org.opensaml.lite.security.SecurityException {
        Collection<Credential> result = null;

        // Checked again because process may be called without a prior handles check.
        if (!(child instanceof KeyName)) {
            log.info("expected KeyName instance, quitting...");
            return result;
        }
        
        KeyName keyName = (KeyName) child;

        // Without a name there is nothing to search for, so null is returned, which the interface
        // allows as "none resolved".
        if (keyName.getValue() == null) {
            log.info("got null value in KeyName element, quitting...");
            return result;
        }

        KeyNameCriteria keyNameCriteria = new KeyNameCriteria(keyName.getValue());

        // A fresh set stays local to this call. Otherwise the caller's set is modified, and later
        // providers see the KeyName criteria.
        if (criteriaSet == null) {
            criteriaSet = new CriteriaSet();
        }
        criteriaSet.add(keyNameCriteria, true);
        // setCredentialResolver must have been called first; a null resolver throws
        // NullPointerException here.
        Iterable<Credential> iterableCredentials = credentialResolver.resolve(criteriaSet);
        // Collecting into a HashSet drops any credential equal to one already added.
        result = new HashSet<Credential>();

        if (iterableCredentials != null) {
            for (Credential currentCred : iterableCredentials) {
               result.add(currentCred);
            }
        }
        // An empty result is reported as null, the same as the early returns above.
        return (result.size() > 0) ? result : null;
        
    }

    /**
     * Gets the resolver used to resolve credentials for a given KeyName.
     * 
     * @return resolver used to resolve credentials for a given KeyName
     */
    public CredentialResolver getCredentialResolver() {
        return credentialResolver;
    }

    /**
     * Sets the resolver used to resolve credentials for a given KeyName.
     * 
     * @param credentialResolver resolver used to resolve credentials for a given KeyName
     */
    public void setCredentialResolver(CredentialResolver credentialResolver) {
        this.credentialResolver = credentialResolver;
    }
}
