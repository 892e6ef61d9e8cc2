/*
 * Mutable bean with getters and setters for a contributor's id, md5 value, title, first name, last
 * name and set of roles; it holds no logic of its own.
 */
package pl.edu.sybeto.yadda.ui.details.model.contributor;

import java.util.Set;

/**
 * A contributor as found in the contributors index, with the roles he or she has.
 */
public class ContributorDTO {

    private String contributorId;

    /**
     * Kept as given; nothing here computes or checks it against the other fields.
     */
    private String contributorMd5;

    private String contributorTitle;

    /**
     * First and last name are held apart; nothing here joins them into a display name.
     */
    private String contributorFirstName;

    private String contributorLastName;

    /**
     * Null until setRoles is called; the set is stored as passed, so the caller's later changes to
     * it show here too.
     */
    private Set<String> roles;

    public String getContributorId() {
        return contributorId;
    }

    public void setContributorId(String contributorId) {
        this.contributorId = contributorId;
    }

    public String getContributorMd5() {
        return contributorMd5;
    }

    public void setContributorMd5(String contributorMd5) {
        this.contributorMd5 = contributorMd5;
    }

    public String getContributorTitle() {
        return contributorTitle;
    }

    public void setContributorTitle(String contributorTitle) {
        this.contributorTitle = contributorTitle;
    }

    public String getContributorFirstName() {
        return contributorFirstName;
    }

    public void setContributorFirstName(String contributorFirstName) {
        this.contributorFirstName = contributorFirstName;
    }

    public String getContributorLastName() {
        return contributorLastName;
    }

    public void setContributorLastName(String contributorLastName) {
        this.contributorLastName = contributorLastName;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }
}
