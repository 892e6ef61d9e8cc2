package pl.edu.sybeto.yadda.ui.pager.impl;

import pl.edu.sybeto.yadda.ui.pager.IStatelessPagingContext;

/**
 * Common class for stateless {@link IPagingContext} instances.
 *
 * @param <T> type of current result set (set of rows)
 */
public abstract class StatelessPagingContextBase<T> implements IStatelessPagingContext<T> {
	/**
	 * current view
	 */
	protected String view;
	/**
	 * type of the paging context
	 */
	protected String type;
	
	/**
	 * Type and view are fixed here, and subclasses read the protected fields directly.
	 */
	public StatelessPagingContextBase(String type, String view) {
		this.type = type;
		this.view = view;
	}
	
	/**
	 * always false
	 */
	@Override
	public boolean isStateful() {
		return false;
	}

	public String getType() {
		return type;
	}

	@Override
	public String getView() {
		return view;
	}

}
