/*
 * Immutable holder of one classification category, with a shared comparator that orders categories
 * by code. The parent link is kept as a code, not as an object.
 */
package pl.edu.sybeto.yadda.client.category;

import java.io.Serializable;
import java.util.Comparator;

/**
 * A category of a classification: its id, code, name and the code of its parent (null at the
 * top).
 */
public class CategoryInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One stateless instance, returned to every caller of getCodeComparator.
     */
    private static final Comparator<CategoryInfo> CODE_COMPARATOR = new CodeComparator();

    private final String extId;
    private final String classificationExtId;
    private final String code;
    private final String name;
    private final String parentCode;

    public CategoryInfo(String extId, String classificationExtId, String code, String name, String parentCode) {
        this.extId = extId;
        this.classificationExtId = classificationExtId;
        this.code = code;
        this.name = name;
        this.parentCode = parentCode;
    }

    /** Orders categories by code (null codes first). */
    public static Comparator<CategoryInfo> getCodeComparator() {
        return CODE_COMPARATOR;
    }

    public String getExtId() {
        return extId;
    }

    public String getClassificationExtId() {
        return classificationExtId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    /**
     * Serializable, so a serializable sorted collection built with this comparator can be
     * serialized along with it.
     */
    private static class CodeComparator implements Comparator<CategoryInfo>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(CategoryInfo a, CategoryInfo b) {
            // Null codes sort before any non-null code and equal one another, e.g. (null, "A")
            // gives -1 and ("A", null) gives 1.
            if (a.code == null || b.code == null) {
                return a.code == null ? (b.code == null ? 0 : -1) : 1;
            }
            // Plain String order compares character by character, so "10" sorts before "9".
            return a.code.compareTo(b.code);
        }
    }
}
