/*
 * Turns a notes list into a named notes list by asking the resolver for a display name for each
 * note's target and wrapping note and name in a NamedNote, in the source order. The constructor
 * rejects a null resolver, so transform can call it without checks. The source list is handed to
 * the result together with the named notes.
 */
package pl.edu.sybeto.yadda.ui.details.notes.transformers;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.ui.details.notes.NamedNote;
import pl.edu.sybeto.yadda.ui.details.notes.NamedNotesList;
import pl.edu.sybeto.yadda.ui.details.notes.Note;
import pl.edu.sybeto.yadda.ui.details.notes.NotesList;
import pl.edu.sybeto.yadda.ui.details.notes.TargetNameResolver;
import pl.edu.sybeto.yadda.ui.view.security.transformers.Transformer;

public class NotesList2NamedNotesListTransformer implements Transformer<NotesList, NamedNotesList> {
	private TargetNameResolver targetNameResolver;

	public NotesList2NamedNotesListTransformer(TargetNameResolver targetNameResolver) {
		if (targetNameResolver == null) {
			throw new NullPointerException("targetNameResolver can't be null");
		}
		this.targetNameResolver = targetNameResolver;
	}

	@Override
	public NamedNotesList transform(NotesList notesList) {
		List<NamedNote> notes = new ArrayList<NamedNote>();
		for (Note note : notesList.getNotes()) {
			// The resolver is asked once per note, so notes that share a target trigger repeated
			// lookups.
			String targetName = targetNameResolver.resolveNameForId(note.getTarget());
			notes.add(new NamedNote(note, targetName));
		}
		return new NamedNotesList(notesList, notes);
	}
}
