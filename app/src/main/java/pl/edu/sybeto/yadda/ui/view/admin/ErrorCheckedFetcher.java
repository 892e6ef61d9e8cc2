/*
 * Wraps a browse Fetcher so that a BrowseException never reaches the page. Every call is passed to
 * the wrapped fetcher. Any failure goes through fail, which publishes a data-access notification
 * and sets a flag. Nothing clears that flag, so from then on the wrapper reports an empty page and
 * a count of 0, even if later calls to the wrapped fetcher succeed.
 */
package pl.edu.sybeto.yadda.ui.view.admin;

import pl.edu.sybeto.yadda.service2.browse.BrowseException;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;

/**
 * Wraps a fetcher so that a browse failure becomes a user notification and an empty page instead
 * of an exception in the page.
 */
public class ErrorCheckedFetcher implements Fetcher {

    /**
     * The fetcher that does all the real browsing; this class only forwards to it.
     */
    private final Fetcher fetcher;

    /**
     * Set by fail and never cleared; only getPage and getEstimatedCount read it.
     */
    private boolean failed;

    public ErrorCheckedFetcher(Fetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Publishes the exception under "msg.data.access.exception" and does not rethrow, so the
     * caller carries on and sees empty results.
     */
    private void fail(BrowseException e) {
        failed = true;
        PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
    }

    /**
     * After a failure the wrapped fetcher is not asked at all. A failure inside getPage itself
     * also gives the shared empty page.
     */
    public ResultPage getPage() {
        if (failed) {
            return ErrorFetcher.EMPTY_PAGE;
        }
        try {
            return fetcher.getPage();
        } catch (BrowseException e) {
            fail(e);
            return ErrorFetcher.EMPTY_PAGE;
        }
    }

    /**
     * Returns 0 after a failure so that page arithmetic matches the empty page. For example, a
     * caller computing the last page as (count - 1) / size gets page 0.
     */
    public int getEstimatedCount() {
        return failed ? 0 : fetcher.getEstimatedCount();
    }

    public Cookie getCookie() {
        return fetcher.getCookie();
    }

    /**
     * Each fetch method still calls the wrapped fetcher after a failure; a new BrowseException
     * only sets the flag again.
     */
    public void fetchNext(int limit) {
        try {
            fetcher.fetchNext(limit);
        } catch (BrowseException e) {
            fail(e);
        }
    }

    public void fetchPrevious(int limit) {
        try {
            fetcher.fetchPrevious(limit);
        } catch (BrowseException e) {
            fail(e);
        }
    }

    @Override
    public void fetchFirst(int limit) {
        try {
            fetcher.fetchFirst(limit);
        } catch (BrowseException e) {
            fail(e);
        }
    }

    @Override
    public void fetchLast(int limit) {
        try {
            fetcher.fetchLast(limit);
        } catch (BrowseException e) {
            fail(e);
        }
    }

    @Override
    public void fetchNext(int limit, int skip) {
        try {
            fetcher.fetchNext(limit, skip);
        } catch (BrowseException e) {
            fail(e);
        }
    }

    @Override
    public void fetchPrevious(int limit, int skip) {
        try {
            fetcher.fetchPrevious(limit, skip);
        } catch (BrowseException e) {
            fail(e);
        }
    }

    /**
     * Not guarded: whatever setPageSize on the wrapped fetcher throws reaches the caller.
     */
    @Override
    public void setPageSize(int limit) {
        fetcher.setPageSize(limit);
    }

    @Override
    public void fetchFirst() {
        try {
            fetcher.fetchFirst();
        } catch (BrowseException e) {
            fail(e);
        }
    }

    @Override
    public void fetchLast() {
        try {
            fetcher.fetchLast();
        } catch (BrowseException e) {
            fail(e);
        }
    }

    @Override
    public void fetchNext() {
        try {
            fetcher.fetchNext();
        } catch (BrowseException e) {
            fail(e);
        }
    }

    @Override
    public void fetchPrevious() {
        try {
            fetcher.fetchPrevious();
        } catch (BrowseException e) {
            fail(e);
        }
    }
}
