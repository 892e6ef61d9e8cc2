/*
 * Names one object to delete. The no-argument constructor and the setter let the object be filled
 * in after creation.
 */
package pl.edu.sybeto.yadda.service2.editor;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * Deletes an object from the catalog.
 */
public class DeleteOperation extends EditorOperation {

    private static final long serialVersionUID = 1L;

    private YaddaObjectID object;

    public DeleteOperation() {
    }

    public DeleteOperation(YaddaObjectID object) {
        this.object = object;
    }

    public YaddaObjectID getObject() {
        return object;
    }

    public void setObject(YaddaObjectID object) {
        this.object = object;
    }

    @Override
    public Object[] getData() {
        // Always a one-element array holding the object, which may be null.
        return new Object[] { object };
    }
}
