/*
 * Immutable pairing of one page of notes with the same notes wrapped as NamedNote. Both references
 * are stored as passed, with no check that the named notes match those of notesList.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import java.io.Serializable;
import java.util.List;

/**
 * A {@link NotesList} whose notes carry the names of their targets.
 */
public class NamedNotesList implements Serializable {

    private static final long serialVersionUID = 1L;

    private final NotesList notesList;

    private final List<NamedNote> notes;

    public NamedNotesList(NotesList notesList, List<NamedNote> notes) {
        this.notesList = notesList;
        this.notes = notes;
    }

    public NotesList getNotesList() {
        return notesList;
    }

    public List<NamedNote> getNotes() {
        return notes;
    }
}
