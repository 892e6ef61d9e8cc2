package pl.edu.sybeto.yadda.desklight.ui.editor;

/**
 * Creates the editor views for edit tasks. The program context gives it to the components; they call no members of it.
 */
public interface EditorViewFactory {
}
