/*
 * Checks the three paths of NavigationFilter. A .nav request is forwarded to the navigation page.
 * A /jumpto request starts a browse context on the matching bean and redirects to the .nav address
 * with that context id. Any other request goes down the filter chain. setUp registers the browse
 * handlers in a static Spring web context, exposes it as the root context of a mock servlet
 * context, and initialises the filter on that servlet context.
 */
package pl.edu.sybeto.yadda.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

import pl.edu.sybeto.yadda.ui.view.details.journal.ArticleBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.AuthorsBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseIdHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.CreatorBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.InstitutionBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.JournalBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.NumberBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.PersonBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.PublisherFromJournalBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.PublishersBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.SubscribersBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.TreeJournalBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.VolumeBrowserHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.YearBrowseHandler;
import pl.edu.sybeto.yadda.ui.view.results.SearchBrowseHandler;

/**
 * The navigation filter of the JSF portal routes ".nav" requests with the browse beans of the
 * Spring context.
 */
public class NavigationFilterTest {

    private MockServletContext servletContext;

    private StaticWebApplicationContext spring;

    private NavigationFilter filter;

    @Before
    public void setUp() throws Exception {
        // Requests are built on this same servlet context, so the filter and the requests share
        // the registered root context.
        servletContext = new MockServletContext();
        spring = new StaticWebApplicationContext();
        spring.setServletContext(servletContext);
        // Beans are registered by name. The jump test later reads yearBrowser back by that name to
        // get its context id.
        spring.registerSingleton("yearBrowser", YearBrowseHandler.class);
        spring.registerSingleton("volumeBrowser", VolumeBrowserHandler.class);
        spring.registerSingleton("numberBrowser", NumberBrowseHandler.class);
        spring.registerSingleton("articleBrowser", ArticleBrowseHandler.class);
        spring.registerSingleton("treeJournalBrowser", TreeJournalBrowseHandler.class);
        spring.registerSingleton("journalBrowseHandler", JournalBrowseHandler.class);
        spring.registerSingleton("authorsBrowseHandler", AuthorsBrowseHandler.class);
        spring.registerSingleton("publisherBrowseHandler", PublishersBrowseHandler.class);
        spring.registerSingleton("subscriberBrowseHandler", SubscribersBrowseHandler.class);
        spring.registerSingleton("publisherFromJournalBH", PublisherFromJournalBrowseHandler.class);
        spring.registerSingleton("creatorBrowseHandler", CreatorBrowseHandler.class);
        spring.registerSingleton("personBrowseHandler", PersonBrowseHandler.class);
        spring.registerSingleton("institutionBrowseHandler", InstitutionBrowseHandler.class);
        spring.registerSingleton("browseIdHandler", BrowseIdHandler.class);
        spring.registerSingleton("searchBrowseHandler", SearchBrowseHandler.class);
        // refresh creates the registered singletons, so the context is usable when the filter is
        // initialised.
        spring.refresh();
        // The context is stored under the standard root attribute that Spring's web utilities read
        // from the servlet context.
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, spring);

        filter = new NavigationFilter();
        // The filter config wraps the same servlet context that holds the Spring context.
        filter.init(new MockFilterConfig(servletContext));
    }

    private MockHttpServletRequest request(String servletPath) {
        // The request URI is the context path plus the servlet path, for example
        // /yaddaweb/details/journal/journal.nav.
        MockHttpServletRequest req = new MockHttpServletRequest(servletContext, "GET", "/yaddaweb" + servletPath);
        req.setContextPath("/yaddaweb");
        req.setServletPath(servletPath);
        return req;
    }

    @Test
    public void forwardsNavRequestToTheNavigationPageWithTheAction() throws Exception {
        MockHttpServletRequest req = request("/details/journal/journal.nav");
        req.addParameter("id", "j1");
        MockHttpServletResponse resp = new MockHttpServletResponse();
        MockFilterChain chain = new MockFilterChain();

        filter.doFilter(req, resp, chain);

        // A journal.nav request with an id is forwarded to /navigation.jsf.
        assertEquals("/navigation.jsf", resp.getForwardedUrl());
        // The chain never received the request, so the filter finished the handling itself by
        // forwarding.
        assertNull(chain.getRequest());
    }

    @Test
    public void jumpStartsABrowseContextAndRedirects() throws Exception {
        MockHttpServletResponse resp = new MockHttpServletResponse();

        filter.doFilter(request("/jumpto/details/journal/year.nav"), resp, new MockFilterChain());

        // The yearBrowser bean keeps the cid of the started context, and the assertion message
        // shows it.
        String cid = spring.getBean("yearBrowser", YearBrowseHandler.class).getCid();
        // The cid must not be the text "null".
        assertTrue(cid, !"null".equals(cid));
        // The redirect keeps the context path and drops the /jumpto prefix. For example,
        // /jumpto/details/journal/year.nav leads to /yaddaweb/details/journal/year.nav?cid=
        // followed by the id.
        assertEquals("/yaddaweb/details/journal/year.nav?cid=" + cid, resp.getRedirectedUrl());
    }

    @Test
    public void passesOtherRequestsDownTheChain() throws Exception {
        // A .jsf path is not a navigation request.
        MockHttpServletRequest req = request("/details/journal/journal.jsf");
        MockFilterChain chain = new MockFilterChain();

        filter.doFilter(req, new MockHttpServletResponse(), chain);

        // The chain receives the very same request object.
        assertSame(req, chain.getRequest());
    }
}
