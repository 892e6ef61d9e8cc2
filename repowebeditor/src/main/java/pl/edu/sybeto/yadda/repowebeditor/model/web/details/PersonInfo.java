/*
 * Describes one person with names, email, a corresponding-author flag and affiliation names, built
 * through the nested Builder and read through getters only. The Builder takes the canonical name
 * up front, but nothing checks it for null. The forenames, surname and email setters store
 * whatever they are given, including null. The flag and the affiliations have non-null defaults,
 * and null arguments do not replace them, so those two getters never return null.
 * PersonInfoViewObject is filled by reading these getters. Equality and hashing cover all six
 * fields.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.details;

import com.google.common.base.Objects;

import java.util.Collections;
import java.util.Set;

public class PersonInfo {
    private String forenames;
    private String surname;
    private String canonicalName;
    private String email;
    private Boolean correspondingAuthor;
    private Set<String> affiliationNames; 
    
    private PersonInfo(Builder builder) {
        forenames = builder.forenames;
        surname = builder.surname;
        canonicalName = builder.canonicalName;
        email = builder.email;
        correspondingAuthor = builder.correspondingAuthor;
        affiliationNames = builder.affiliationNames;
    }
    
    public static class Builder {
        private String forenames;
        private String surname;
        private String canonicalName;
        private String email;
        /**
         * Defaults to FALSE so getCorrespondingAuthor returns a value even when the setter is
         * never called or is called with null.
         */
        private Boolean correspondingAuthor = Boolean.FALSE;
        private Set<String> affiliationNames = Collections.emptySet();
        
        /**
         * Builder constructor.
         * 
         * @param canonicalName
         */
        public Builder(String canonicalName) {
            // Unlike ContentInfo's builder, this one accepts a null canonical name without
            // complaint.
            this.canonicalName = canonicalName;

        }
        
        public Builder forenames(String forenames) {
            this.forenames = forenames;
            return this;
        
        }

        public Builder surname(String surname) {
            this.surname = surname;
            return this;
        
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        
        }

        public Builder correspondingAuthor(Boolean correspondingAuthor) {
            // Passing null keeps the previous value, FALSE by default or whatever an earlier call
            // set.
            if (correspondingAuthor != null) {
                this.correspondingAuthor = correspondingAuthor;
            }
            return this;
        
        }

        public Builder affiliationNames(Set<String> affiliationNames) {
            // The given set is stored as is, without copying, and a null argument keeps the
            // previous set.
            if (affiliationNames != null) {
                this.affiliationNames = affiliationNames;
            }
            return this;
        
        }
        
        public PersonInfo build() {
            return new PersonInfo(this);
        
        }
        
    }

    @Override
    public String toString() {
        // The labels firstName and lastName differ from the field names forenames and surname,
        // which matters when reading logs.
        return Objects.toStringHelper(PersonInfo.class)
                .add("firstName", forenames)
                .add("lastName", surname)
                .add("canonicalName", canonicalName)
                .add("email", email)
                .add("correspondingAuthor", correspondingAuthor)
                .add("affiliationNames", affiliationNames)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PersonInfo) {
            PersonInfo other = (PersonInfo) obj;
            // Affiliations are compared as sets, so their order does not affect equality.
            return Objects.equal(canonicalName, other.canonicalName) &&
                    Objects.equal(forenames, other.forenames) &&
                    Objects.equal(affiliationNames, other.affiliationNames) &&
                    Objects.equal(surname, other.surname) &&
                    Objects.equal(email, other.email) &&
                    Objects.equal(correspondingAuthor, other.correspondingAuthor);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(canonicalName, forenames, surname, affiliationNames, email, correspondingAuthor);

    }

    public String getForenames() {
        return forenames;
    }

    public String getSurname() {
        return surname;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getCorrespondingAuthor() {
        return correspondingAuthor;
    }

    public Set<String> getAffiliationNames() {
        return affiliationNames;
    }
}
