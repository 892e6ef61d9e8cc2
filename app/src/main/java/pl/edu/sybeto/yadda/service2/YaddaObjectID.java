package pl.edu.sybeto.yadda.service2;

import java.io.Serializable;

/**
 * Identifier of an object in the repository services. The bare id names the object; with a
 * version (and branch) it names one stored version of it. The display name is a label only
 * and takes no part in equality.
 */
public class YaddaObjectID implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String version;
    private String branch;
    /**
     * The display name is kept out of equals and hashCode, so two ids that differ only in their
     * label are equal.
     */
    private String displayName;

    public YaddaObjectID() {
    }

    public YaddaObjectID(String id) {
        this.id = id;
    }

    public YaddaObjectID(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public YaddaObjectID(String id, String version, String branch) {
        this.id = id;
        this.version = version;
        this.branch = branch;
    }

    public YaddaObjectID(String id, String version, String branch, String displayName) {
        this(id, version, branch);
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Changing the version changes equals and hashCode. Do not call this on an id held in a hash
     * set or used as a map key.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getBranch() {
        return branch;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** True when this id names one version of the object rather than the object itself. */
    public boolean isVersioned() {
        // Only the version counts here: an id with a branch but a null version is unversioned, and
        // toString then shows the id alone.
        return version != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YaddaObjectID)) {
            return false;
        }
        YaddaObjectID other = (YaddaObjectID) obj;
        // Compares id, version and branch, with null equal to null. This must stay in step with
        // hashCode.
        return eq(id, other.id) && eq(version, other.version) && eq(branch, other.branch);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal ids hash alike. An id with all three
        // fields null hashes to 0.
        int h = id == null ? 0 : id.hashCode();
        h = 31 * h + (version == null ? 0 : version.hashCode());
        return 31 * h + (branch == null ? 0 : branch.hashCode());
    }

    @Override
    public String toString() {
        // For example, "a" with version "3" and branch "main" gives "a[3/main]", and without a
        // branch "a[3]". An unversioned id shows the bare id, or "null" when none is set.
        return isVersioned() ? id + "[" + version + (branch != null ? "/" + branch : "") + "]" : String.valueOf(id);
    }
}
