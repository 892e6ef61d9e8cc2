package pl.edu.sybeto.yadda.service3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * An archive object with its parts and (when asked for) the ids of its children by relation
 * name, in their order.
 */
public class ArchiveObjectFacade extends ArchiveObject2Meta {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty list, so getPart and addPart work before any setParts call.
     */
    private Collection<ArchiveContentPartFacade> parts = new ArrayList<ArchiveContentPartFacade>();
    /**
     * Left null rather than empty, so unfetched children can be told apart from an object without
     * children.
     */
    private Map<String, List<YaddaObjectID>> children;

    public Collection<ArchiveContentPartFacade> getParts() {
        return parts;
    }

    public void setParts(Collection<ArchiveContentPartFacade> parts) {
        this.parts = parts;
    }

    /** The first part of the type, or null. */
    public ArchiveContentPartFacade getPart(String type) {
        // Returns the first match in the collection's iteration order. A part with a null type
        // never matches, and a null type argument throws NullPointerException.
        for (ArchiveContentPartFacade part : parts) {
            if (type.equals(part.getType())) {
                return part;
            }
        }
        return null;
    }

    public void addPart(ArchiveContentPartFacade part) {
        parts.add(part);
    }

    public void addPart(String type, String mime, InputStream data) {
        // Appended after any existing parts; null goes as the first constructor argument.
        parts.add(new ArchiveContentPartFacade(null, type, mime, data));
    }

    /** Ids of the children by relation name; null when the children were not fetched. */
    public Map<String, List<YaddaObjectID>> getChildren() {
        return children;
    }

    public void setChildren(Map<String, List<YaddaObjectID>> children) {
        this.children = children;
    }
}
