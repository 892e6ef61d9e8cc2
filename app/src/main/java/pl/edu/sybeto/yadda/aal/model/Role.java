/*
 * Role entity identified by an external id and a name, with the groups that hold it.
 */
package pl.edu.sybeto.yadda.aal.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** A role granted to users or groups. */
public class Role implements IExportableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    private String name;

    /**
     * Starts empty and is returned by reference; Group.getRoles is a separate set, so linking a
     * role and a group needs both sides updated.
     */
    private Set<Group> groupSet = new HashSet<Group>();

    public Role() {
    }

    public Role(String extId, String name) {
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

    public Set<Group> getGroupSet() {
        return groupSet;
    }

    public void setGroupSet(Set<Group> groupSet) {
        this.groupSet = groupSet;
    }
}
