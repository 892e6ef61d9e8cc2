/*
 * Holds one identifier as a pair of scheme external id and value; two identifiers are equal when
 * both fields match, with null matching null through Identified.eq.
 */
package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;

/**
 * An identifier of an element in a scheme (identifier class), e.g. an ISSN or a DOI.
 */
public class Identifier implements Serializable {

    private String identifierClassExtId;
    private String value;

    public Identifier() {
    }

    public Identifier(String identifierClassExtId, String value) {
        this.identifierClassExtId = identifierClassExtId;
        this.value = value;
    }

    public String getIdentifierClassExtId() {
        return identifierClassExtId;
    }

    public void setIdentifierClassExtId(String identifierClassExtId) {
        this.identifierClassExtId = identifierClassExtId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Identifier)) {
            return false;
        }
        Identifier i = (Identifier) o;
        return Identified.eq(identifierClassExtId, i.identifierClassExtId) && Identified.eq(value, i.value);
    }

    @Override
    public int hashCode() {
        // Hashes the value alone, which stays consistent with equals because equal identifiers
        // always share a value; ("a", "1") and ("b", "1") are unequal but give the same hash.
        return value == null ? 0 : value.hashCode();
    }
}
