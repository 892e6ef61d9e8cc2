package pl.edu.sybeto.model.bwmeta.y;

/**
 * A typed relation from an element to a target identifier (for example a reference or a
 * continuation), with attributes that describe it.
 */
public class YRelation extends AbstractA<YRelation> {
    private static final long serialVersionUID = 1L;

    private String type;
    private YId target;

    public YRelation() {
    }

    public YRelation(String type, YId target) {
        this.type = type;
        this.target = target;
    }

    public String getType() {
        return type;
    }

    public YRelation setType(String type) {
        this.type = type;
        return this;
    }

    public YId getTarget() {
        return target;
    }

    public YRelation setTarget(YId target) {
        this.target = target;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The cast relies on the inherited equals having returned false for anything that is not a
        // relation.
        return super.equals(o) && YElement.eq(type, ((YRelation) o).type) && YElement.eq(target, ((YRelation) o).target);
    }

    @Override
    public int hashCode() {
        // The target is left out of the hash. Relations that are equal by type and target still
        // get the same hash, because equal type is part of equality.
        return 31 * super.hashCode() + (type == null ? 0 : type.hashCode());
    }
}
