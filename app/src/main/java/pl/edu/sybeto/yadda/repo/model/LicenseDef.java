/*
 * A license definition identified by its ext id, with a numeric id and an owning personality held
 * both as an object and as the owner's ext id. Equality comes from ExtIdObject, so two licenses
 * match by their trimmed ext id, not by numeric id.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Definition of a license under which elements and their contents are made available.
 */
public class LicenseDef extends ExtIdObject implements IExtId, IID, Serializable, IExportableEntity {

    private static final long serialVersionUID = -3165410416208573163L;

    private long id = -1L;
    private Personality owner;
    private String ownerExtId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Personality getOwner() {
        return owner;
    }

    public void setOwner(Personality owner) {
        this.owner = owner;
    }

    public String getOwnerExtId() {
        return ownerExtId;
    }

    public void setOwnerExtId(String ownerExtId) {
        this.ownerExtId = ownerExtId;
    }

    @Override
    public ExtIdType getExtIdType() {
        return ExtIdType.LICENSE;
    }
}
