/*
 * Mutable, serializable bean holding a contributor's role, text, first and last name, three sort
 * keys, md5 and contributor type. Each field has one plain getter and setter, with no checks and
 * no logic, so every field starts null. It computes nothing itself: whatever builds it must set
 * the names, keys and md5 so that they agree with each other.
 */
package pl.edu.sybeto.yadda.client.utils.contributor;

import java.io.Serializable;

import pl.edu.sybeto.model.bwmeta.desklight.Contributor.ContributorType;

/**
 * A contributor with its normalized names, sort keys and md5, as built by
 * {@link ContributorInfoBuilder}.
 */
public class ContributorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String role;
    private String text;
    private String firstName;
    private String lastName;
    /**
     * The three sort keys are stored apart from the names and are never derived here, so they
     * change only through their own setters and can go stale if a name is set after them.
     */
    private String lastNameSortKey;
    private String lastNameFirstNameSortKey;
    private String textSortKey;
    /**
     * ContributorEntry carries the same kind of md5, which its documentation says identifies one
     * contributor across elements; nothing here computes or checks it.
     */
    private String md5;
    /**
     * The same ContributorType that IContributor.getType returns, held here under a different
     * name.
     */
    private ContributorType personalityType;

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

    public String getLastNameSortKey() {
        return lastNameSortKey;
    }

    public void setLastNameSortKey(String lastNameSortKey) {
        this.lastNameSortKey = lastNameSortKey;
    }

    public String getLastNameFirstNameSortKey() {
        return lastNameFirstNameSortKey;
    }

    public void setLastNameFirstNameSortKey(String lastNameFirstNameSortKey) {
        this.lastNameFirstNameSortKey = lastNameFirstNameSortKey;
    }

    public String getTextSortKey() {
        return textSortKey;
    }

    public void setTextSortKey(String textSortKey) {
        this.textSortKey = textSortKey;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public ContributorType getPersonalityType() {
        return personalityType;
    }

    public void setPersonalityType(ContributorType personalityType) {
        this.personalityType = personalityType;
    }
}
