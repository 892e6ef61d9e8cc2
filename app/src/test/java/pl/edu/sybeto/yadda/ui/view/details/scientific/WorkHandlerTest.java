/*
 * Checks that the work details handler keeps the element it is given, and that it reads the
 * clipboard id and the notes from that element.
 */
package pl.edu.sybeto.yadda.ui.view.details.scientific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.junit.Test;

import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Note;

/**
 * The scientific work details page shows the element the work navigator hands to its handler.
 */
public class WorkHandlerTest {

    @Test
    public void setElementKeepsTheGivenElement() throws Exception {
        WorkHandler handler = new WorkHandler();
        Element element = new Element();

        handler.setElement(element);

        assertSame(element, handler.getElement());
    }

    @Test
    public void clipboardIdAndNotesComeFromTheShownElement() throws Exception {
        WorkHandler handler = new WorkHandler();
        Element element = new Element();
        // Id 42 and a single note make both getters traceable to the element: the clipboard id
        // equals the element id and the note list holds just that note.
        element.setId(42);
        Note note = new Note("Revised edition", "en");
        element.addNote(note);

        handler.setElement(element);

        assertEquals(42, handler.getIdForClipboard());
        assertEquals(Collections.singletonList(note), handler.getNoteList());
    }
}
