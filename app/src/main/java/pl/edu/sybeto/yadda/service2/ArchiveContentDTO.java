package pl.edu.sybeto.yadda.service2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A content node passed whole between archive and storage: with its parts and its children.
 */
public class ArchiveContentDTO extends ArchiveContent {

    private static final long serialVersionUID = 1L;

    private List<ArchiveContentPartMeta> parts = new ArrayList<ArchiveContentPartMeta>();
    /**
     * Children nest as DTOs, so a whole content subtree travels in one object.
     */
    private List<ArchiveContentDTO> children = new ArrayList<ArchiveContentDTO>();

    public List<ArchiveContentPartMeta> getParts() {
        return parts;
    }

    public void setParts(List<ArchiveContentPartMeta> parts) {
        this.parts = parts;
    }

    public List<ArchiveContentDTO> getChildren() {
        return children;
    }

    public void setChildren(List<ArchiveContentDTO> children) {
        this.children = children;
    }

    /** The bare ids (without version) of the child contents. */
    @Override
    public Set<String> getUnversionedChildrenIds() {
        Set<String> ids = new LinkedHashSet<String>();
        for (ArchiveContentDTO child : children) {
            // Each child must have an id set; a null id throws here.
            ids.add(child.getId().getId());
        }
        return ids;
    }
}
