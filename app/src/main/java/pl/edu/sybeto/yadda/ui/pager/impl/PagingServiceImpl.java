package pl.edu.sybeto.yadda.ui.pager.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;
import pl.edu.sybeto.yadda.ui.pager.IPagingService;
import pl.edu.sybeto.yadda.ui.pager.IStatefulPagingContext;

/**
 * Builds paging contexts with the factory of the query type and keeps the registered conversations
 * in memory under a generated token.
 */
public class PagingServiceImpl implements IPagingService {

    /**
     * Keyed by factory type. When two factories share a type, the later one replaces the earlier.
     */
    private final Map<String, IPagingContextFactory<?, ?>> factories = new HashMap<String, IPagingContextFactory<?, ?>>();

    /**
     * Concurrent map, so conversations can be registered and looked up at the same time.
     */
    private final Map<String, IPagingContext<?>> conversations = new ConcurrentHashMap<String, IPagingContext<?>>();

    private final UUIDGenerator generator = new UUIDGenerator();

    /** @return null for a query type no factory serves */
    @Override
    public IPagingContext<?> buildPagingContext(String queryType, String query) {
        IPagingContextFactory<?, ?> factory = factories.get(queryType);
        return factory == null ? null : factory.buildPagingContext(query);
    }

    @Override
    public IPagingContext<?> getPagingConversation(String token) {
        return conversations.get(token);
    }

    @Override
    public void registerPagingConversation(IStatefulPagingContext<?> context) {
        // The token is set on the context before it is used as the key, so getToken returns the
        // key the context is stored under.
        context.setToken(generator.generate(null));
        conversations.put(context.getToken(), context);
    }

    /**
     * Each factory is keyed by getType(). When types repeat, the last factory in the list wins.
     */
    public void setFactories(List<IPagingContextFactory<?, ?>> factories) {
        for (IPagingContextFactory<?, ?> factory : factories) {
            this.factories.put(factory.getType(), factory);
        }
    }
}
