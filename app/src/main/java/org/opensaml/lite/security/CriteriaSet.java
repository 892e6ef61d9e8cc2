package org.opensaml.lite.security;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** A set of criteria holding at most one criterion per class. */
public class CriteriaSet implements Iterable<Criteria> {

    /**
     * Keyed by each criterion's exact runtime class, in insertion order; this keeps at most one
     * criterion per class.
     */
    private final Map<Class<? extends Criteria>, Criteria> set = new LinkedHashMap<Class<? extends Criteria>, Criteria>();

    public CriteriaSet() {
    }

    public CriteriaSet(Criteria criteria) {
        // A null criterion leaves the set empty.
        add(criteria);
    }

    /** Adds a criterion unless one of its class is present. */
    public boolean add(Criteria criteria) {
        return add(criteria, false);
    }

    /** Adds a criterion, replacing one of the same class if asked to. */
    public boolean add(Criteria criteria, boolean replaceDuplicates) {
        if (criteria == null) {
            // A null criterion is refused and the set is left unchanged.
            return false;
        }
        if (set.containsKey(criteria.getClass()) && !replaceDuplicates) {
            // Without replacement, the criterion already present is kept and false is returned.
            return false;
        }
        // Replacing keeps the old entry's position in iteration order, because LinkedHashMap keeps
        // the first insertion order of a key.
        set.put(criteria.getClass(), criteria);
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends Criteria> T get(Class<T> clazz) {
        // Exact class lookup; returns null when absent.
        return (T) set.get(clazz);
    }

    public boolean contains(Class<? extends Criteria> clazz) {
        return set.containsKey(clazz);
    }

    public Collection<Criteria> values() {
        // A live view of the set, not a copy.
        return set.values();
    }

    public int size() {
        return set.size();
    }

    public java.util.Iterator<Criteria> iterator() {
        return set.values().iterator();
    }
}
