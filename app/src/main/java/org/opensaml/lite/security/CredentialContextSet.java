/*
 * Keeps at most one context per runtime class, in the order in which each class was first added.
 */
package org.opensaml.lite.security;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.opensaml.lite.security.keyinfo.CredentialContext;

/** Contexts of a credential (for example the KeyInfo it was resolved from), one per class. */
public class CredentialContextSet implements Iterable<CredentialContext> {

    private final Map<Class<? extends CredentialContext>, CredentialContext> contexts =
        new LinkedHashMap<Class<? extends CredentialContext>, CredentialContext>();

    public void add(CredentialContext context) {
        if (context != null) {
            // Keyed by getClass(), so a later context of the same class replaces the earlier one
            // but keeps its position. Null is dropped.
            contexts.put(context.getClass(), context);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends CredentialContext> T get(Class<T> clazz) {
        // Exact class match: asking with a supertype of a stored context returns null.
        return (T) contexts.get(clazz);
    }

    public Iterator<CredentialContext> iterator() {
        return contexts.values().iterator();
    }
}
