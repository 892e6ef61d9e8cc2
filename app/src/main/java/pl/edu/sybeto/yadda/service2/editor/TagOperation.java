/*
 * Holds the id of one object and the tag arrays to add and remove as one editor operation;
 * JdbcEditor reads the three getters and hands them to the catalog's tag call.
 */
package pl.edu.sybeto.yadda.service2.editor;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * Adds tags to an object and removes tags from it.
 */
public class TagOperation extends EditorOperation {

    private static final long serialVersionUID = 1L;

    private final YaddaObjectID object;
    private final String[] tagsToAdd;
    private final String[] tagsToRemove;

    public TagOperation(YaddaObjectID object, String[] tagsToAdd, String[] tagsToRemove) {
        this.object = object;
        this.tagsToAdd = tagsToAdd;
        this.tagsToRemove = tagsToRemove;
    }

    public YaddaObjectID getObject() {
        return object;
    }

    public String[] getTagsToAdd() {
        return tagsToAdd;
    }

    public String[] getTagsToRemove() {
        return tagsToRemove;
    }

    @Override
    public Object[] getData() {
        // The id comes first, as getData requires of every operation; the arrays are stored and
        // returned as given, not copied.
        return new Object[] { object, tagsToAdd, tagsToRemove };
    }
}
