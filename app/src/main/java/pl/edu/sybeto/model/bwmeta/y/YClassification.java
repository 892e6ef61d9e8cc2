/*
 * Holds a classification: an id on top of the inherited names, descriptions and attributes,
 * compared through all of these.
 */
package pl.edu.sybeto.model.bwmeta.y;

/** A classification record: an identified object with names, descriptions and attributes. */
public class YClassification extends AbstractNDA<YClassification> implements YExportable {
    private static final long serialVersionUID = 1L;

    private String id;

    public YClassification() {
    }

    public YClassification(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public YClassification setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // super.equals has already checked that o has exactly this class, so the cast is safe.
        return super.equals(o) && YElement.eq(id, ((YClassification) o).id);
    }

    @Override
    public int hashCode() {
        // Adds the id to the inherited hash, with null counting as 0.
        return 31 * super.hashCode() + (id == null ? 0 : id.hashCode());
    }
}
