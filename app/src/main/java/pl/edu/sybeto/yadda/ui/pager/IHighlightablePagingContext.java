package pl.edu.sybeto.yadda.ui.pager;

import java.util.Set;

/**
 * {@link IPagingContext} of a search whose terms can be highlighted on the pages it leads to.
 */
public interface IHighlightablePagingContext<T> {

    /**
     * A set, so each term appears at most once.
     */
    Set<String> getSearchTerms();
}
