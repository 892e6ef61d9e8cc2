/*
 * Detached group record passed in and out of the catalog, holding its parent only as an id.
 * Equality compares every field through User.eq, while the hash uses just the id and name; this
 * stays consistent because equal groups share both.
 */
package pl.edu.sybeto.yadda.service2.user.model;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Group of the user catalog: id, name within a domain, own roles, optional parent group id and
 * attributes.
 */
public class Group implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private GroupName groupName;
    private Set<String> roles;
    private String parentId;
    /**
     * Null and an empty map are distinct for equals, though HibernateGroup.fillGroupRelatedFields
     * treats null as empty.
     */
    private Map<String, String> attributes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GroupName getGroupName() {
        return groupName;
    }

    public void setGroupName(GroupName groupName) {
        this.groupName = groupName;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Group)) {
            return false;
        }
        Group other = (Group) o;
        // Two groups with the same id and name but different roles, parent or attributes are
        // unequal, and null roles differ from an empty role set.
        return User.eq(id, other.id) && User.eq(groupName, other.groupName) && User.eq(roles, other.roles)
                && User.eq(parentId, other.parentId) && User.eq(attributes, other.attributes);
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (groupName == null ? 0 : groupName.hashCode());
    }

    @Override
    public String toString() {
        return "Group[" + id + ", " + groupName + "]";
    }
}
