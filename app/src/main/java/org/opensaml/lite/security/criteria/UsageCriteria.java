package org.opensaml.lite.security.criteria;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.Criteria;

/** Criteria to lookup a credential with a given usage: signing, encryption, ... . */
public final class UsageCriteria implements Criteria {

    /** Usage type of the evaluated credential. */
    private Credential.UsageType credUsage;

    /**
     * Constructor for UsageCriteria.
     * 
     * @param usage usage type of the evaluated credential
     */
    public UsageCriteria(final Credential.UsageType usage) {
        // Goes through the setter so that a null usage is normalized here as well.
        setUsage(usage);
    }

    /**
     * Get the usage type the trust evaluation is focused on.
     * 
     * @return usage type.
     */
    public Credential.UsageType getUsage() {
        return credUsage;
    }

    /**
     * Set the usage type the trust evaluation is focused on.
     * 
     * @param usage the usage type
     */
    public void setUsage(final Credential.UsageType usage) {
        // Null is mapped to UNSPECIFIED rather than stored, so getUsage never returns null and
        // callers need no null check.
        if (usage != null) {
            credUsage = usage;
        } else {
            credUsage = Credential.UsageType.UNSPECIFIED;
        }
    }
}
