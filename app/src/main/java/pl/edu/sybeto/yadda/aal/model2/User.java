/*
 * A serializable user bean: account data, an optional profile and preferences, and links to roles
 * and groups held as external references rather than as the objects themselves. Values are stored
 * exactly as set; the password field holds whatever string the caller passes, which in the catalog
 * facade is the encoded form. The deleted and activated flags are plain state, and nothing here
 * acts on them.
 */
package pl.edu.sybeto.yadda.aal.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;

/** A user account with its profile, preferences, roles and groups. */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;
    private String login;
    private String password;
    private String email;
    private boolean activated;
    private boolean deleted;
    private Date lastActionTime;
    private Profile profile;
    private Preferences preferences;
    /**
     * Starts as an empty list, so a fresh user has no roles instead of null; the getter hands out
     * this same list, so adding to it changes the user, and the setter replaces it whole, null
     * included.
     */
    private List<ExternalReference<Role>> roles = new ArrayList<ExternalReference<Role>>();
    /**
     * Same rules as the roles: empty at first, shared by the getter, replaced whole by the setter.
     */
    private List<ExternalReference<Group>> groups = new ArrayList<ExternalReference<Group>>();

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

    public Date getLastActionTime() {
        return lastActionTime;
    }

    public void setLastActionTime(Date lastActionTime) {
        this.lastActionTime = lastActionTime;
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

    public List<ExternalReference<Role>> getRoles() {
        return roles;
    }

    public void setRoles(List<ExternalReference<Role>> roles) {
        this.roles = roles;
    }

    public List<ExternalReference<Group>> getGroups() {
        return groups;
    }

    public void setGroups(List<ExternalReference<Group>> groups) {
        this.groups = groups;
    }
}
