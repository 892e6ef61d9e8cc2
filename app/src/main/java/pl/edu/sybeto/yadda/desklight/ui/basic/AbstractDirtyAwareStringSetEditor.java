package pl.edu.sybeto.yadda.desklight.ui.basic;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import pl.edu.sybeto.yadda.desklight.ui.DirtyAware;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;

/**
 * Edits a set of named string values, one row per field, and knows whether they changed since
 * {@link #cleanState()}. Subclasses say what value the dirty state is computed from.
 */
public abstract class AbstractDirtyAwareStringSetEditor extends JPanel implements DirtyAware {

    private final DirtySupport dirtySupport = new DirtySupport(this);
    private List<StringPairEditor.EditorFieldDescription> fields;
    private final List<StringPairEditor> editors = new ArrayList<StringPairEditor>();
    /**
     * True while setRawSetValue fills the rows. Each row's change then skips the dirty check, and
     * a single check follows afterwards.
     */
    private boolean settingValue;

    /** @return the value the dirty state is computed from */
    protected abstract Object getValueForDirty();

    public List<StringPairEditor.EditorFieldDescription> getFields() {
        return fields;
    }

    /** Replaces the rows with empty ones for the fields. */
    public void setFields(List<StringPairEditor.EditorFieldDescription> fields) {
        // The list is kept as given, and getFields returns it.
        this.fields = fields;
        editors.clear();
        removeAll();
        // One column with any number of rows, 2 pixels apart.
        setLayout(new GridLayout(0, 1, 0, 2));
        // One callback shared by all rows.
        Runnable onChange = new Runnable() {
            public void run() {
                if (!settingValue) {
                    afterValueChange();
                }
            }
        };
        for (StringPairEditor.EditorFieldDescription f : fields) {
            StringPairEditor e = new StringPairEditor(f, onChange);
            editors.add(e);
            add(e);
        }
        // The rows changed after the panel may have been laid out.
        revalidate();
    }

    /** @return the ids of the fields, in row order */
    public String[] getAllIds() {
        String[] ids = new String[editors.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = editors.get(i).getField().getId();
        }
        return ids;
    }

    /** @return the values by field id, in row order */
    public Map<String, String> getRawSetValueAsMap() {
        // Keeps row order. A repeated id keeps its first position but takes the last row's value.
        Map<String, String> res = new LinkedHashMap<String, String>();
        for (StringPairEditor e : editors) {
            res.put(e.getField().getId(), e.getValue());
        }
        return res;
    }

    /** Sets the values of the rows, in row order. */
    public void setRawSetValue(List<String> values) {
        settingValue = true;
        try {
            // Extra values are ignored. Rows with no matching value keep their own.
            for (int i = 0; i < editors.size() && i < values.size(); i++) {
                editors.get(i).setValue(values.get(i));
            }
        } finally {
            settingValue = false;
        }
        // One notice for the whole batch, sent after the flag is cleared so it is not skipped.
        afterValueChange();
    }

    /** Called after the user or {@link #setRawSetValue} changed a value. */
    protected void afterValueChange() {
        dirtySupport.valueChanged(getValueForDirty());
    }

    public boolean isDirty() {
        return dirtySupport.isDirty(getValueForDirty());
    }

    public void cleanState() {
        dirtySupport.cleanState(getValueForDirty());
    }

    public void makeDirtyState() {
        dirtySupport.makeDirtyState(getValueForDirty());
    }

    public void addDirtyChangeListener(DirtyChangeListener listener) {
        dirtySupport.addDirtyChangeListener(listener);
    }

    public void removeDirtyChangeListener(DirtyChangeListener listener) {
        dirtySupport.removeDirtyChangeListener(listener);
    }
}
