/*
 * Serializable data holder for one catalog user. Setters keep the given collections, profile and
 * preferences by reference, so a caller that wants a detached copy to edit uses clone. equals
 * compares every field, while hashCode uses the name only; equal users always share a name, so the
 * two stay consistent.
 */
package pl.edu.sybeto.yadda.aas.usercatalog.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.aal.model2.Preferences;

/**
 * User of the AAS user catalog: login name, email, password, flags, roles, groups and licenses by
 * name, attributes, profile and stored preferences.
 */
public class User implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String email;
    private String password;
    private boolean activated;
    private boolean deleted;
    private Map<String, String> attributes;
    private Set<String> roles;
    private Set<String> groups;
    private Set<String> licenses;
    private Profile profile;
    /**
     * UserCatalogServiceImpl.toUser never sets this, so users it loads have null preferences.
     */
    private Preferences preferences;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** The value of one attribute, or null. */
    public String getAttribute(String key) {
        // Returns null when the attribute map was never set, when the key is absent, or when it
        // maps to null.
        return attributes != null ? attributes.get(key) : null;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public Set<String> getGroups() {
        return groups;
    }

    public Set<String> getLicenses() {
        return licenses;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public void setGroups(Set<String> groups) {
        this.groups = groups;
    }

    public void setLicenses(Set<String> licenses) {
        this.licenses = licenses;
    }

    /** A copy an editor can change without touching this user (collections and profile copied). */
    @Override
    public User clone() {
        try {
            // super.clone copies every field reference, including preferences, so copy and
            // original share one Preferences object; the lines below replace each collection and
            // the profile with new instances.
            User copy = (User) super.clone();
            // Copies go into a HashMap or HashSet whatever the source type, so any iteration order
            // of the original is not kept; null stays null.
            copy.attributes = attributes != null ? new HashMap<String, String>(attributes) : null;
            copy.roles = roles != null ? new HashSet<String>(roles) : null;
            copy.groups = groups != null ? new HashSet<String>(groups) : null;
            copy.licenses = licenses != null ? new HashSet<String>(licenses) : null;
            copy.profile = profile != null ? profile.clone() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        return eq(name, other.name) && eq(email, other.email) && eq(password, other.password) && activated == other.activated
                && deleted == other.deleted && eq(attributes, other.attributes) && eq(roles, other.roles) && eq(groups, other.groups)
                && eq(licenses, other.licenses) && eq(profile, other.profile) && eq(preferences, other.preferences);
    }

    @Override
    public int hashCode() {
        // Name only: users that differ elsewhere share a bucket, but equal users always have equal
        // names.
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
