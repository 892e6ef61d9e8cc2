package pl.edu.sybeto.yadda.ui.utils;

import java.io.Serializable;

/**
 * A key and its value, for lists shown on pages.
 */
public class Entry<K, V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final K key;

    private final V value;

    /**
     * Key and value are kept as given, null included, and cannot be replaced afterwards.
     */
    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
