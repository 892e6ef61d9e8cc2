package pl.edu.sybeto.yadda.ui.pager;

import pl.edu.sybeto.yadda.ui.search.SearchRequest;

/**
 * Stateful paging context over the results of a {@link SearchRequest}.
 */
public interface SearchRequestPagingContext<T> extends IStatefulPagingContext<T> {

    /**
     * The request whose results this context pages over.
     */
    SearchRequest getSearchRequest();

    boolean isOrderAscending();

    boolean isShowScore();
}
