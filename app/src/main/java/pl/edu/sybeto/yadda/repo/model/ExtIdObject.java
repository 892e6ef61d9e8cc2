package pl.edu.sybeto.yadda.repo.model;

/**
 * A descriptable object identified by an external id.
 */
public abstract class ExtIdObject extends DescriptableObject {

    protected String extId;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        // Trimmed on the way in, so " A1" and "A1 " end up equal and hash alike.
        this.extId = extId == null ? null : extId.trim();
    }

    /**
     * Objects of the same class are equal when they have the same non-null external id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object without an ext id equals only itself, even against another object whose ext id
        // is null.
        if (obj == null || obj.getClass() != getClass() || extId == null) {
            return false;
        }
        return extId.equals(((ExtIdObject) obj).extId);
    }

    @Override
    public int hashCode() {
        return extId == null ? 0 : extId.hashCode();
    }
}
