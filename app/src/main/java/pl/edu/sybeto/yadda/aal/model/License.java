/*
 * Content licence entity identified by an external id, with a name, a type string, a description,
 * the groups that hold it and a linked definition.
 */
package pl.edu.sybeto.yadda.aal.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** A content licence held by groups; type "public"/"loggedIn" licences apply to everybody/every logged-in user. */
public class License implements IExportableEntity, Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    private String name;

    /**
     * Free text; this class puts no limit on its values.
     */
    private String type;

    private String dscr;

    /**
     * Separate from Group.getLicenseSet; each side must be updated on its own.
     */
    private Set<Group> groupSet = new HashSet<Group>();

    /**
     * Typed only as an exportable entity, so any entity with an external id can serve as the
     * definition.
     */
    private IExportableEntity licenseDef;

    public License() {
    }

    public License(String extId, String name) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDscr() {
        return dscr;
    }

    public void setDscr(String dscr) {
        this.dscr = dscr;
    }

    public Set<Group> getGroupSet() {
        return groupSet;
    }

    public void setGroupSet(Set<Group> groupSet) {
        this.groupSet = groupSet;
    }

    public IExportableEntity getLicenseDef() {
        return licenseDef;
    }

    public void setLicenseDef(IExportableEntity licenseDef) {
        this.licenseDef = licenseDef;
    }
}
