/*
 * Shared base for pageables. The public nextPage and previousPage call the subclass step methods.
 * Only when a step returns without throwing do they notify every registered PageableListener with
 * a PageEvent from this object. fetchAll collects the whole data set through these same moves, and
 * sourceQuery is just stored and returned.
 */
package pl.edu.sybeto.yadda.desklight.ui.paging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import pl.edu.sybeto.yadda.desklight.services.query.PageableRequest;
import pl.edu.sybeto.yadda.desklight.services.query.ServiceQuery;

/**
 * Abstract class for common implementations of pageables.
 * 
 */
public abstract class AbstractPageable<T> implements Pageable<T>, PageableRequest<T> {

	protected List<PageableListener> pageableListeners = Collections.synchronizedList(new ArrayList<PageableListener>());
	ServiceQuery sourceQuery;

	/**
	 * Rewinds to the first page and then walks forward collecting each page, so it leaves the
	 * pageable on its last page and fires one event per move. Any failing step aborts the whole
	 * fetch.
	 */
	public List<T> fetchAll() throws Exception {
		List<T> items = new LinkedList<T>();
		while (hasPreviousPage()) {
			previousPage();
		}
		items.addAll(getCurrentPage());
		while (hasNextPage()) {
			nextPage();
			items.addAll(getCurrentPage());
		}
		return items;
	}

	protected void fireBackwardEvent() {
		fireEvent(false);
	}

	protected void fireForwardEvent() {
		fireEvent(true);
	}

	protected abstract void doPreviousPage() throws Exception;

	protected abstract void doNextPage() throws Exception;

	@Override
	public final void nextPage() throws Exception {
		doNextPage();
		fireForwardEvent();
	}

	@Override
	public final void previousPage() throws Exception {
		doPreviousPage();
		fireBackwardEvent();
	}

	protected void fireEvent(boolean forward) {
		PageEvent event = new PageEvent(this);
		// Iterates a copy, so a listener that adds or removes listeners during its callback does
		// not disturb the loop.
		List<PageableListener> listeners = new ArrayList<PageableListener>(pageableListeners);
		for (PageableListener l : listeners)
			if (forward)
				l.pageForward(event);
			else
				l.pageBackward(event);
	}

	@Override
	public void addPageableListener(PageableListener l) {
		pageableListeners.add(l);
	}

	@Override
	public void removePageableListener(PageableListener l) {
		pageableListeners.remove(l);
	}

	@Override
	public ServiceQuery getSourceQuery() {
		return sourceQuery;
	}

    public void setSourceQuery(ServiceQuery sourceQuery) {
        this.sourceQuery = sourceQuery;
    }

}
