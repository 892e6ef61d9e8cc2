/*
 * Mutable bean pairing a user id with its profile parts, the form the export/import adapters write
 * and read.
 */
package pl.edu.sybeto.yadda.service2.profile.exportimport;

import java.io.Serializable;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.profile.ProfilePart;

/**
 * A user profile with the content of its parts, as exported and imported.
 */
public class UserProfileWithProfileParts implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    /**
     * ProfilePart defines no equals or hashCode, so two parts of the same type both stay in this
     * set.
     */
    private Set<ProfilePart> profileParts;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Set<ProfilePart> getProfileParts() {
        return profileParts;
    }

    public void setProfileParts(Set<ProfilePart> profileParts) {
        this.profileParts = profileParts;
    }
}
