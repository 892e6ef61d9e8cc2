package pl.edu.sybeto.yadda.ui.dao.browser;

/**
 * A way of browsing the repository offered by the portal: its type and, by type, the hierarchy
 * level, relation and aggregation it browses.
 */
public class BrowseScheme {

    /** Types of browsing. */
    public enum Types {
        HIERARCHY, KEYWORDS, CATEGORIES
    }

    /**
     * Holds a Types name as a string; nothing here checks that it matches one of the enum
     * constants.
     */
    private String type;

    /**
     * Level, relation and aggregation apply only to some types; the setters accept any value,
     * including null.
     */
    private String level;

    private String relationName;

    private String aggregation;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getAggregation() {
        return aggregation;
    }

    public void setAggregation(String aggregation) {
        this.aggregation = aggregation;
    }
}
