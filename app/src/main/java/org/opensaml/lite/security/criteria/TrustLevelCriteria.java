package org.opensaml.lite.security.criteria;

import org.opensaml.lite.security.Criteria;
import org.opensaml.lite.security.TrustLevel;

/** An implementation of XML Security Tool's {@link Criteria} for a trust level value.
 * 
 */
public class TrustLevelCriteria implements Criteria {

    /** The trust level value.*/
    private TrustLevel trustLevel;
    
    /**
     * The constructor.
     * 
     * @param value supply the trust level value.
     */
    public TrustLevelCriteria(final TrustLevel value) {
        // Routing through the setter means a null trust level is rejected at construction too, not
        // only on later updates.
        setTrustLevel(value);
    }
    
    /**
     * Gets the trust level value.
     * 
     * @return the trust level value
     */
    public TrustLevel getTrustLevel() {
        return trustLevel;
    }

    /**
     * Sets the trust level value.
     * 
     * @param value the value.
     */
    public void setTrustLevel(final TrustLevel value) {
        // Because of this check, getTrustLevel never returns null.
        if (value == null) {
            throw new IllegalArgumentException("Trust level criteria value must be supplied");
        }
        trustLevel = value;
    }
    
}
