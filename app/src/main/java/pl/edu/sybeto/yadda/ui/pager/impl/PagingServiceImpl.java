package pl.edu.sybeto.yadda.ui.pager.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.tools.id.UUIDGenerator;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;
import pl.edu.sybeto.yadda.ui.pager.IPagingService;
import pl.edu.sybeto.yadda.ui.pager.IStatefulPagingContext;

/**
 * Builds paging contexts with the factory of the query type and keeps the registered conversations
 * in memory under a generated token, at most {@link #MAX_CONVERSATIONS} of them: registering one
 * more drops the least recently registered or looked up one.
 */
public class PagingServiceImpl implements IPagingService {

    public static final int MAX_CONVERSATIONS = 1000;

    private final Map<String, IPagingContextFactory<?, ?>> factories = new HashMap<String, IPagingContextFactory<?, ?>>();

    private final Map<String, IPagingContext<?>> conversations = Collections.synchronizedMap(
            new LinkedHashMap<String, IPagingContext<?>>(16, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, IPagingContext<?>> eldest) {
                    return size() > MAX_CONVERSATIONS;
                }
            });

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
        context.setToken(generator.generate(null));
        conversations.put(context.getToken(), context);
    }

    public void setFactories(List<IPagingContextFactory<?, ?>> factories) {
        for (IPagingContextFactory<?, ?> factory : factories) {
            this.factories.put(factory.getType(), factory);
        }
    }
}
