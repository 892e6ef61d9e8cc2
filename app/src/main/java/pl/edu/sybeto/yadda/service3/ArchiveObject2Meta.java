package pl.edu.sybeto.yadda.service3;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;

/**
 * Metadata of an object of the hierarchical archive: its type, the type of its structure and
 * its place under its parent (the parent's id, the name of the relation and the position).
 */
public class ArchiveObject2Meta extends YaddaObjectMeta {

    private static final long serialVersionUID = 1L;

    private String type;
    private String structureType;
    /**
     * The parent id, relation name and position are set separately, and nothing here keeps them in
     * step.
     */
    private YaddaObjectID parentId;
    private String parentRelationName;
    /**
     * Boxed, so the position can be left null.
     */
    private Integer parentPosition;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStructureType() {
        return structureType;
    }

    public void setStructureType(String structureType) {
        this.structureType = structureType;
    }

    public YaddaObjectID getParentId() {
        return parentId;
    }

    public void setParentId(YaddaObjectID parentId) {
        this.parentId = parentId;
    }

    public String getParentRelationName() {
        return parentRelationName;
    }

    public void setParentRelationName(String parentRelationName) {
        this.parentRelationName = parentRelationName;
    }

    public Integer getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(Integer parentPosition) {
        this.parentPosition = parentPosition;
    }
}
