package pl.edu.sybeto.model.general;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YCategoryRef;

/**
 * Maps the category ids of BWMETA 1.0 documents to Y category references (classification and
 * code). The BWMETA 1.0 reader takes it as a hint.
 */
public class CategoryCodeMapper {

    private final Map<String, YCategoryRef> refs = new HashMap<String, YCategoryRef>();

    /**
     * Mapping the same category id again replaces the earlier reference.
     */
    public void addMapping(String categoryId, String classification, String code) {
        refs.put(categoryId, new YCategoryRef(classification, code));
    }

    /** The reference of the category id, or null when the id is not mapped. */
    public YCategoryRef map(String categoryId) {
        return refs.get(categoryId);
    }
}
