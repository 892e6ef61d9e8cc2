/*
 * User account entity identified by an external id, with login, password, email, activation and
 * deletion flags, the time of the last action, roles held directly, groups, a profile and
 * preferences. Link sets start empty and are handed out and replaced by reference; profile and
 * preferences start null.
 */
package pl.edu.sybeto.yadda.aal.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** A user account of the access layer. */
public class User implements IExportableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    private String login;

    /**
     * Stored exactly as given; this class applies no transformation or check.
     */
    private String password;

    private String email;

    /**
     * Both flags default to false, so a newly built user is neither activated nor deleted.
     */
    private boolean activated;

    private boolean deleted;

    /**
     * Null until set.
     */
    private java.sql.Timestamp lastActionTime;

    /**
     * Roles given to the user directly, apart from those held by the user's groups.
     */
    private Set<Role> roles = new HashSet<Role>();

    /**
     * Separate from Group.getUserSet; linking a user and a group needs both sides updated.
     */
    private Set<Group> groupSet = new HashSet<Group>();

    private Profile profile;

    private Preferences preferences;

    public User() {
    }

    /**
     * Sets only id and login; every other field keeps its default.
     */
    public User(String extId, String login) {
        this.extId = extId;
        this.login = login;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public java.sql.Timestamp getLastActionTime() {
        return lastActionTime;
    }

    public void setLastActionTime(java.sql.Timestamp lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public Set<Role> getRoles() {
        return roles;
    }

    public void setRoles(Set<Role> roles) {
        this.roles = roles;
    }

    public Set<Group> getGroupSet() {
        return groupSet;
    }

    public void setGroupSet(Set<Group> groupSet) {
        this.groupSet = groupSet;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }
}
