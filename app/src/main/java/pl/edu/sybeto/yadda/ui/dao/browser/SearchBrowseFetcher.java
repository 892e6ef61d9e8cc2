/*
 * Adapts an IBrowse service to the Fetcher paging interface by keeping the paging position inside
 * the BrowseFormat passed in. Navigation methods only change that format's start, page or rows.
 * getPage runs a select with the filter and the current format, then wraps the results in a
 * BrowseResultPage built with valueSeparator and expandOnField. The total comes from a separate
 * request format and is cached. The format is changed in place, so whoever supplied it sees the
 * same position.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import pl.edu.sybeto.yadda.service2.browse.BrowseException;
import pl.edu.sybeto.yadda.service2.browse.BrowseResultPage;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowse;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFilter;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFormat;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;

public class SearchBrowseFetcher implements Fetcher {

	private final BrowseFilter filter;
	private final BrowseFormat format;
	
	private final IBrowse browse;
    private final String valueSeparator;
    /**
     * -1 marks a total not yet fetched; the first getEstimatedCount call replaces it, and later
     * calls return the cached value.
     */
    private long estimatedCount = -1;
    private final String expandOnField;
    
	/**
	 * 
	 * Creates a Search object according to the filter, expands multivalued fields,
	 * getting results from browse service.
	 * 
	 * @param filter
	 * @param format
	 * @param browse
	 * @param valueSeparator
	 * @param expandOnField
	 */
	public SearchBrowseFetcher(BrowseFilter filter, BrowseFormat format, IBrowse browse,
			String valueSeparator, String expandOnField) {
		this.filter = filter;
		this.format = format;
		this.browse = browse;
		this.valueSeparator = valueSeparator;
		this.expandOnField = expandOnField;
	}

	
	 @Override
    public int getEstimatedCount() {
	    if (estimatedCount == -1) {
	        // Counts with BrowseFormat.request() instead of this.format, so the paging position in
	        // this.format is left untouched.
	        estimatedCount = browse.select(filter, BrowseFormat.request()).getTotal();
	    }
        // The long total is narrowed to int.
        return (int)estimatedCount;
    }
    
     @Override
    public boolean isEstimatedCountAvailable() {
        return true;
    }
    
     @Override
    public ResultPage getPage() {
        BrowseResults results = browse.select(filter, format);
        return new BrowseResultPage(results, valueSeparator, expandOnField);
    }
    
    @Override
    public void setPageSize(int limit) {
        this.format.setRows(limit);
    }

    @Override
    public void fetchFirst() throws BrowseException {
        this.format.setPage(0);
    }

    @Override
    public void fetchLast() throws BrowseException {
        int total = getEstimatedCount();
        // Start becomes total minus rows; a total of 95 with 10 rows starts at 85. When the total
        // is below rows, the start is 0.
        this.format.setStart(Math.max(0, total - this.format.getRows()));
    }

    @Override
    public void fetchNext() throws BrowseException {
        this.format.nextPage();
    }
    
    @Override
    public ResultPage fetchAndGetNextPage() throws BrowseException {
        fetchNext();
        return getPage();
    }
    
    @Override
    public void fetchPrevious() throws BrowseException {
        this.format.previousPage();
    }
    
    @Override
    public void fetchNext(int skip) throws BrowseException {
        // Moves start forward by skip, then one further page through nextPage.
        this.format.setStart(this.format.getStart() + skip);
        this.format.nextPage();
    }

    @Override
    public void fetchPrevious(int skip) throws BrowseException {
        this.format.setStart(this.format.getStart() - skip);
        this.format.previousPage();
    }

	@Override
	public Cookie getCookie() {
		return null;
	}
	
}
