/*
 * Pages through category listings from CategoryService2 behind the Fetcher interface. A single
 * token is the cursor that all calls share. Each navigation method passes it with a page selector
 * to the service and replaces it with the token returned, while getPage, likelyHasNext,
 * likelyHasPrevious and getCookie read it. getPage forces a page size of 1024, loads the current
 * page, sorts it by category code and exposes it as a two-column result of code and name. Service
 * errors are logged and turned into no change, null or false rather than thrown.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.category.CategoryInfo;
import pl.edu.sybeto.yadda.client.category.CategoryService2;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;

public class CategoriesBrowseFetcher implements Fetcher {

    /**
     * Logger instance
     */
    private static final Logger log = LoggerFactory.getLogger(CategoriesBrowseFetcher.class);

    
    /**
     * Category service
     */
    private CategoryService2 categoryService;
    
    /**
     * Paging cursor shared by all methods. It starts as the constructor's token and is replaced
     * after each successful navigation, and it must not be null for getPage, getCookie or the skip
     * variants, which read it directly.
     */
    private Token currentToken = null;
    
    /**
     * @param categoryService
     * @param token
     */
    public CategoriesBrowseFetcher(CategoryService2 categoryService, Token token) {
        this.categoryService = categoryService;
        this.currentToken = token;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fetchCurrent(int limit) throws NoSuchRelationException, InvalidCookieException {

        // The limit argument is ignored here and in the other navigation methods; the page size
        // comes from the token.
        fetchPage(PagingService.PageSelector.CURRENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void fetchFirst(int limit) throws NoSuchRelationException, InvalidCookieException {

        fetchPage(PagingService.PageSelector.FIRST);
    }

    /**
     * {@inheritDoc}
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
        
        // Skip is turned into whole pages, and the loop runs one more time than that. With a page
        // size of 20, a skip of 45 gives 2 and three NEXT fetches, and any skip below 20 still
        // moves one page. The page size must not be zero. After getPage the page size is 1024, so
        // skips below 1024 then all move a single page.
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
     
        // Uses the same page arithmetic as fetchNext, moving backwards with PREVIOUS.
        skip = skip / currentToken.getPageSize();
        
        while (skip-- >= 0) {
        
            fetchPage(PagingService.PageSelector.PREVIOUS);
        }
    }

    /**
     * Fetch page
     * 
     * @param pageSelector
     */
    private void fetchPage(PagingService.PageSelector pageSelector) {
        
        try {

            // A null response leaves the token unchanged, and a ServiceException is only logged. A
            // failed move is therefore silent, and later calls keep using the old position.
            PagingResponse<CategoryInfo> response = categoryService.fetchPage(currentToken, pageSelector);
            
            if (response != null) {
                currentToken = response.getToken();
            }            
        } 
        catch (ServiceException e) {
            
            log.error(e.getMessage(), e);
        }
    }


    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#getEstimatedCount()
     */
    @Override
    public int getEstimatedCount() {
        // -1 signals that no count is known, and isEstimatedCountAvailable returns false to match.
        return -1;
    }

    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#isEstimatedCountAvailable()
     */
    @Override
    public boolean isEstimatedCountAvailable() {
        return false;
    }

    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#getPage()
     */
    @Override
    public ResultPage getPage() {

        // The page size on the shared token is set to 1024 before reading. Because of this, later
        // skip arithmetic in fetchNext and fetchPrevious divides by 1024.
        try {
            // 1 K rows at most...
            currentToken.setPageSize(1024);
            
            List<CategoryInfo> page = categoryService.currentPage(currentToken).getPage();
            
            if (page != null) {
                // The list returned by the service is sorted in place by code before rows are
                // built.
                Collections.sort(page, CategoryInfo.getCodeComparator());
            }
            
            // Each row has two cells, category code then name; a null page gives an empty array.
            final Serializable rows[][] = new Serializable[page != null ? page.size() : 0][2];
            
            int idx = 0;
            
            if (page != null) {
                
                
                for (CategoryInfo categoryInfo : page) {
        
                    rows[idx][0] = categoryInfo.getCode();
        
                    rows[idx][1] = categoryInfo.getName();
                    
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
                    
                    // A row or field at or past the end gives null.
                    if (row < rows.length && field < rows[row].length) {
                        
                        return (String) rows[row][field];
                    }
                    
                    return null;
                }

                @Override
                public long getInteger(int row, int field) {
                    
                    try {
                        // The cell text is parsed as an integer. Text that is not a number gives
                        // 0, as does a null cell.
                        return new Integer(getString(row, field));
                    }
                    catch (NumberFormatException e) {
                        
                        return 0;
                    }
                }

                @Override
                public double getFloat(int row, int field) {
                    
                    try {
                        // The cell text is parsed as a float and widened to double; text that is
                        // not a number gives 0.
                        return new Float(getString(row, field));
                    }
                    catch (NumberFormatException e) {
                        return 0;
                    }
                }

                @Override
                public Serializable[][] getData() {
                    return rows;
                }

                @Override
                public boolean getBoolean(int row, int field) {
                    // Returns true only for the text "true" in any case; anything else, including
                    // a missing cell, gives false.
                    return Boolean.valueOf(getString(row, field));
                }

                @Override
                public String[] getArray(int row, int field) {

                    return null; // this currently is not supported
                }

            };
        }
        catch (ServiceException e) {

            log.error(e.getMessage(), e);
            
            // A failing service call gives a null page, not an empty one.
            return null;
        }
    }

    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#isUpToDate()
     */
    @Override
    public boolean isUpToDate() {
    return true;
    }

    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#likelyHasNext()
     */
    @Override
    public boolean likelyHasNext() {

        try {
            // Asks the service about the token's position; a service error counts as no next page.
            return categoryService.hasNextPage(currentToken);
        }
        catch (ServiceException e) {

            log.error(e.getMessage(), e);
            
            return false; 
        }
    }

    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#likelyHasPrevious()
     */
    @Override
    public boolean likelyHasPrevious() {
        
        try {
            return categoryService.hasPreviousPage(currentToken);
        }
        catch (ServiceException e) {

            log.error(e.getMessage(), e);
            
            return false; 
        }
    }

    /**
     * @see pl.edu.sybeto.yadda.service2.browse.facade.Fetcher#getCookie()
     */
    @Override
    public Cookie getCookie() {
        // The cookie comes from the current token, so it changes as navigation replaces the token.
        return currentToken.getCookie();
    }

    /**
     * @param categoryService the categoryService to set
     */
    public void setCategoryService(CategoryService2 categoryService) {
        this.categoryService = categoryService;
    }

    /**
     * @return the categoryService
     */
    public CategoryService2 getCategoryService() {
        return categoryService;
    }
}
