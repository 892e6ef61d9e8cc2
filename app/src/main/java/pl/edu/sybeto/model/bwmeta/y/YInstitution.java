/*
 * Adds a settable id to what AbstractNDA holds and exposes it through YExportable.getId.
 */
package pl.edu.sybeto.model.bwmeta.y;

/** A institution record: an identified object with names, descriptions and attributes. */
public class YInstitution extends AbstractNDA<YInstitution> implements YExportable {
    private static final long serialVersionUID = 1L;

    private String id;

    public YInstitution() {
    }

    public YInstitution(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public YInstitution setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The id is compared only after the base check passes, and two null ids match each other
        // through YElement.eq.
        return super.equals(o) && YElement.eq(id, ((YInstitution) o).id);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (id == null ? 0 : id.hashCode());
    }
}
