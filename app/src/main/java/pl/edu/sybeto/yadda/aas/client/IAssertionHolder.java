package pl.edu.sybeto.yadda.aas.client;

import org.opensaml.lite.saml2.core.Assertion;

/** Keeps the assertions a client holds, by assertion id. */
public interface IAssertionHolder {

    /**
     * Keyed by the assertion's ID; an entry with the same ID is replaced.
     */
    void addOrReplace(Assertion assertion);

    void remove(String assertionId);

    boolean containsAssertion(String assertionId);
}
