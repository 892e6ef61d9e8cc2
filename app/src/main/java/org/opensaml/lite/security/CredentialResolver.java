package org.opensaml.lite.security;

/** Finds the credentials that meet a set of criteria. */
public interface CredentialResolver {

    /**
     * SecurityException here is this package's checked exception, not java.lang.SecurityException.
     */
    Iterable<Credential> resolve(CriteriaSet criteriaSet) throws SecurityException;

    Credential resolveSingle(CriteriaSet criteriaSet) throws SecurityException;
}
