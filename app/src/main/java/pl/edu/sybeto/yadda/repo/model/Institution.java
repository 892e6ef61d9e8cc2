/*
 * An institution with an optional parent institution, held both as an object and as a parent ext
 * id that are set independently. It reports INSTITUTION as its ext id type.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * An institution, possibly part of a parent institution.
 */
public class Institution extends Personality implements IExtIdParent {

    private static final long serialVersionUID = 6405930318442376005L;

    private Institution parent;
    /**
     * Filled through IExtIdParent; setParent does not update it.
     */
    private String parentExtId;

    public Institution getParent() {
        return parent;
    }

    public void setParent(Institution parent) {
        this.parent = parent;
    }

    public String getParentExtId() {
        return parentExtId;
    }

    public void setParentExtId(String parentExtId) {
        this.parentExtId = parentExtId;
    }

    @Override
    public ExtIdType getExtIdType() {
        return ExtIdType.INSTITUTION;
    }
}
