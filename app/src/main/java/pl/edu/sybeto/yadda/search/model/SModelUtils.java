package pl.edu.sybeto.yadda.search.model;

/**
 * Reads the search model values stored in index fields.
 */
public final class SModelUtils {

    /** Separates the parts of a serialized contributor. */
    public static final String SEPARATOR = "\t";

    private SModelUtils() {
    }

    /**
     * Reads a contributor serialized as "index TAB name TAB role TAB contributorId"; missing or
     * empty trailing parts stay null.
     */
    public static SElementContributor deserializeElementContributor(String serialized) {
        // The limit of -1 keeps trailing empty parts. For "3\tSmith\t\t", index is "3", name is
        // "Smith", and role and contributorId are null.
        String[] parts = serialized.split(SEPARATOR, -1);
        SElementContributor c = new SElementContributor();
        c.index = part(parts, 0);
        c.name = part(parts, 1);
        c.role = part(parts, 2);
        c.contributorId = part(parts, 3);
        return c;
    }

    private static String part(String[] parts, int i) {
        // An absent part and an empty part both give null, so "" never reaches the contributor.
        return i < parts.length && parts[i].length() > 0 ? parts[i] : null;
    }
}
