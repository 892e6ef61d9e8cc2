package pl.edu.sybeto.model.bwmeta.y;

import java.util.ArrayList;
import java.util.List;

/**
 * A contributor of an element (author, editor, publisher, ...): a person or an institution, with
 * its names, attributes, the identity of the person or institution record it points to and the
 * references to the element's affiliations.
 */
public class YContributor extends AbstractNDA<YContributor> {
    private static final long serialVersionUID = 1L;

    private String role;
    /**
     * False means a person, so the no-argument constructor yields a person with no role.
     */
    private boolean institution;
    private String identity;
    private List<String> affiliationRefs = new ArrayList<String>();

    public YContributor() {
    }

    public YContributor(String role, boolean institution) {
        this.role = role;
        this.institution = institution;
    }

    public String getRole() {
        return role;
    }

    public YContributor setRole(String role) {
        this.role = role;
        return this;
    }

    public boolean isInstitution() {
        return institution;
    }

    /**
     * Always the negation of isInstitution, so every contributor is exactly one of the two.
     */
    public boolean isPerson() {
        return !institution;
    }

    public String getIdentity() {
        return identity;
    }

    public YContributor setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    public List<String> getAffiliationRefs() {
        return affiliationRefs;
    }

    /**
     * Appended as given. Duplicates and null are not checked.
     */
    public YContributor addAffiliationRef(String ref) {
        affiliationRefs.add(ref);
        return this;
    }

    /**
     * affiliationRefs is compared as a list, so the same refs in another order make contributors
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        YContributor c = (YContributor) o;
        return institution == c.institution && YElement.eq(role, c.role) && YElement.eq(identity, c.identity)
                && affiliationRefs.equals(c.affiliationRefs);
    }

    /**
     * Only the role is hashed, so all authors, for example, can share a hash code.
     */
    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (role == null ? 0 : role.hashCode());
    }
}
