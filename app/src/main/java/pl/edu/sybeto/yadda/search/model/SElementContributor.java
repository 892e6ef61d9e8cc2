package pl.edu.sybeto.yadda.search.model;

import java.io.Serializable;

/**
 * A contributor of an indexed element as the search index keeps it: name, role, contributor id
 * and position among the element's contributors.
 */
public class SElementContributor implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The fields are public, and deserializeElementContributor assigns them directly, bypassing
     * the setters.
     */
    public String name;
    public String role;
    public String contributorId;
    /** Position among the element's contributors (decimal), or null. */
    public String index;

    public SElementContributor() {
    }

    /**
     * index is left null here. Set it separately when the position is known.
     */
    public SElementContributor(String name, String role, String contributorId) {
        this.name = name;
        this.role = role;
        this.contributorId = contributorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContributorId() {
        return contributorId;
    }

    public void setContributorId(String contributorId) {
        this.contributorId = contributorId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
