/*
 * Checks that PagingServiceImpl keeps at most MAX_CONVERSATIONS paging conversations and, when one
 * more is registered, drops the one least recently registered or fetched.
 */
package pl.edu.sybeto.yadda.ui.pager.impl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Paging conversations kept by the paging service.
 */
public class PagingServiceImplTest {

    @Test
    public void dropsLeastRecentlyUsedConversationBeyondLimit() {
        PagingServiceImpl service = new PagingServiceImpl();
        InPageContext used = new InPageContext();
        InPageContext unused = new InPageContext();
        service.registerPagingConversation(used);
        service.registerPagingConversation(unused);
        // Starting at 2 counts used and unused, so the service is exactly full after the loop.
        for (int i = 2; i < PagingServiceImpl.MAX_CONVERSATIONS; i++) {
            service.registerPagingConversation(new InPageContext());
        }
        // Fetching used makes it recent, which leaves unused as the oldest when the next one is
        // registered.
        service.getPagingConversation(used.getToken());
        service.registerPagingConversation(new InPageContext());
        assertNull(service.getPagingConversation(unused.getToken()));
        assertNotNull(service.getPagingConversation(used.getToken()));
    }
}
