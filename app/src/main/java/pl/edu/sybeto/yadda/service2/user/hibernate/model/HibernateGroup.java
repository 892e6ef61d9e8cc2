package pl.edu.sybeto.yadda.service2.user.hibernate.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.user.model.Group;

/**
 * Persistent group of the Hibernate user catalog (mapping HibernateGroup.hbm.xml). Effective roles
 * are the group's own roles plus those of its ancestors; effective users are the users that have
 * this group among their effective groups.
 */
public class HibernateGroup {

    private String id;
    private String domain;
    private String name;
    private HibernateGroup parentGroup;
    private Set<String> roles = new HashSet<String>();
    private Set<String> effectiveRoles = new HashSet<String>();
    private Map<String, String> attributes = new HashMap<String, String>();
    private Set<HibernateUser> effectiveUsers = new HashSet<HibernateUser>();

    /**
     * Copies the name, roles and attributes of the given group. The effective roles become the new
     * own roles plus the parent's effective roles.
     */
    public void fillGroupRelatedFields(Group group) {
        // A group given without a name keeps the name it already has. Its domain is never touched
        // here.
        if (group.getGroupName() != null) {
            name = group.getGroupName().getName();
        }
        // The own roles are replaced inside the set already held, not by a new set. A null role
        // set from the group leaves them empty.
        HibernateUser.copy(group.getRoles(), roles);
        // Rebuilt from scratch after the own roles are copied. The parent's effective roles
        // already hold its ancestors' roles, so one level covers the whole chain, provided the
        // parent was filled first. Example: own {a}, parent effective {b, c} gives {a, b, c}.
        effectiveRoles.clear();
        effectiveRoles.addAll(roles);
        if (parentGroup != null) {
            effectiveRoles.addAll(parentGroup.getEffectiveRoles());
        }
        // A null attribute map from the group leaves the stored attributes empty, not unchanged.
        // Effective users are not touched by this method.
        attributes.clear();
        if (group.getAttributes() != null) {
            attributes.putAll(group.getAttributes());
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HibernateGroup getParentGroup() {
        return parentGroup;
    }

    public void setParentGroup(HibernateGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public Set<String> getEffectiveRoles() {
        return effectiveRoles;
    }

    public void setEffectiveRoles(Set<String> effectiveRoles) {
        this.effectiveRoles = effectiveRoles;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Set<HibernateUser> getEffectiveUsers() {
        return effectiveUsers;
    }

    public void setEffectiveUsers(Set<HibernateUser> effectiveUsers) {
        this.effectiveUsers = effectiveUsers;
    }

    /** Groups are the same when their ids are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof HibernateGroup && id != null && id.equals(((HibernateGroup) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return name + "@" + domain;
    }
}
