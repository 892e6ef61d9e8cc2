package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/**
 * A top-level Y object that is stored and exported on its own (element, person, institution,
 * classification, category).
 */
public interface YExportable extends Serializable {
    /**
     * Every implementation here returns its own id field, which may be null.
     */
    String getId();
}
