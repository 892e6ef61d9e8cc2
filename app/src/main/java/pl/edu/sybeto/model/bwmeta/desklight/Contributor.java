/*
 * Describes one contributor of an element through a role, a free text, first and last names, a
 * person-or-institution type and a list of AttributeNode entries, on top of the external id from
 * Identified. Two contributors are equal only when the ext id and every one of these fields match,
 * compared with the eq inherited from Identified; hashCode uses only the text.
 */
package pl.edu.sybeto.model.bwmeta.desklight;

import java.util.ArrayList;
import java.util.List;

/**
 * A contributor of an element (author, editor, ...): a person or an institution, given by the
 * external id of its record and/or by its text, with its role and attributes.
 */
public class Contributor extends Identified {

    /** Whether the contributor is a person or an institution. */
    public enum ContributorType {
        PERSON, INSTITUTION, UNKNOWN
    }

    private String role;
    private String text;
    private String firstName;
    private String lastName;
    /**
     * Defaults to UNKNOWN, so getPersonalityType returns UNKNOWN rather than null until a type is
     * set; the setter does accept null.
     */
    private ContributorType personalityType = ContributorType.UNKNOWN;
    private List<AttributeNode> attributes = new ArrayList<AttributeNode>();

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public ContributorType getPersonalityType() {
        return personalityType;
    }

    public void setPersonalityType(ContributorType personalityType) {
        this.personalityType = personalityType;
    }

    public List<AttributeNode> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributeNode> attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Contributor)) {
            return false;
        }
        Contributor c = (Contributor) o;
        return eq(getExtId(), c.getExtId()) && eq(role, c.role) && eq(text, c.text) && eq(firstName, c.firstName)
                && eq(lastName, c.lastName) && personalityType == c.personalityType && eq(attributes, c.attributes);
    }

    @Override
    public int hashCode() {
        // Text alone feeds the hash; equal contributors always have equal text, so this stays
        // consistent with equals, and a null text gives 0.
        return text == null ? 0 : text.hashCode();
    }
}
