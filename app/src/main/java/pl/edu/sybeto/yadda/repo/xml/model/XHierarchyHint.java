package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Hint naming an ancestor of an element at a level, kept in a hierarchy dump.
 */
public class XHierarchyHint {

    /**
     * All three fields are plain strings; level is text, and no XLevel object is linked.
     */
    private String level;
    private String id;
    private String name;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
