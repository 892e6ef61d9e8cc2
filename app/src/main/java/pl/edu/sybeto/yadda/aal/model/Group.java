/*
 * Persistent group entity identified by an external id, linking to roles, member users, groups
 * above and below it, licences and network addresses. Every link set starts empty rather than null
 * and is returned and replaced by reference, so callers edit it in place. Each side of a link is a
 * separate set: adding a subgroup here leaves that subgroup's overgroup set unchanged.
 */
package pl.edu.sybeto.yadda.aal.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** A group of users with roles, licences and addresses; groups nest. */
public class Group implements IExportableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    private String name;

    private String dscr;

    /**
     * Defaults to false, so a group built by either constructor is inactive until set.
     */
    private boolean active;

    /**
     * HashSet membership uses the members' own equals and hashCode; Role, User, License and
     * GroupAddress as shown do not override them, so membership is by identity.
     */
    private Set<Role> roles = new HashSet<Role>();

    private Set<User> userSet = new HashSet<User>();

    /**
     * Parent groups; together with subgroupSet, this lets nesting be followed in both directions.
     */
    private Set<Group> overgroupSet = new HashSet<Group>();

    private Set<Group> subgroupSet = new HashSet<Group>();

    private Set<License> licenseSet = new HashSet<License>();

    private Set<GroupAddress> addressSet = new HashSet<GroupAddress>();

    public Group() {
    }

    /**
     * Sets only id and name; every other field keeps its default.
     */
    public Group(String extId, String name) {
        this.extId = extId;
        this.name = name;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDscr() {
        return dscr;
    }

    public void setDscr(String dscr) {
        this.dscr = dscr;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Set<Role> getRoles() {
        return roles;
    }

    public void setRoles(Set<Role> roles) {
        this.roles = roles;
    }

    public Set<User> getUserSet() {
        return userSet;
    }

    public void setUserSet(Set<User> userSet) {
        this.userSet = userSet;
    }

    public Set<Group> getOvergroupSet() {
        return overgroupSet;
    }

    public void setOvergroupSet(Set<Group> overgroupSet) {
        this.overgroupSet = overgroupSet;
    }

    public Set<Group> getSubgroupSet() {
        return subgroupSet;
    }

    public void setSubgroupSet(Set<Group> subgroupSet) {
        this.subgroupSet = subgroupSet;
    }

    public Set<License> getLicenseSet() {
        return licenseSet;
    }

    public void setLicenseSet(Set<License> licenseSet) {
        this.licenseSet = licenseSet;
    }

    public Set<GroupAddress> getAddressSet() {
        return addressSet;
    }

    public void setAddressSet(Set<GroupAddress> addressSet) {
        this.addressSet = addressSet;
    }
}
