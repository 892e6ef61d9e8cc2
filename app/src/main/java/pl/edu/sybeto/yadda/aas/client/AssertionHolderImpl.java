/*
 * Stores assertions in a concurrent map keyed by their id, so adding one with a known id replaces
 * the old one, removing an unknown id does nothing, and a null id throws because the map allows no
 * null keys.
 */
package pl.edu.sybeto.yadda.aas.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.opensaml.lite.saml2.core.Assertion;

/** Keeps the client's assertions in memory, by assertion id. */
public class AssertionHolderImpl implements IAssertionHolder {

    private final Map<String, Assertion> assertions = new ConcurrentHashMap<String, Assertion>();

    public void addOrReplace(Assertion assertion) {
        assertions.put(assertion.getID(), assertion);
    }

    public void remove(String assertionId) {
        assertions.remove(assertionId);
    }

    public boolean containsAssertion(String assertionId) {
        return assertions.containsKey(assertionId);
    }
}
