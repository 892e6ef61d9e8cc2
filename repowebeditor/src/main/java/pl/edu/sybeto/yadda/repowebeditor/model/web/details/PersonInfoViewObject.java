/*
 * Mutable, setter-based counterpart of PersonInfo that adds a position index and holds
 * affiliations as a list. The two-argument constructor copies every field from a PersonInfo and
 * copies the affiliation set into a new list. The no-argument constructor leaves every field null
 * for later filling through setters. Equality and hashing include the index and the order of the
 * affiliation list.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoViewObject {
    private Integer index;
    private String forenames;
    private String surname;
    private String canonicalName;
    private String email;
    private Boolean correspondingAuthor;
    /**
     * The list order comes from the source set's iteration order at the time of copying.
     */
    private List<String> affiliations;

    public List<String> getAffiliations() {
        return affiliations;

    }

    public void setAffiliations(List<String> affiliations) {
        this.affiliations = affiliations;

    }

    /**
     * personInfo must not be null, because every field is read from it. A PersonInfo from its
     * Builder never returns null affiliations, so the list copy below works.
     */
    public PersonInfoViewObject(Integer index, PersonInfo personInfo) {
        this.index = index;
        forenames = personInfo.getForenames();
        surname = personInfo.getSurname();
        canonicalName = personInfo.getCanonicalName();
        email = personInfo.getEmail();
        correspondingAuthor = personInfo.getCorrespondingAuthor();
        // Copying into a new ArrayList means later edits to this list leave the PersonInfo's set
        // unchanged. The builder's default empty set yields an empty list.
        affiliations = new ArrayList<String>(personInfo.getAffiliationNames());
    }

    /**
     * Every field, affiliations included, stays null until a setter fills it.
     */
    public PersonInfoViewObject() {
    
    }

    public Integer getIndex() {
        return index;
    
    }

    public void setIndex(Integer index) {
        this.index = index;

    }

    public String getForenames() {
        return forenames;
    
    }

    public void setForenames(String forenames) {
        this.forenames = forenames;
    
    }

    public String getSurname() {
        return surname;
    
    }

    public void setSurname(String surname) {
        this.surname = surname;

    }

    public String getCanonicalName() {
        return canonicalName;
    
    }

    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;

    }

    public String getEmail() {
        return email;

    }

    public void setEmail(String email) {
        this.email = email;

    }

    public Boolean getCorrespondingAuthor() {
        return correspondingAuthor;

    }

    public void setCorrespondingAuthor(Boolean correspondingAuthor) {
        this.correspondingAuthor = correspondingAuthor;

    }

    @Override
    public String toString() {
        return Objects.toStringHelper(PersonInfoViewObject.class)
                .add("surname", surname)
                .add("forenames", forenames)
                .add("correspondingAuthor", correspondingAuthor)
                .add("email", email)
                .add("canonicalName", canonicalName)
                .add("index", index)
                .add("affiliations", affiliations)
                .toString();
    
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PersonInfoViewObject) {
            PersonInfoViewObject other = (PersonInfoViewObject) obj;
            // The index takes part in equality, so the same person at two positions is unequal.
            // The affiliation lists must also match in order.
            return Objects.equal(index, other.index) &&
                    Objects.equal(surname, other.surname) &&
                    Objects.equal(forenames, other.forenames) &&
                    Objects.equal(email, other.email) &&
                    Objects.equal(canonicalName, other.canonicalName) &&
                    Objects.equal(correspondingAuthor, other.correspondingAuthor) &&
                    Objects.equal(affiliations, other.affiliations);
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Setters change fields used in this hash, so mutating an instance held in a hash-based
        // collection leaves it under its old hash.
        return Objects.hashCode(index, surname, forenames, email, canonicalName, correspondingAuthor, affiliations);
    
    }
}
