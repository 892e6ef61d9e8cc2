package pl.edu.sybeto.yadda.desklight.ui.editor;

/**
 * The editing of one object in an editor: the object's id (null for a new object) and the
 * object being edited.
 */
public class EditTask {

    private final String extId;
    private final Object object;

    public EditTask(String extId, Object object) {
        this.extId = extId;
        this.object = object;
    }

    public String getExtId() {
        return extId;
    }

    public Object getObject() {
        return object;
    }

    /**
     * A task is new exactly when its id is null. An empty-string id does not count as new.
     */
    public boolean isNew() {
        return extId == null;
    }
}
