package pl.edu.sybeto.yadda.service.search.indexing;

/**
 * Helpers for index field names.
 */
public final class IndexUtils {

    /** Separates a field name from its variant, e.g. "contributorName@author". */
    public static final String VARIANT_SEPARATOR = "@";

    private IndexUtils() {
    }

    /**
     * ("contributorName", "author") gives "contributorName@author"; LuceneUtils splits at the
     * first "@" to find the field's metadata.
     */
    public static String getFieldNameWithVariant(String field, String variant) {
        return field + VARIANT_SEPARATOR + variant;
    }
}
