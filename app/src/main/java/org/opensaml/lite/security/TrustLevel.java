package org.opensaml.lite.security;

/** How far a credential is trusted: a trusted partner's credential or one of this instance's own. */
public enum TrustLevel {
    /**
     * Declaration order fixes ordinal() and compareTo results, so reordering changes them.
     */
    DEFAULT_TRUST,
    OWN_TRUST
}
