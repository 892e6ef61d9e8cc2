package pl.edu.sybeto.yadda.service2.editor;

import pl.edu.sybeto.yadda.service2.CatalogObject;

/**
 * Saves an object: its tags and parts, dropping the parts of the given types. With merge the
 * parts not in the object are kept, otherwise the object replaces them.
 */
public class SaveOperation extends EditorOperation {

    private static final long serialVersionUID = 1L;

    private CatalogObject<?> object;
    private String[] typesToDrop;
    /**
     * Defaults to true, so the no-argument and one-argument constructors merge.
     */
    private boolean merge = true;

    /**
     * Leaves object and typesToDrop null until set.
     */
    public SaveOperation() {
    }

    public SaveOperation(CatalogObject<?> object) {
        this.object = object;
    }

    public SaveOperation(CatalogObject<?> object, String[] typesToDrop, boolean merge) {
        this.object = object;
        this.typesToDrop = typesToDrop;
        this.merge = merge;
    }

    public CatalogObject<?> getObject() {
        return object;
    }

    public void setObject(CatalogObject<?> object) {
        this.object = object;
    }

    public String[] getTypesToDrop() {
        return typesToDrop;
    }

    public void setTypesToDrop(String[] typesToDrop) {
        this.typesToDrop = typesToDrop;
    }

    public boolean isMerge() {
        return merge;
    }

    @Override
    public Object[] getData() {
        // The boolean is boxed into the array; the order is object, types to drop, merge.
        return new Object[] { object, typesToDrop, merge };
    }
}
