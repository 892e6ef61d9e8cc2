package pl.edu.sybeto.yadda.ui.tools;

import java.util.HashMap;

/**
 * A map for JSF value bindings keyed by row index: EL hands over number keys (e.g. Long 0) where
 * the code stores string keys ("0"), so every key is taken by its string form.
 */
public class HashMapWrapper extends HashMap<Object, Object> {

    private static final long serialVersionUID = 1L;

    /**
     * Null stays null, so the null key still works; Long 0 and "0" both map to the key "0".
     */
    private static Object key(Object key) {
        return key == null ? null : key.toString();
    }

    @Override
    public Object get(Object key) {
        return super.get(key(key));
    }

    @Override
    public Object put(Object key, Object value) {
        // The stored key is always the string form, so keySet() yields Strings.
        return super.put(key(key), value);
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key(key));
    }

    @Override
    public Object remove(Object key) {
        return super.remove(key(key));
    }
}
