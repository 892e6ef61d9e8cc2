package pl.edu.sybeto.yadda.ui.selection;

import java.io.Serializable;
import java.util.BitSet;

/**
 * Elements selected by the user while paging search results, by their index in the results.
 */
public class Selection implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Grows as needed. Negative indexes throw IndexOutOfBoundsException.
     */
    private final BitSet selected = new BitSet();

    /**
     * Setting an index that is already selected has no effect.
     */
    public void set(int index) {
        selected.set(index);
    }

    public void clear(int index) {
        selected.clear(index);
    }

    /**
     * Drops every selected index but keeps the same Selection object.
     */
    public void clearAll() {
        selected.clear();
    }

    public boolean isEmpty() {
        return selected.isEmpty();
    }

    /**
     * @return the first selected index not smaller than the given one, or -1 when there is none
     */
    public int nextSetIndex(int fromIndex) {
        return selected.nextSetBit(fromIndex);
    }

    /**
     * @return the highest selected index plus one (0 when nothing is selected)
     */
    public int length() {
        return selected.length();
    }
}
