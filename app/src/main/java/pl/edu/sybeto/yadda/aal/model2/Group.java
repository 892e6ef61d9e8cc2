/*
 * Group record that refers to its supergroup, users and roles through ExternalReference rather
 * than direct objects, and keeps addresses and licence identifiers in lists. The lists start empty
 * and are returned by reference with no setters, so callers fill them through the getters. The
 * supergroup is null until set. Groups sort by name through one shared comparator, and toString
 * gives the name.
 */
package pl.edu.sybeto.yadda.aal.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;

/** A group of users, with its roles, allowed addresses, licences and an optional supergroup. */
public class Group implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stateless and shared; a null name counts as empty, so unnamed groups sort first, and case is
     * ignored, so "admins" and "Admins" compare as 0.
     */
    private static final Comparator<Group> NAME_COMPARATOR = new Comparator<Group>() {
        public int compare(Group a, Group b) {
            String x = a.getName() == null ? "" : a.getName();
            String y = b.getName() == null ? "" : b.getName();
            // E.g. "beta" against "Alpha" compares beta with alpha and gives a positive value, so
            // Alpha sorts first.
            return x.compareToIgnoreCase(y);
        }
    };

    private String extId;
    private String name;
    private String description;
    private boolean active;
    /**
     * One parent at most, null until set.
     */
    private ExternalReference<Group> supergroup;
    private List<ExternalReference<User>> users = new ArrayList<ExternalReference<User>>();
    private List<ExternalReference<Role>> roles = new ArrayList<ExternalReference<Role>>();
    private List<GroupAddress> addresses = new ArrayList<GroupAddress>();
    /**
     * Licences are plain strings, not objects; the list accepts duplicates.
     */
    private List<String> licenses = new ArrayList<String>();

    /** @return orders groups by name, ignoring case */
    public static Comparator<Group> getNameComparator() {
        return NAME_COMPARATOR;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ExternalReference<Group> getSupergroup() {
        return supergroup;
    }

    public void setSupergroup(ExternalReference<Group> supergroup) {
        this.supergroup = supergroup;
    }

    public List<ExternalReference<User>> getUsers() {
        return users;
    }

    public List<ExternalReference<Role>> getRoles() {
        return roles;
    }

    public List<GroupAddress> getAddresses() {
        return addresses;
    }

    public List<String> getLicenses() {
        return licenses;
    }

    @Override
    public String toString() {
        return name;
    }
}
