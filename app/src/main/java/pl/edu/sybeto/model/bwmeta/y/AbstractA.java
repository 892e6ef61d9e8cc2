package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Y model objects that carry attributes (key, rich value and nested attributes).
 * Adders return the object itself (type T) so that calls can be chained.
 */
public abstract class AbstractA<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    protected List<YAttribute> attributes = new ArrayList<YAttribute>();

    @SuppressWarnings("unchecked")
    protected T self() {
        // The cast holds only when T is the subclass itself, as in YAffiliation extends
        // AbstractA<YAffiliation>. Chained calls rely on it.
        return (T) this;
    }

    public List<YAttribute> getAttributes() {
        return attributes;
    }

    /** All attributes with the given key, in order; an empty list when there are none. */
    public List<YAttribute> getAttributes(String key) {
        List<YAttribute> result = new ArrayList<YAttribute>();
        for (YAttribute a : attributes) {
            // The key must not be null; attributes whose key is null never match.
            if (key.equals(a.getKey())) {
                result.add(a);
            }
        }
        return result;
    }

    /** The first attribute with the given key, or null. */
    public YAttribute getOneAttribute(String key) {
        for (YAttribute a : attributes) {
            // A null key throws NullPointerException here too.
            if (key.equals(a.getKey())) {
                return a;
            }
        }
        return null;
    }

    /** The plain-text value of the first attribute with the given key, or null. */
    public String getOneAttributeSimpleValue(String key) {
        YAttribute a = getOneAttribute(key);
        return a == null ? null : a.getValue();
    }

    public T setAttributes(List<YAttribute> attributes) {
        // Null becomes an empty list, so adders and lookups never meet null. A given list is kept
        // as it is.
        this.attributes = attributes == null ? new ArrayList<YAttribute>() : attributes;
        return self();
    }

    public T addAttribute(YAttribute attribute) {
        attributes.add(attribute);
        return self();
    }

    public T addAttribute(String key, String value) {
        return addAttribute(new YAttribute(key, value));
    }

    public T addAttribute(String key, YRichText value) {
        return addAttribute(new YAttribute(key, value));
    }

    @Override
    public boolean equals(Object o) {
        // The exact class must match, so subclasses can cast after calling this. Objects of
        // different types never compare equal.
        return o != null && o.getClass() == getClass() && attributes.equals(((AbstractA<?>) o).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }
}
