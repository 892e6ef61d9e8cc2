package org.opensaml.lite.security;

/** Marker of a criterion used to resolve or evaluate credentials. */
public interface Criteria {
}
