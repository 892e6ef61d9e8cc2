package pl.edu.sybeto.yadda.ui.view.utils;

import pl.edu.sybeto.yadda.ui.view.browser.IFilter;

/** 
 * <p>
 * A convenience interface that can be used by bean presenting
 * some multi-column tuple as a non-editable data table or
 * a grid.
 * </p>
 * <p>Methods should return {@code String} literals mapped to
 * outcomes in navigation rules.
 * </p>
 * <p>An {@code IFilter} strategy can be optionally used
 * to encapsulate the default behavior.
 * </p>
*/
public interface IBaseListHandler {
    
	/**
	 * Should drop any cached rows and paging position so the next read refetches.
	 */
	public void resetAllBuffers();
    public void setItemsPerPage(int itemsPerPage);

	/**
	 * rewind and fastForward move by ten pages at a time in the fetcher-based implementation.
	 */
	public String rewind();	
	public String previous();
	public String next();
	public String first();
	public String last();
	public String fastForward();

	public void resetFilter();
	/**
	 * doFilter and doSort reset the buffered data and return their navigation outcome.
	 */
	public String doFilter();

    public IFilter getIFilter();

	/**
	 * @param sortBy
	 * @see pl.edu.sybeto.yadda.ui.view.browser.ISorter
	 */
	public void setSortBy(String sortBy);
	public String doSort();
	
}
