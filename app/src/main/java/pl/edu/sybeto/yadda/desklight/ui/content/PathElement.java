package pl.edu.sybeto.yadda.desklight.ui.content;

/**
 * One step of the path of a content file in a hierarchy: the name of an element (e.g. "2009")
 * and the id of its level.
 */
public class PathElement {

    private final String name;
    private final String level;

    public PathElement(String name, String level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PathElement)) {
            return false;
        }
        PathElement p = (PathElement) o;
        return (name == null ? p.name == null : name.equals(p.name)) && (level == null ? p.level == null : level.equals(p.level));
    }

    @Override
    public int hashCode() {
        // Only the name is hashed. Elements that are equal share both name and level, so their
        // hashes always agree with equals.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        // An absent name or level prints as "null".
        return level + ":" + name;
    }
}
