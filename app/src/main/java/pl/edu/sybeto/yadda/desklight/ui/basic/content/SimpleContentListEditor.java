/*
 * Edits a list of Content objects with one content editor, a custom cell renderer and add, remove,
 * up and down buttons. Reading the list renumbers it from 1, and setting it is followed by a state
 * reset.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.content;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.BasicListEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemListEditor;
import pl.edu.sybeto.yadda.desklight.ui.data.ContentListEditor;

public class SimpleContentListEditor extends BasicListEditor<Content> implements ContentListEditor {

    private final static Log log = LogFactory.getLog(SimpleContentListEditor.class);
    
    public SimpleContentListEditor() {
        super();
        setEditor(new ContentEditor());
        setListRenderer(new ContentListCellRenderer());
        getListEditor().setVisibleButtons(new ItemListEditor.ButtonType[]{ItemListEditor.ButtonType.ADD,
                ItemListEditor.ButtonType.REMOVE, ItemListEditor.ButtonType.UP, ItemListEditor.ButtonType.DOWN});
    }
	@Override
	public List<Content> getContentList() {
		// Indexes follow the current list order, so moving an item up with the UP button changes
		// its index on the next read.
		List<Content> res = getValue();
		int idx = 1;
		for (Content c:res) {
			c.setIndex(idx);
			idx++;
		}
		return res;
	}

	@Override
	public void setContentList(List<Content> c) {
		this.setValue(c);
		// Runs after setValue so that the reset applies to the list that was just loaded.
		cleanState();
	}

	public boolean isDirty() {
		boolean res = super.isDirty();
		// Logs the inherited dirty flag at trace level before passing it on unchanged.
		log.trace("Checking dirty on content list renderer: "+res);
		return res;
	}
}
