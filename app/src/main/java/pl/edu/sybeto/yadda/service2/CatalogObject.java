package pl.edu.sybeto.yadda.service2;

import java.util.HashSet;
import java.util.Set;

/**
 * A catalog object with its parts. The part types of the metadata follow the parts.
 */
public class CatalogObject<T> extends CatalogObjectMeta {

    private static final long serialVersionUID = 1L;

    /**
     * Parts are unordered, so getPartTypes has no fixed order. Parts equal by their equals method
     * are kept once.
     */
    private Set<CatalogObjectPart<T>> parts = new HashSet<CatalogObjectPart<T>>();

    public CatalogObject() {
    }

    public CatalogObject(YaddaObjectID id) {
        super(id);
    }

    public Set<CatalogObjectPart<T>> getParts() {
        return parts;
    }

    public void setParts(Set<CatalogObjectPart<T>> parts) {
        this.parts = parts;
    }

    public void addPart(CatalogObjectPart<T> part) {
        parts.add(part);
    }

    /** The part of the given type, or null when the object has none. */
    public CatalogObjectPart<T> getPart(String type) {
        if (parts != null) {
            for (CatalogObjectPart<T> part : parts) {
                // type must be non-null. When several parts share a type, whichever the set yields
                // first is returned.
                if (type.equals(part.getType())) {
                    return part;
                }
            }
        }
        return null;
    }

    @Override
    public String[] getPartTypes() {
        // With no parts, this falls back to the part types stored in the metadata.
        if (parts == null || parts.isEmpty()) {
            return super.getPartTypes();
        }
        String[] types = new String[parts.size()];
        int i = 0;
        for (CatalogObjectPart<T> part : parts) {
            types[i++] = part.getType();
        }
        return types;
    }
}
