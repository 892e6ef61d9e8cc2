/*
 * Pages through a PagingService by token. Each move asks the service for the next or previous page
 * and keeps the response and its token. Page index, page size and next-page questions are then
 * answered from that token. The page count is exact when the first response supplies it; otherwise
 * it is an estimate that grows as pages are visited.
 */
package pl.edu.sybeto.yadda.desklight.services.query.hierarchy;

import java.util.List;

import pl.edu.sybeto.yadda.desklight.ui.paging.AbstractPageable;
import pl.edu.sybeto.yadda.service2.paging.PagingInfo;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;

public class PageableServiceRequest<T> extends AbstractPageable<T> {

   
    
    public PageableServiceRequest(PagingService<T> service, PagingInfo<T> lastResponse) {
        this.service = service;
        this.lastResponse = lastResponse;
        token = lastResponse.getToken();
        if (lastResponse.isPageCountAvailable()) {
            maxPageIndex = lastResponse.getPageCount();
            countExact = true;
        } else {
            maxPageIndex = 0;
            countExact = false;
        }
        // Seeds the estimate from the first token, so a first page that has a next page yields a
        // count of at least 1.
        updateMaxPaging();
    }

    @Override
    protected void doNextPage() throws Exception {
        lastResponse = service.nextPage(token);
        token = lastResponse.getToken();
        updateMaxPaging();
        
    }

    @Override
    protected void doPreviousPage() throws Exception {
        lastResponse = service.previousPage(token);
        token = lastResponse.getToken();
        
    }

    @Override
    public List<T> getCurrentPage() throws Exception {
        return lastResponse.getPage();
    }

    private PagingResponse<T> lastResponse;

    @Override
    public int getCurrentPageIndex() {
        return token.getPageNumber();
    }

    @Override
    public int getCurrentPageSize() throws Exception {
        return lastResponse.getPage().size();
    }

    private int maxPageIndex = 0;
    
    @Override
    public int getPageCount() throws Exception {
        return maxPageIndex;
    }

    @Override
    public int getPageSize() {
        return token.getPageSize();
    }

    @Override
    public boolean hasNextPage() throws Exception {
        return token.isHasNextPage();
    }

    @Override
    public boolean hasPreviousPage() throws Exception {
        return getCurrentPageIndex()>0;
    }

    private boolean countExact;
    
    @Override
    public boolean isCountExact() {
        return countExact;
    }

    @Override
    public boolean isEmpty() throws Exception {
        // Empty only when the first page holds no items; an empty later page does not count.
        return token.getPageNumber()==0 && lastResponse.getPage().isEmpty();
    }
    
    private Token token;

    private PagingService<T> service;
    
    /**
     * Raises maxPageIndex to the current page number, then adds one if that page has a next.
     * Example with an unknown count: on page 0 with a next page it becomes 1; moving to page 1,
     * which has a next, makes it 2; reaching page 2 with no next leaves it at 2.
     */
    private void updateMaxPaging() {
        if (token.getPageNumber()>maxPageIndex) {
            maxPageIndex = token.getPageNumber();
        }
        if (token.getPageNumber()==maxPageIndex && token.isHasNextPage()) {
            maxPageIndex ++;
        }
    }
        

}
