package org.opensaml.lite.security.keyinfo;

/** Marker of information about where a credential came from. */
public interface CredentialContext {
}
