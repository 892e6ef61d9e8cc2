package pl.edu.sybeto.yadda.aas.client.authn.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.Attribute;
import org.opensaml.lite.saml2.core.AttributeStatement;

/** Reads attribute values out of an assertion's attribute statements. */
public final class AttributeAssertionExtractionHelper {

    private AttributeAssertionExtractionHelper() {
    }

    /** The values (as text) of every attribute with the given name; empty when there are none. */
    public static Collection<String> getValues(String attributeName, Assertion assertion) {
        // A fresh list on every call. Values keep statement and attribute order, duplicates
        // included.
        Collection<String> result = new ArrayList<String>();
        if (assertion == null) {
            return result;
        }
        // A null attributeName throws NullPointerException as soon as any attribute is checked.
        for (AttributeStatement statement : assertion.getAttributeStatement()) {
            for (Attribute attribute : statement.getAttributes()) {
                if (attributeName.equals(attribute.getName()) && attribute.getAttributeValues() != null) {
                    for (Serializable value : attribute.getAttributeValues()) {
                        // Null values are skipped; the others become text through toString.
                        if (value != null) {
                            result.add(value.toString());
                        }
                    }
                }
            }
        }
        return result;
    }
}
