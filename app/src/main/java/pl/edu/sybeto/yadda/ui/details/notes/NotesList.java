/*
 * Immutable page of notes for one document: the constructor takes every value and only getters
 * follow, so each NotesList is fixed once built.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import java.io.Serializable;
import java.util.List;

/**
 * One page of notes of a document (or of corrections in a given state), with the paging token.
 */
public class NotesList implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String docId;

    /**
     * Passed through unchanged for fetching further pages; nothing here reads it.
     */
    private final String token;

    /**
     * Stored as passed, so the caller's later changes to the list show here.
     */
    private final List<Note> notes;

    /**
     * Stored as given; nothing here checks it against pagesNumber or says whether counting starts
     * at 0 or 1.
     */
    private final int page;

    private final int pagesNumber;

    private final String docState;

    public NotesList(String docId, String token, List<Note> notes, int page, int pagesNumber, String docState) {
        this.docId = docId;
        this.token = token;
        this.notes = notes;
        this.page = page;
        this.pagesNumber = pagesNumber;
        this.docState = docState;
    }

    public String getDocId() {
        return docId;
    }

    public String getToken() {
        return token;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public int getPage() {
        return page;
    }

    public int getPagesNumber() {
        return pagesNumber;
    }

    public String getDocState() {
        return docState;
    }
}
