package pl.edu.sybeto.yadda.service2.user.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.user.credential.Credential;

/**
 * A user with the parts a catalog fetches for it: direct and effective groups, effective roles and
 * credentials. Which parts are filled in is chosen by {@link UserDataParts}.
 */
public class UserData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Optional parts of a user to fetch next to the user itself and its direct groups. */
    public enum UserDataParts {
        /** groups reached through direct groups and their parents */
        EFFECTIVE_GROUPS,
        /** own roles plus the roles of the effective groups */
        EFFECTIVE_ROLES,
        /** credentials with their secrets */
        SENSITIVE_DATA,
        /** credentials without their secrets */
        SAFE_SENSITIVE_DATA,
        /** every part above */
        ALL
    }

    private User user;
    private Set<GroupName> directGroups;
    private Set<GroupName> effectiveGroups;
    private Set<String> effectiveRoles;
    /**
     * A list, so equality depends on the order of the credentials.
     */
    private List<Credential> credentials;

    /** The id of the user held. */
    public String getId() {
        // Null when no user is held, rather than an exception.
        return user != null ? user.getId() : null;
    }

    /** Sets the id of the user held, creating the user if there is none yet. */
    public void setId(String id) {
        // Creates a bare User whose other fields stay null, so the id can be set before any user
        // is. A later setUser replaces this user, id included.
        if (user == null) {
            user = new User();
        }
        user.setId(id);
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Set<GroupName> getDirectGroups() {
        return directGroups;
    }

    public void setDirectGroups(Set<GroupName> directGroups) {
        this.directGroups = directGroups;
    }

    public Set<GroupName> getEffectiveGroups() {
        return effectiveGroups;
    }

    public void setEffectiveGroups(Set<GroupName> effectiveGroups) {
        this.effectiveGroups = effectiveGroups;
    }

    public Set<String> getEffectiveRoles() {
        return effectiveRoles;
    }

    public void setEffectiveRoles(Set<String> effectiveRoles) {
        this.effectiveRoles = effectiveRoles;
    }

    public List<Credential> getCredentials() {
        return credentials;
    }

    public void setCredentials(List<Credential> credentials) {
        this.credentials = credentials;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserData)) {
            return false;
        }
        UserData other = (UserData) o;
        // Parts that were not fetched are null, and a null part differs from an empty one. Two
        // holders of the same user can differ only in what was fetched.
        return User.eq(user, other.user) && User.eq(directGroups, other.directGroups) && User.eq(effectiveGroups, other.effectiveGroups)
                && User.eq(effectiveRoles, other.effectiveRoles) && User.eq(credentials, other.credentials);
    }

    @Override
    public int hashCode() {
        // Only the user contributes, so a holder without a user hashes to 0.
        return user == null ? 0 : user.hashCode();
    }
}
