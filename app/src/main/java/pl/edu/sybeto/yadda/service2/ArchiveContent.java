package pl.edu.sybeto.yadda.service2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A content node of an archive object: its format, the id of the node (or object) above it and
 * (when read with them) the ids of its children.
 */
public class ArchiveContent extends YaddaObjectMeta {

    private static final long serialVersionUID = 1L;

    private String format;
    private YaddaObjectID parentId;
    /**
     * The list starts empty. If it is set to null, getUnversionedChildrenIds throws.
     */
    private List<YaddaObjectID> childrenIds = new ArrayList<YaddaObjectID>();

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public YaddaObjectID getParentId() {
        return parentId;
    }

    public void setParentId(YaddaObjectID parentId) {
        this.parentId = parentId;
    }

    public List<YaddaObjectID> getChildrenIds() {
        return childrenIds;
    }

    public void setChildrenIds(List<YaddaObjectID> childrenIds) {
        this.childrenIds = childrenIds;
    }

    /** The bare ids (without version) of the children. */
    public Set<String> getUnversionedChildrenIds() {
        // LinkedHashSet keeps the children's order and merges ids that differ only by version.
        Set<String> ids = new LinkedHashSet<String>();
        for (YaddaObjectID id : childrenIds) {
            // A null element in childrenIds throws here.
            ids.add(id.getId());
        }
        return ids;
    }
}
