package pl.edu.sybeto.model.bwmeta.desklight.utils;

/**
 * Relates the ids of hierarchy levels to the ids of their hierarchies: a level id
 * "bwmeta1.level.hierarchy_Journal_Article" belongs to "bwmeta1.hierarchy-class.hierarchy_Journal".
 */
public final class HierarchyLevelIdSupport {

    public static final String LEVEL_PREFIX = "bwmeta1.level.";
    public static final String HIERARCHY_PREFIX = "bwmeta1.hierarchy-class.";

    private HierarchyLevelIdSupport() {
    }

    /**
     * @return the id of the hierarchy of the level (the level's name up to its last "_"), or null
     *         for null or an id that is not a level id
     */
    public static String getHierarchyForLevel(String levelId) {
        if (levelId == null || !levelId.startsWith(LEVEL_PREFIX)) {
            return null;
        }
        String name = levelId.substring(LEVEL_PREFIX.length());
        // The split is at the last underscore, so hierarchy names may contain underscores:
        // "bwmeta1.level.a_b_c" gives "bwmeta1.hierarchy-class.a_b".
        int i = name.lastIndexOf('_');
        // No underscore, or one only at the start, gives null.
        return i <= 0 ? null : HIERARCHY_PREFIX + name.substring(0, i);
    }
}
