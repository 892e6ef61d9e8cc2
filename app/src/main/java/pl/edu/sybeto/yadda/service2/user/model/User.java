/*
 * Plain serializable user record handed between the catalog and its callers; the Hibernate side
 * copies its collections in and reads a null one as empty. Its package-private eq helper gives the
 * null-safe field comparison that Group, GroupName and UserData also use for equality.
 */
package pl.edu.sybeto.yadda.service2.user.model;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * User of the user catalog: internal id, domain, attributes (email, full-name, ...), own roles,
 * flags (ACTIVE, INACTIVE, ...) and external identifiers. Collections stay null until set.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String domain;
    private Map<String, String> attributes;
    private Set<String> roles;
    private Set<String> flags;
    private Set<String> identifiers;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        // All six fields must match, and a null collection differs here from an empty one, though
        // fillUserRelatedFields stores both the same way.
        return eq(id, other.id) && eq(domain, other.domain) && eq(attributes, other.attributes) && eq(roles, other.roles)
                && eq(flags, other.flags) && eq(identifiers, other.identifiers);
    }

    @Override
    public int hashCode() {
        // Only id and domain are hashed, which stays consistent with equals because equal users
        // share both.
        return (id == null ? 0 : id.hashCode()) * 31 + (domain == null ? 0 : domain.hashCode());
    }

    static boolean eq(Object a, Object b) {
        // Two nulls are equal; otherwise the first argument's equals decides.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        // Shows only id and domain, for example User[42@lib], and leaves out attributes and the
        // other collections.
        return "User[" + id + "@" + domain + "]";
    }
}
