package pl.edu.sybeto.yadda.ui.pager;

import java.util.Set;

/**
 * Paging context of a search whose terms can be highlighted on the pages it leads to.
 */
public interface IHighlightablePagingContext<T> extends IPagingContext<T> {

    Set<String> getSearchTerms();
}
