package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

import org.apache.commons.lang.StringUtils;

/**
 * One level (year, volume or number) of a journal issue: the id of its element and its name. A
 * level is defined once it has a name or an id.
 */
public class HierarchyLevel {

    private String id;
    private String name;

    public HierarchyLevel() {
    }

    public HierarchyLevel(String id, String name) {
        this.id = id;
        this.name = name;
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

    public boolean isIdDefined() {
        return StringUtils.isNotBlank(id);
    }

    public boolean isNameDefined() {
        return StringUtils.isNotBlank(name);
    }

    /**
     * Whitespace-only values do not count, so " " for both fields leaves the level undefined.
     */
    public boolean isDefined() {
        return isNameDefined() || isIdDefined();
    }

    @Override
    public String toString() {
        return "HierarchyLevel{id='" + id + "', name='" + name + "'}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so an instance of a subclass never equals a HierarchyLevel.
        if (o == null || getClass() != o.getClass()) return false;
        HierarchyLevel that = (HierarchyLevel) o;
        // Compares raw strings. An empty id and a null id differ here, though isDefined treats
        // both as undefined.
        return (id != null ? id.equals(that.id) : that.id == null)
                && (name != null ? name.equals(that.name) : that.name == null);
    }

    @Override
    public int hashCode() {
        // For example both fields null give 0, and only a name "x" gives "x".hashCode().
        return 31 * (id != null ? id.hashCode() : 0) + (name != null ? name.hashCode() : 0);
    }
}
