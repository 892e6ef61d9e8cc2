/*
 * Value pair of domain and name used to refer to groups; equals and hashCode cover both fields and
 * accept nulls.
 */
package pl.edu.sybeto.yadda.service2.user.model;

import java.io.Serializable;

/**
 * Name of a group, unique within its domain.
 */
public class GroupName implements Serializable {

    private static final long serialVersionUID = 1L;

    private String domain;
    private String name;

    public GroupName(String domain, String name) {
        this.domain = domain;
        this.name = name;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupName)) {
            return false;
        }
        GroupName other = (GroupName) o;
        return User.eq(domain, other.domain) && User.eq(name, other.name);
    }

    @Override
    public int hashCode() {
        // The setters change these fields, so renaming a GroupName already placed in a hash set
        // leaves it under its old hash.
        return (domain == null ? 0 : domain.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        // Prints as name@domain, so the name admins in the domain lib gives admins@lib; null parts
        // print as null.
        return name + "@" + domain;
    }
}
