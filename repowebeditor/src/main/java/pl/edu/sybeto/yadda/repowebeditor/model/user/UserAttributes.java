/*
 * Carries a user's full name and e-mail, made either through the Builder or through the
 * no-argument constructor and setters. The Builder starts both values as empty strings and ignores
 * null arguments. Equality and hash code use both values, so two instances with the same name and
 * e-mail match as set members or map keys.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.user;

import com.google.common.base.Objects;

import java.io.Serializable;

/**
 * DTO containing full name and e-mail of a user. All attributes are optional but not nullable.
 * 
 * 
 */
public class UserAttributes implements Serializable {

    private String fullName;
    private String email;

    private UserAttributes(Builder builder) {
        this.fullName = builder.fullName;
        this.email = builder.email;
    }
    
    public static class Builder {

        /**
         * With these defaults, a built instance holds "" rather than null for any attribute that
         * was never set.
         */
        private String fullName = "";
        private String email = "";
        

        public Builder fullName(String fullName) {
            // A null argument leaves the earlier value in place, so fullName("A").fullName(null)
            // still yields "A".
            if (fullName != null) { // may be null, but fullName may not be 
                this.fullName = fullName;
            }
            return this;
        }

        public Builder email(String email) {
            if (email != null) {  // may be null, but email may not be 
                this.email = email;
            }
            return this;
        }

        
        public UserAttributes build() {
            return new UserAttributes(this);
        }
        
    }
    
    public String getFullName() {
        return fullName;
    }
    
    public String getEmail() {
        return email;
    }
    
    /**
     * Unlike build(), this constructor leaves both fields null until the setters are called.
     */
    public UserAttributes() {}
    
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
    
    public void setEmail(String email) {
        this.email = email;
    }
    
    @Override
    public String toString() {
        return Objects.toStringHelper(UserAttributes.class)
            .add("fullName", fullName)
            .add("email", email)
            .toString();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserAttributes) {
            UserAttributes other = (UserAttributes) obj;
            // Objects.equal treats two nulls as equal, so two instances made by the no-argument
            // constructor with no setters called compare equal.
            return Objects.equal(this.fullName, other.fullName) && Objects.equal(this.email, other.email);
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        return Objects.hashCode(fullName, email);
    }
 
    
    
}
