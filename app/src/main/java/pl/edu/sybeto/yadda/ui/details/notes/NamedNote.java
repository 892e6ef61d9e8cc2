package pl.edu.sybeto.yadda.ui.details.notes;

import java.io.Serializable;

/**
 * A note together with the name of the element it is attached to.
 */
public class NamedNote implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Note note;

    private final String targetName;

    /**
     * Both values are stored as given, without null checks.
     */
    public NamedNote(Note note, String targetName) {
        this.note = note;
        this.targetName = targetName;
    }

    public Note getNote() {
        return note;
    }

    public String getTargetName() {
        return targetName;
    }
}
