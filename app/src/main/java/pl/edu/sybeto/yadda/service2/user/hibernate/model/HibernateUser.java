/*
 * Persistent user that mirrors a catalog User and adds stored group links, derived effective roles
 * and owned credentials. fillUserRelatedFields copies the plain fields from a User and rebuilds
 * the effective roles from the direct groups, so those groups have to be linked before it runs;
 * effective groups are left as they are. The copy helper replaces a set's contents in place and is
 * shared with HibernateGroup.
 */
package pl.edu.sybeto.yadda.service2.user.hibernate.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.user.model.User;

/**
 * Persistent user of the Hibernate user catalog (mapping HibernateUser.hbm.xml). Effective groups
 * and roles are kept stored, recomputed by the catalog whenever group links change.
 */
public class HibernateUser {

    private String id;
    private String domain;
    private Map<String, String> attributes = new HashMap<String, String>();
    private Set<String> roles = new HashSet<String>();
    private Set<String> flags = new HashSet<String>();
    private Set<String> identifiers = new HashSet<String>();
    /**
     * Groups the user was put in; only these feed the effective roles in fillUserRelatedFields.
     */
    private Set<HibernateGroup> directGroups = new HashSet<HibernateGroup>();
    /**
     * The DAO's group search joins on this set by group name, so a user is found through every
     * group listed here, not only through direct ones.
     */
    private Set<HibernateGroup> effectiveGroups = new HashSet<HibernateGroup>();
    /**
     * The DAO's role search matches against this set, so it has to be rebuilt whenever own roles
     * or group roles change.
     */
    private Set<String> effectiveRoles = new HashSet<String>();
    private Set<HibernateCredential> credentials = new HashSet<HibernateCredential>();

    /**
     * Copies the attributes, roles, flags and identifiers of the given user; a null collection
     * there clears the stored one. The effective roles become the new own roles plus the effective
     * roles of the direct groups.
     */
    public void fillUserRelatedFields(User user) {
        attributes.clear();
        if (user.getAttributes() != null) {
            attributes.putAll(user.getAttributes());
        }
        copy(user.getRoles(), roles);
        // Cleared and rebuilt from scratch so that roles dropped from the user or its groups
        // disappear; for example, own roles {A} and one direct group with effective roles {B, C}
        // give {A, B, C}.
        effectiveRoles.clear();
        effectiveRoles.addAll(roles);
        for (HibernateGroup group : directGroups) {
            effectiveRoles.addAll(group.getEffectiveRoles());
        }
        copy(user.getFlags(), flags);
        copy(user.getIdentifiers(), identifiers);
    }

    static void copy(Set<String> from, Set<String> to) {
        // The target set is emptied and refilled rather than replaced, so the same set object
        // stays in the entity; a null source leaves it empty.
        to.clear();
        if (from != null) {
            to.addAll(from);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public Set<String> getFlags() {
        return flags;
    }

    public void setFlags(Set<String> flags) {
        this.flags = flags;
    }

    public Set<String> getIdentifiers() {
        return identifiers;
    }

    public void setIdentifiers(Set<String> identifiers) {
        this.identifiers = identifiers;
    }

    public Set<HibernateGroup> getDirectGroups() {
        return directGroups;
    }

    public void setDirectGroups(Set<HibernateGroup> directGroups) {
        this.directGroups = directGroups;
    }

    public Set<HibernateGroup> getEffectiveGroups() {
        return effectiveGroups;
    }

    public void setEffectiveGroups(Set<HibernateGroup> effectiveGroups) {
        this.effectiveGroups = effectiveGroups;
    }

    public Set<String> getEffectiveRoles() {
        return effectiveRoles;
    }

    public void setEffectiveRoles(Set<String> effectiveRoles) {
        this.effectiveRoles = effectiveRoles;
    }

    public Set<HibernateCredential> getCredentials() {
        return credentials;
    }

    public void setCredentials(Set<HibernateCredential> credentials) {
        this.credentials = credentials;
    }

    /** Users are the same when their ids are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof HibernateUser && id != null && id.equals(((HibernateUser) o).id);
    }

    @Override
    public int hashCode() {
        // A user without an id hashes to 0, and the hash changes once save assigns an id.
        return id == null ? 0 : id.hashCode();
    }
}
