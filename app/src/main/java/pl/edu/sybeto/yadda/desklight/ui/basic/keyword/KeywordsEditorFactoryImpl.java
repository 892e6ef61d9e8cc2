/*
 * Supplies keyword-set editors to a SeparateEditorItemList. Each createEditor call returns a fresh
 * AutocompletionKeywordsEditorPanel, so every keyword set in the list gets its own editor.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.keyword;

import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.SeparateEditorItemList;

/**
 * Creates an {@link AutocompletionKeywordsEditorPanel} for each keyword set of a list.
 */
public class KeywordsEditorFactoryImpl implements SeparateEditorItemList.EditorFactory<KeywordSet> {

    /**
     * A single shared instance is enough because the class keeps no state; each list that uses it
     * still gets separate editors.
     */
    private static final KeywordsEditorFactoryImpl SIMPLE = new KeywordsEditorFactoryImpl();

    public static KeywordsEditorFactoryImpl getSimpleInstance() {
        return SIMPLE;
    }

    public ItemEditor<KeywordSet> createEditor() {
        return new AutocompletionKeywordsEditorPanel();
    }
}
