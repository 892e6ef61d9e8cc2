/*
 * Holds one category with its id, code, classification and parent code, on top of the names,
 * descriptions and attributes it inherits. Setters return this for chaining. Two categories are
 * equal only when all four fields and the inherited fields match.
 */
package pl.edu.sybeto.model.bwmeta.y;

/** A category of a classification: its code, its classification and the code of its parent. */
public class YCategory extends AbstractNDA<YCategory> implements YExportable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String code;
    private String classification;
    private String parent;

    /**
     * The id comes from YExportable. It is a separate field from the code, so setting one does not
     * change the other.
     */
    @Override
    public String getId() {
        return id;
    }

    public YCategory setId(String id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public YCategory setCode(String code) {
        this.code = code;
        return this;
    }

    public String getClassification() {
        return classification;
    }

    public YCategory setClassification(String classification) {
        this.classification = classification;
        return this;
    }

    /** The code of the parent category, or null for a top category. */
    public String getParent() {
        return parent;
    }

    public YCategory setParent(String parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        YCategory c = (YCategory) o;
        // The cast is safe because super.equals has already checked the exact class. Each of the
        // four fields is compared with null matching null.
        return YElement.eq(id, c.id) && YElement.eq(code, c.code) && YElement.eq(classification, c.classification)
                && YElement.eq(parent, c.parent);
    }

    @Override
    public int hashCode() {
        // Only id joins the inherited hash. Categories that differ only in code or parent stay
        // unequal but may share a hash.
        return 31 * super.hashCode() + (id == null ? 0 : id.hashCode());
    }
}
