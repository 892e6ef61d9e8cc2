/*
 * Pages through hierarchy elements from HierarchyService behind the Fetcher interface and reports
 * the element count supplied at construction as the estimate. Navigation methods send the shared
 * token and a page selector to the service and keep the token it returns. getPage reloads the
 * current page, also keeping the returned token, and turns each element into an eight-cell row:
 * title at 0, extId at 1, publication date at 3, publisher extId and name at 4 and 5, and joined
 * author names at 6, with cells left null when no value is found. Service errors are logged and
 * give an empty page or false instead of being thrown.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.hierarchy.ContributorEntry;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.model.bwmeta.desklight.CustomDate;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;

public class HierarchyBrowseFetcher implements Fetcher {

    /**
     * Logger instance
     */
    private static final Logger log = LoggerFactory.getLogger(HierarchyBrowseFetcher.class);

    /**
     * Local token
     */
    private Token currentToken;

    /**
     * Hierarchy service
     */
    private HierarchyService hierarchyService;

    /**
     * Number of results
     */
    private int count;

    /**
     * @param hierarchyService
     * @param token
     * @param count
     */
    public HierarchyBrowseFetcher(HierarchyService hierarchyService, Token token, int count) {

        // The token must not be null, since the skip variants and getCookie read it directly.
        this.currentToken = token;
        this.hierarchyService = hierarchyService;
        this.count = count;
    }

    /**
     * Fetch current page along with cursor
     */
    @Override
    public void fetchCurrent(int limit) throws NoSuchRelationException, InvalidCookieException {

        // The limit argument is ignored by every navigation method; the page size comes from the
        // token.
        fetchPage(PagingService.PageSelector.CURRENT);

    }

    /**
     * Fetch first page with cursor
     */
    @Override
    public void fetchFirst(int limit) throws NoSuchRelationException, InvalidCookieException {

        fetchPage(PagingService.PageSelector.FIRST);
    }

    /**
     * Fetch last page with cursor
     */
    @Override
    public void fetchLast(int limit) throws NoSuchRelationException, InvalidCookieException {

        fetchPage(PagingService.PageSelector.LAST);
    }

    /**
     * Fetch next page with provided limit
     */
    @Override
    public void fetchNext(int limit) throws NoSuchRelationException, InvalidCookieException {

        fetchPage(PagingService.PageSelector.NEXT);
    }

    /**
     * Fetch next pages with provided skip and limit
     */
    @Override
    public void fetchNext(int limit, int skip) throws NoSuchRelationException, InvalidCookieException {

        // Skip becomes a page count, and the loop makes one more NEXT fetch than that. With a page
        // size of 10, a skip of 25 gives 2 and three fetches, and any skip under 10 gives one. The
        // page size must not be zero.
        skip = skip / currentToken.getPageSize();

        while (skip-- >= 0) {

            fetchPage(PagingService.PageSelector.NEXT);
        }
    }

    /**
     * Fetch previous page with provided limit
     */
    @Override
    public void fetchPrevious(int limit) throws NoSuchRelationException, InvalidCookieException {

        fetchPage(PagingService.PageSelector.PREVIOUS);
    }

    /**
     * Fetch previous pages with provided skip and limit
     */
    @Override
    public void fetchPrevious(int limit, int skip) throws NoSuchRelationException, InvalidCookieException {

        // Uses the same page arithmetic as fetchNext, moving with PREVIOUS.
        skip = skip / currentToken.getPageSize();

        while (skip-- >= 0) {

            fetchPage(PagingService.PageSelector.PREVIOUS);
        }
    }

    /**
     * Fetch page with provided page selector
     * 
     * @param selector
     */
    private void fetchPage(PagingService.PageSelector selector) {
        try {

            // A null response keeps the current token. A ServiceException is logged with its code
            // and message and not rethrown, so the position simply does not move.
            PagingResponse<ElementInfo> res = hierarchyService.fetchPage(currentToken, selector);
            if (res != null) {
                currentToken = res.getToken();
            }
        } catch (ServiceException exception) {
            log.error("Exception when fetching {} page:{}, {}", new Object[] { selector, exception.getCode(),
                    exception.getMessage() });
        }
    }

    /**
     * Returns cookie associated with this execution of browse
     * 
     * @return current cookie
     */
    @Override
    public Cookie getCookie() {
        return currentToken.getCookie();
    }

    /**
     * Returns estimated count
     */
    @Override
    public int getEstimatedCount() {
        // Returns the count passed to the constructor; paging never updates it.
        return count;
    }

    /**
     * Returns true if estimated count available
     */
    @Override
    public boolean isEstimatedCountAvailable() {
        return true;
    }

    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#getPage()
     */
    @Override
    public ResultPage getPage() {
        List<ElementInfo> page = null;
        try {
            // On a ServiceException the token stays as it was, page stays null, and the result has
            // no rows.
            PagingResponse response = hierarchyService.currentPage(currentToken);
            // getPage also replaces the token, so the token the service returns for the current
            // page becomes the one that later calls use.
            currentToken = response.getToken();
            page = response.getPage();

        } catch (ServiceException exception) {
            log.error("Exception when fetching current page:{}, {}", exception.getCode(), exception.getMessage());
        }

        // With no page, or an empty one, the array has no rows.
        int rowsSize = 0;
        if (page != null && page.size() > 0) {
            rowsSize = page.size();
        }
        List<String> extIdList = new ArrayList<String>();
        // Rows are filled one per element below, each with its own eight-cell array.
        final Serializable rows[][] = new Serializable[rowsSize][];

        if (page != null) {
            int idx = 0;
            for (ElementInfo info : page) {
                Serializable[] row = new Serializable[8];

                List<String[]> authors = new ArrayList<String[]>();// name, extId

                String title = info.getName();
                String extId = info.getExtId();
                extIdList.add(extId);
                if (info.getContributors() != null) {
                    for (ContributorEntry contributor : info.getContributors()) {
                        // Only contributors whose role equals "author" exactly, case included, are
                        // kept as name and extId pairs, and only the names reach the row.
                        if ("author".equals(contributor.getRole())) {
                            String author = contributor.getText();
                            String authorId = contributor.getExtId();
                            authors.add(new String[] { author, authorId });
                        }
                    }
                }

                row[0] = title;
                row[1] = extId;

                // Names are joined with ", ", so authors A and B give "A, B"; with no authors,
                // cell 6 stays null.
                if (authors.size() > 0) {
                    StringBuffer authorNames = new StringBuffer();
                    for (int i = 0; i < authors.size(); i++) {
                        if (i > 0) {
                            authorNames.append(", ");
                        }
                        authorNames.append(authors.get(i)[0]);
                    }
                    row[6] = authorNames.toString();
                }

                // Every ancestor on the publisher level is checked, and each match overwrites
                // cells 4 and 5. The last publisher on the path therefore wins, and with none the
                // cells stay null.
                for (InfoEntry infoEntry : info.getAncestorPath()) {
                    // take the publisher from the ancestor path
                    if (infoEntry.getLevel().equals(YaddaIdConstants.ID_LEVEL_BOOK_PUBLISHER)) {

                        row[4] = infoEntry.getExtId();
                        row[5] = infoEntry.getName();
                    }
                }

                CustomDate publicationDate = info.getPublicationDate();
                if (publicationDate != null) {
                    // The precision is set on the element's own date object before it is rendered
                    // into cell 3.
                    publicationDate.setPrecission(CustomDate.Precission.YEAR);
                    row[3] = publicationDate.toString();
                }
                rows[idx] = row;
                idx++;

            }

        }

        return new ResultPage() {

            @Override
            public int size() {
                return rows.length;
            }

            @Override
            public Date getTimestamp(int row, int field) {
                return null;
            }

            @Override
            public String getString(int row, int field) {

                // A row or field at or past the end gives null, and cells left unset also read as
                // null.
                if (row < rows.length && field < rows[row].length) {

                    return (String) rows[row][field];
                }

                return null;
            }

            @Override
            public long getInteger(int row, int field) {

                try {
                    // Text that is not a number, or a null cell, is logged and read as 0.
                    return new Integer(getString(row, field));
                } catch (NumberFormatException e) {
                    log.error("Exception parsing integer: {}", getString(row, field));
                    return 0;
                }
            }

            @Override
            public double getFloat(int row, int field) {

                try {
                    // Text that is not a number is logged and read as 0.
                    return new Float(getString(row, field));
                } catch (NumberFormatException e) {
                    log.error("Exception parsing float: {}", getString(row, field));
                    return 0;
                }
            }

            @Override
            public Serializable[][] getData() {
                return rows;
            }

            @Override
            public boolean getBoolean(int row, int field) {
                // Returns true only for the text "true" in any case; other text and null give
                // false.
                return Boolean.valueOf(getString(row, field));
            }

            @Override
            public String[] getArray(int row, int field) {
                return null; // this currently is not supported
            }

        };
    }

    /**
     * @return true
     */
    @Override
    public boolean isUpToDate() {
        return true;
    }

    /**
     * return true if likely to have next page
     */
    @Override
    public boolean likelyHasNext() {
        try {
            // A service error is logged and treated as no next page, and likelyHasPrevious does
            // the same for the previous page.
            return hierarchyService.hasNextPage(currentToken);
        } catch (ServiceException e) {
            log.error("Exception when checking for next page");
            return false;
        }
    }

    /**
     * return true if likely to have previous page
     */
    @Override
    public boolean likelyHasPrevious() {
        try {
            return hierarchyService.hasPreviousPage(currentToken);
        } catch (ServiceException e) {
            log.error("Exception when checking for previous page");
            return false;
        }
    }
}
