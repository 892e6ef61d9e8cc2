package pl.edu.sybeto.yadda.service.search.module.config.metadata;

import org.apache.lucene.document.Field;

/**
 * The ways a field can be indexed, by the names used in index configurations.
 */
public final class FieldIndex {

    public static final Field.Index NO = Field.Index.NO;
    public static final Field.Index TOKENIZED = Field.Index.TOKENIZED;
    public static final Field.Index UN_TOKENIZED = Field.Index.UN_TOKENIZED;
    public static final Field.Index NO_NORMS = Field.Index.NO_NORMS;

    private FieldIndex() {
    }

    /**
     * @param name NO, TOKENIZED, UN_TOKENIZED or NO_NORMS (any case)
     */
    public static Field.Index valueOf(String name) {
        // A null name throws NullPointerException here rather than IllegalArgumentException.
        // Surrounding spaces are ignored, so " tokenized " gives TOKENIZED.
        String n = name.trim().toUpperCase();
        if ("NO".equals(n)) return NO;
        if ("TOKENIZED".equals(n)) return TOKENIZED;
        if ("UN_TOKENIZED".equals(n)) return UN_TOKENIZED;
        if ("NO_NORMS".equals(n)) return NO_NORMS;
        throw new IllegalArgumentException("Unknown field index mode '" + name + "'");
    }

    public static String nameOf(Field.Index index) {
        if (index == TOKENIZED) return "TOKENIZED";
        if (index == UN_TOKENIZED) return "UN_TOKENIZED";
        if (index == NO_NORMS) return "NO_NORMS";
        // Anything that is not one of the three constants above, null included, is named NO.
        return "NO";
    }
}
