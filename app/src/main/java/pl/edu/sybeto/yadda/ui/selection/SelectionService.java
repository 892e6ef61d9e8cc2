package pl.edu.sybeto.yadda.ui.selection;

/**
 * Keeps the {@link Selection}s of the users by id (the token of the paging conversation).
 */
public interface SelectionService {

    Selection getSelection(String id);

    /**
     * The flag decides whether a missing id gets a new selection under that id.
     */
    Selection getSelection(String id, boolean createIfNotExists);

    /**
     * Creates a selection under a new id.
     */
    Selection create();

    void removeSelection(String id);

    /**
     * Sets how many selections are kept.
     */
    void setSize(int size);
}
