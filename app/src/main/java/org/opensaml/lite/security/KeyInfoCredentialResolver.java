package org.opensaml.lite.security;

/** A credential resolver that reads credentials out of a KeyInfo criterion. */
public interface KeyInfoCredentialResolver extends CredentialResolver {
}
