package pl.edu.sybeto.yadda.ui.pager;

/**
 * Paging context rebuilt from the query on every request.
 *
 * @param <T> type of the current element
 */
public interface IStatelessPagingContext<T> extends IPagingContext<T> {
}
