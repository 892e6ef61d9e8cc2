package pl.edu.sybeto.yadda.repowebeditor.model.web;

import com.google.common.base.Objects;

/**
 * Id and display name of an element.
 */
public class BasicElementInfo {

    private final String id;
    private final String name;

    public BasicElementInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(BasicElementInfo.class).add("id", id).add("name", name).toString();
    }

    /**
     * Both fields take part, and null is handled on either side, so infos with the same id but
     * different names are not equal. equals and hashCode must stay based on the same fields for
     * hash-based collections to work.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BasicElementInfo) {
            BasicElementInfo other = (BasicElementInfo) obj;
            return Objects.equal(id, other.id) && Objects.equal(name, other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name);
    }
}
