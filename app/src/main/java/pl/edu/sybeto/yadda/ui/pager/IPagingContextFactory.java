package pl.edu.sybeto.yadda.ui.pager;

/**
 * Builds paging contexts of one type from their query.
 */
public interface IPagingContextFactory<T, C extends IPagingContext<T>> {

    /**
     * @return the query type served by this factory
     */
    String getType();

    /**
     * Builds a context for a query of the type named by getType.
     */
    C buildPagingContext(String query);
}
