/*
 * Sits between browse callers and another Fetcher and keeps no cursor or page state of its own.
 * The wrapped fetcher decides which page is current, and this class only changes what a returned
 * page contains. Constructor checks make sure the delegate, and the processor when one is given,
 * are present before any call.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import pl.edu.sybeto.yadda.service2.browse.BrowseException;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Wraps a Fetcher and optionally passes each page it returns (getPage, fetchAndGetNextPage)
 * through a DataProcessor. All other calls go straight to the wrapped fetcher.
 */
public class ModifiableFetcher implements Fetcher {

    /**
     * Set once after the null check and never reassigned, so every method can use it without
     * checking.
     */
    private final Fetcher fetcher;
    /**
     * Stays null when the one-argument constructor is used; getPage then returns the wrapped page
     * unchanged.
     */
    private DataProcessor processor;

    public ModifiableFetcher(Fetcher fetcher) {
        if (fetcher == null) {
            throw new SystemException("browser", "Parameter Fetcher is null!");
        } else {
            this.fetcher = fetcher;
        }
    }

    /**
     * Both arguments must be non-null, so a wrapper built this way transforms every page it
     * returns.
     */
    public ModifiableFetcher(Fetcher fetcher, DataProcessor dataProcessor) {
        // Runs the null check on fetcher before the processor is checked.
        this(fetcher);

        if (dataProcessor == null) {
            throw new SystemException("browser", "Parameter DataProcessor is null!");
        } else {
            this.processor = dataProcessor;
        }
    }

    @Override
    public void setPageSize(int pageSize) {
        fetcher.setPageSize(pageSize);
    }

    @Override
    public ResultPage getPage() throws BrowseException {
        ResultPage page = fetcher.getPage();

        // The processor runs on each call, so calling getPage twice processes the same underlying
        // page twice.
        return this.processor == null ? page : processor.proccessPage(page);
    }

    @Override
    public void fetchFirst() throws BrowseException {
        fetcher.fetchFirst();

    }

    @Override
    public void fetchLast() throws BrowseException {
        fetcher.fetchLast();

    }

    @Override
    public void fetchNext() throws BrowseException {
        fetcher.fetchNext();

    }

    @Override
    public void fetchNext(int skip) throws BrowseException {
        // skip is passed on unchanged, and range handling is left to the wrapped fetcher.
        fetcher.fetchNext(skip);
    }

    @Override
    public ResultPage fetchAndGetNextPage() throws BrowseException {
        ResultPage page = fetcher.fetchAndGetNextPage();

        // Uses the same null test as getPage, so both page-returning paths apply the same
        // transformation.
        return this.processor == null ? page : processor.proccessPage(page);
    }

    @Override
    public void fetchPrevious() throws BrowseException {
        fetcher.fetchPrevious();

    }

    @Override
    public void fetchPrevious(int skip) throws BrowseException {
        fetcher.fetchPrevious(skip);
    }

    @Override
    public int getEstimatedCount() {
        // The count comes from the wrapped fetcher and is not adjusted for anything the processor
        // does to pages.
        return fetcher.getEstimatedCount();
    }

    @Override
    public boolean isEstimatedCountAvailable() {
        return fetcher.isEstimatedCountAvailable();
    }

    @Override
    public Cookie getCookie() {
        return fetcher.getCookie();
    }
}
