/*
 * Serializable data holder for one catalog group. The setters keep the given sets and map by
 * reference and the getters return those same objects, so a caller that changes a returned set
 * changes the group. A group points to its parent by name, not by object.
 */
package pl.edu.sybeto.yadda.aas.usercatalog.model;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Group of the AAS user catalog: name, parent group (by name), roles, addresses, attributes,
 * licenses and owners.
 */
public class Group implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * Holds only the parent's name. UserCatalogServiceImpl.toGroup fills it by loading the parent
     * from the catalog, and leaves null when there is no parent id or no parent loads.
     */
    private String supergroup;
    private Set<String> roles;
    /**
     * UserCatalogServiceImpl.toGroup never fills addresses, licenses or owners, so groups built
     * there keep these null.
     */
    private Set<String> addresses;
    private Map<String, String> attributes;
    private Set<String> licenses;
    private Set<String> owners;

    public String getName() {
        return name;
    }

    /** Name of the parent group, or null. */
    public String getSupergroup() {
        return supergroup;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public Set<String> getAddresses() {
        return addresses;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Set<String> getLicenses() {
        return licenses;
    }

    public Set<String> getOwners() {
        return owners;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupergroup(String supergroup) {
        this.supergroup = supergroup;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public void setAddresses(Set<String> addresses) {
        this.addresses = addresses;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setLicenses(Set<String> licenses) {
        this.licenses = licenses;
    }

    public void setOwners(Set<String> owners) {
        this.owners = owners;
    }
}
