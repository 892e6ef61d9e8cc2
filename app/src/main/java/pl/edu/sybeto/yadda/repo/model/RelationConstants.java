package pl.edu.sybeto.yadda.repo.model;

/**
 * Constants used as relation types, to identify various types of relationship between objects
 * without remembering the exact string values.
 *
 */
public abstract class RelationConstants {
    /**
     * Value used as relation type for homogeneous (within same object type) relation:
     * content is a continuation of content behind ext id of relation target - e.g. a multipart book.
     */
    public static final String CONTINUATION_OF = "continuate";

    /**
     * Value used as relation type for homogeneous (within same object type) relation:
     * the parent object was continuated by given value (reverse relation of <code>CONTINUATION_OF</code>).
     */
    public static final String CONTINUATED_BY = "continuated-by";

}
