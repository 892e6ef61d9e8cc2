package org.opensaml.lite.signature.impl;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.opensaml.lite.security.CriteriaSet;
import org.opensaml.lite.security.KeyInfoCredentialResolver;
import org.opensaml.lite.security.trust.SignatureTrustEngine;
import org.opensaml.lite.signature.Signature;

/**
 * Trust engine that trusts a signature if any engine of its chain trusts it.
 * 
 */
public class ChainingSignatureTrustEngine implements SignatureTrustEngine {

    /**
     * Logger.
     */
    private final Logger log = Logger.getLogger(ChainingSignatureTrustEngine.class);

    /**
     * Chain of embedded engines.
     */
    private List<SignatureTrustEngine> engines = new ArrayList<SignatureTrustEngine>();

    /**
     * @return the engines
     */
    public List<SignatureTrustEngine> getChain() {
        // Returns the live list, so changes made through it alter the chain.
        return engines;
    }

    /* (non-Javadoc)
     * @see org.opensaml.lite.security.trust.SignatureTrustEngine#getKeyInfoResolver()
     */
    @Override
    public KeyInfoCredentialResolver getKeyInfoResolver() {
        // Always null; the chain offers no key resolver of its own.
        return null;
    }

    /* (non-Javadoc)
     * @see org.opensaml.lite.security.trust.SignatureTrustEngine#validate(org.opensaml.lite.signature.Signature, org.opensaml.lite.security.CriteriaSet)
     */
    @Override
    public boolean validate(Signature token, CriteriaSet trustBasisCriteria)
            throws org.opensaml.lite.security.SecurityException {
        // Engines are tried in list order and the first one that trusts wins. An exception from
        // any member stops the loop and propagates.
        for (SignatureTrustEngine engine : engines) {
            if (engine.validate(token, trustBasisCriteria)) {
                log.debug("Signature was trusted by chain member: " + engine.getClass().getName());
                return true;
            }
        }
        // An empty chain never trusts a signature.
        return false;
    }

    /**
     * Sets the chain of engines.
     * 
     * @param engines the engines to set
     */
    public void setEngines(List<SignatureTrustEngine> engines) {
        // The list is kept by reference, not copied. A null list makes validate fail.
        this.engines = engines;
    }
    
}
