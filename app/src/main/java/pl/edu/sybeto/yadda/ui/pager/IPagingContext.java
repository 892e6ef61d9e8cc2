package pl.edu.sybeto.yadda.ui.pager;

/**
 * Paging context: a conversation over a result set whose current element (usually a page of rows)
 * is shown by a view.
 *
 * @param <T> type of the current element
 */
public interface IPagingContext<T> {

    /**
     * @return the current element (page) of this context
     */
    T getCurrentElement();

    /**
     * @return view (address) showing the current element
     */
    String getView();

    /**
     * @return true when the context keeps its state between requests (and has a token)
     */
    boolean isStateful();
}
