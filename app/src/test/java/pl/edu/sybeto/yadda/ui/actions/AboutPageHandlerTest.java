/*
 * Exercises AboutPageHandler with a ResourceLoader stub that answers every location with the same
 * HTML and records each location asked for. Tests can therefore check both what the handler shows
 * and which addresses it fetched. They cover extracting the body, resolving a relative image
 * source against the page's host, and AboutPageServlet loading a shown page's link while refusing
 * another host through the browse mapping. A last test gives the handler a session with no
 * collection names.
 */
package pl.edu.sybeto.yadda.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;

public class AboutPageHandlerTest {

    /** Answers every URL with the same page and keeps the URLs asked for. */
    private static AboutPageHandler handler(final String html, final List<String> asked) {
        // A plain UserSessionCollectionHandler and a property source that returns null for every
        // name are enough for loading pages.
        AboutPageHandler handler = new AboutPageHandler();
        handler.setUserSessionCollectionHandler(new UserSessionCollectionHandler());
        handler.setPropertySource(name -> null);
        handler.setResourceLoader(new ResourceLoader() {
            public Resource getResource(String location) {
                asked.add(location);
                // Every location gets the same bytes, encoded with the platform default charset.
                return new ByteArrayResource(html.getBytes());
            }

            public ClassLoader getClassLoader() {
                return getClass().getClassLoader();
            }
        });
        return handler;
    }

    @Test
    public void theBodyOfAPageWithAPlainBodyTagIsShown() {
        AboutPageHandler handler = handler("<html>\n<head><title>About</title></head>\n<body>\n<h1>About</h1>\n</body>\n</html>\n",
                new ArrayList<String>());

        handler.loadPageContent("http://www.example.org/about.html");

        // Only the markup inside body is kept, without the newlines around it.
        assertEquals("<h1>About</h1>", handler.getPageContent());
    }

    @Test
    public void anHttpsPageIsLoadedFromItsOwnUrlAndItsImagesFromItsHost() {
        List<String> asked = new ArrayList<String>();
        AboutPageHandler handler = handler("<html><head><title>About</title></head><body><img src=\"logo.png\"></body></html>", asked);

        // The second argument is the web application's context path, "/yaddaweb".
        handler.loadPageContent("https://www.example.org/info/about.html", "/yaddaweb");

        // The https page is fetched exactly once, from its own address.
        assertEquals("[https://www.example.org/info/about.html]", asked.toString());
        assertEquals("<img src=\"https://www.example.org/logo.png\">", handler.getPageContent());
    }

    @Test
    public void theServletLoadsTheShownPagesLinksButNoOtherAddressGivenToTheBrowseMapping() throws Exception {
        List<String> asked = new ArrayList<String>();
        AboutPageHandler handler = handler("<html><head><title>About</title></head><body><h1>About</h1></body></html>", asked);
        handler.loadPageContent("http://www.example.org/about.html", "/yaddaweb");
        MockServletContext servletContext = new MockServletContext();
        StaticWebApplicationContext spring = new StaticWebApplicationContext();
        spring.setServletContext(servletContext);
        spring.refresh();
        spring.getBeanFactory().registerSingleton("aboutPageHandler", handler);
        // The servlet finds the handler through this servlet-context attribute, the usual place
        // for the root Spring web context.
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, spring);
        AboutPageServlet servlet = new AboutPageServlet();
        servlet.init(new MockServletConfig(servletContext));

        // The first URI follows a link of the shown page; the second tries to browse a different
        // host through the browse mapping.
        for (String uri : new String[] { "/yaddaweb/aboutpage/link/info.html",
                "/yaddaweb/aboutpage/browse/www.example.com/aboutpage/browse/" }) {
            MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "GET", uri);
            request.setContextPath("/yaddaweb");
            MockHttpServletResponse response = new MockHttpServletResponse();
            servlet.service(request, response);
            // Both requests end in a redirect to the about page under the context path.
            assertEquals("/yaddaweb/about/about.nav", response.getRedirectedUrl());
        }

        assertEquals("[http://www.example.org/about.html, http://www.example.org/info.html]", asked.toString());
    }

    @Test
    public void aSessionWithoutCollectionNamesShowsNoContent() {
        AboutPageHandler handler = handler("", new ArrayList<String>());
        // The collection names come back as null rather than an empty list.
        handler.setUserSessionCollectionHandler(new UserSessionCollectionHandler() {
            public List<String> getCollectionsNames() {
                return null;
            }
        });

        assertFalse(handler.isContentAvailable());
    }
}
