package pl.edu.sybeto.yadda.ui.pager;

/**
 * Builds paging contexts by query type and keeps the stateful ones (conversations) by token.
 */
public interface IPagingService {

    IPagingContext<?> buildPagingContext(String queryType, String query);

    /**
     * Returns the context registered under the token. The in-memory implementation gives null for
     * an unknown token.
     */
    IPagingContext<?> getPagingConversation(String token);

    /**
     * Registers the context and gives it a token.
     */
    void registerPagingConversation(IStatefulPagingContext<?> context);
}
