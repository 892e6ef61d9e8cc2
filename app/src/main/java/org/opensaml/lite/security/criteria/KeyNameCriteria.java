/*
 * Criterion carrying one key name, which is validated once when the object is built.
 */
package org.opensaml.lite.security.criteria;

import org.opensaml.lite.security.Criteria;

/** Criterion: the credential is known under the given key name. */
public final class KeyNameCriteria implements Criteria {

    private String keyName;

    public KeyNameCriteria(String keyName) {
        // Rejects null and blank names such as "  ", but stores an accepted name untrimmed.
        if (keyName == null || keyName.trim().length() == 0) {
            throw new IllegalArgumentException("Key name criteria value must be supplied");
        }
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
