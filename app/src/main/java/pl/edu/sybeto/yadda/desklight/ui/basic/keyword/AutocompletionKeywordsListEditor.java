/*
 * Edits a list of KeywordSet items; each item opens in its own editor from the simple keywords
 * editor factory, with unsorted item buttons.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.keyword;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemEditorButtonsFactoryImpl;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.SeparateEditorItemList;
import pl.edu.sybeto.yadda.desklight.ui.data.KeywordsEditor;

public class AutocompletionKeywordsListEditor extends SeparateEditorItemList<KeywordSet> implements KeywordsEditor {
    
    public AutocompletionKeywordsListEditor() {
        setButtonsFactory(ItemEditorButtonsFactoryImpl.getUnsortedInstance());
        setEditorFactory(KeywordsEditorFactoryImpl.getSimpleInstance());
    }
    
    @Override
    public List<KeywordSet> getKeywords() {
        // getKeywords and setKeywords map the KeywordsEditor interface onto the list's own value.
        return getValue();
    }

    @Override
    public void setKeywords(List<KeywordSet> keywords) {
        setValue(keywords);
    }

}
