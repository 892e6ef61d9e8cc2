/*
 * Page-change event whose source is the Pageable that moved, returned already cast.
 */
package pl.edu.sybeto.yadda.desklight.ui.paging;

import java.util.EventObject;

public class PageEvent extends EventObject {

	public PageEvent(Pageable source) {
		super(source);
	}

	@Override
	public Pageable getSource() {
		return (Pageable) super.getSource();
	}

}
