/*
 * Adds a settable id to what AbstractNDA holds and exposes it through YExportable.getId, the same
 * shape as the institution record.
 */
package pl.edu.sybeto.model.bwmeta.y;

/** A person record: an identified object with names, descriptions and attributes. */
public class YPerson extends AbstractNDA<YPerson> implements YExportable {
    private static final long serialVersionUID = 1L;

    private String id;

    public YPerson() {
    }

    public YPerson(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public YPerson setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && YElement.eq(id, ((YPerson) o).id);
    }

    @Override
    public int hashCode() {
        // Folds the null-safe id hash into the base hash, using only fields that equals also
        // checks.
        return 31 * super.hashCode() + (id == null ? 0 : id.hashCode());
    }
}
