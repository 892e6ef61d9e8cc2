/*
 * Edits a list of Content objects with a separate editor for each item and a standard set of item
 * buttons, and renumbers the items when the list is read back. The content-list and object-value
 * accessors all pass through the base list's getValue and setValue.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.content;

import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemEditorButtonsFactoryImpl;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.SeparateEditorItemList;
import pl.edu.sybeto.yadda.desklight.ui.data.ContentListEditor;
import pl.edu.sybeto.yadda.desklight.ui.data.ObjectEditor;

public class GrowingContentListEditor extends SeparateEditorItemList<Content> implements ContentListEditor, ObjectEditor<List<Content>> {

	public GrowingContentListEditor() {
		super();
		setButtonsFactory(ItemEditorButtonsFactoryImpl.getInstance());
		setEditorFactory(ContentEditorFactory.getInstance());
	}
	
	/**
	 * Writes indexes 1, 2, 3 and so on onto the returned objects in list order, so three items
	 * come back indexed 1 to 3; a null list is returned as is.
	 */
	public List<Content> getValue() {
		List<Content> res = super.getValue();
		int idx = 1;
		if (res != null) {
			for (Content c:res) {
				c.setIndex(idx++);
			}
		}
		return res;
	}
	
	public List<Content> getContentList() {
		return getValue();
	}

	public void setContentList(List<Content> c) {
		this.setValue(c);
	}
	
	@Override
	public List<Content> getObjectValue() {
		return getContentList();
	}

	public void setObjectValue(List<Content> o) {
		setContentList(o);
	}
}
