/*
 * An immutable, serializable triple of id, name and level for one ancestor, held in ElementInfo's
 * ancestor path.
 */
package pl.edu.sybeto.yadda.client.hierarchy;

import java.io.Serializable;

/**
 * One ancestor of an element on its path in a hierarchy.
 */
public class InfoEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String extId;
    private final String name;
    private final String level;

    /**
     * Any of the three values may be null; the constructor does not check them.
     */
    public InfoEntry(String extId, String name, String level) {
        this.extId = extId;
        this.name = name;
        this.level = level;
    }

    public String getExtId() {
        return extId;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }
}
