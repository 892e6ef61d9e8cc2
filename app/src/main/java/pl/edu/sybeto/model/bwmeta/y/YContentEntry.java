package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/** An entry of an element's contents: a file or a directory of entries (T is the entry's own type). */
public interface YContentEntry<T> extends Serializable {
    String getId();

    /**
     * Every implementation here returns the opposite of isDirectory.
     */
    boolean isFile();

    boolean isDirectory();
}
