/*
 * Filters the credentials a subclass supplies through getKeyStoreMapToResolve. resolve walks every
 * value, keeps those that matches accepts and logs how many were kept; resolveSingle takes the
 * first of that list. A null criteria set accepts every credential; otherwise each criterion
 * present must hold, and an absent one is ignored.
 */
package pl.edu.sybeto.yadda.aas.keystore.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.CriteriaSet;
import org.opensaml.lite.security.TrustAwareCredential;
import org.opensaml.lite.security.criteria.KeyNameCriteria;
import org.opensaml.lite.security.criteria.PublicKeyCriteria;
import org.opensaml.lite.security.criteria.TrustLevelCriteria;
import org.opensaml.lite.security.criteria.UsageCriteria;

/**
 * Resolves credentials of a key store by criteria: key name (entity id or key name), public key,
 * usage and trust level. All given criteria must hold.
 */
public abstract class AbstractCredentialResolvableKeystore {

    /** The credentials to resolve from, by id. */
    protected abstract Map<String, Credential> getKeyStoreMapToResolve();

    protected abstract Logger getLogger();

    public Iterable<Credential> resolve(CriteriaSet criteriaSet) {
        List<Credential> result = new ArrayList<Credential>();
        for (Credential c : getKeyStoreMapToResolve().values()) {
            if (matches(c, criteriaSet)) {
                result.add(c);
            }
        }
        getLogger().debug("resolved " + result.size() + " credentials");
        return result;
    }

    public Credential resolveSingle(CriteriaSet criteriaSet) {
        Iterator<Credential> it = resolve(criteriaSet).iterator();
        // Returns null when nothing matches; with several matches the one returned follows the
        // map's iteration order.
        return it.hasNext() ? it.next() : null;
    }

    protected boolean matches(Credential c, CriteriaSet criteria) {
        if (criteria == null) {
            return true;
        }
        KeyNameCriteria keyName = criteria.get(KeyNameCriteria.class);
        if (keyName != null && !keyName.getKeyName().equals(c.getEntityId())
                && !c.getKeyNames().contains(keyName.getKeyName())) {
            return false;
        }
        PublicKeyCriteria publicKey = criteria.get(PublicKeyCriteria.class);
        if (publicKey != null && !publicKey.getPublicKey().equals(c.getPublicKey())) {
            return false;
        }
        UsageCriteria usage = criteria.get(UsageCriteria.class);
        // UNSPECIFIED on either side acts as a wildcard: a request for a specific usage matches a
        // credential of UNSPECIFIED usage, and an UNSPECIFIED request matches every credential.
        if (usage != null && usage.getUsage() != Credential.UsageType.UNSPECIFIED
                && c.getUsageType() != Credential.UsageType.UNSPECIFIED && usage.getUsage() != c.getUsageType()) {
            return false;
        }
        TrustLevelCriteria trust = criteria.get(TrustLevelCriteria.class);
        // A trust criterion rejects every credential that is not trust-aware, and otherwise needs
        // exactly the same trust level.
        if (trust != null && !(c instanceof TrustAwareCredential
                && trust.getTrustLevel() == ((TrustAwareCredential) c).getTrustLevel())) {
            return false;
        }
        return true;
    }
}
