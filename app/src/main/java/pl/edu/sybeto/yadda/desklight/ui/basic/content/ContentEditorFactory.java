/*
 * Supplies a new ContentEditor each time a list asks for a content editor.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.content;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.SeparateEditorItemList;

/**
 * Creates a {@link ContentEditor} for each content of a list.
 */
public class ContentEditorFactory implements SeparateEditorItemList.EditorFactory<Content> {

    /**
     * The factory keeps no state, so this one instance serves every list.
     */
    private static final ContentEditorFactory INSTANCE = new ContentEditorFactory();

    public static ContentEditorFactory getInstance() {
        return INSTANCE;
    }

    public ItemEditor<Content> createEditor() {
        // A new editor per call, so no two lists share an editor's fields or loaded content.
        return new ContentEditor();
    }
}
