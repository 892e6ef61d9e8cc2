package pl.edu.sybeto.yadda.tools;

/**
 * Reads the object type from a Yadda id of the form "scheme.type.rest", e.g.
 * "bwmeta1.element.abc" is of type "element".
 */
public final class IdTypeHelper {

    private IdTypeHelper() {
    }

    /**
     * @return the type part of the id, or null when the id has no such part
     */
    public static String getYaddaIdType(String id) {
        if (id == null) {
            return null;
        }
        int a = id.indexOf('.');
        // An id with fewer than two dots, such as "bwmeta1.element", gives null; "a..b" gives an
        // empty type.
        int b = a < 0 ? -1 : id.indexOf('.', a + 1);
        return b < 0 ? null : id.substring(a + 1, b);
    }
}
