package pl.edu.sybeto.yadda.ui.actions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;

public class AboutPageHandlerTest {

    /** Answers every URL with the same page and keeps the URLs asked for. */
    private static AboutPageHandler handler(final String html, final List<String> asked) {
        AboutPageHandler handler = new AboutPageHandler();
        handler.setUserSessionCollectionHandler(new UserSessionCollectionHandler());
        // Every property lookup answers null.
        handler.setPropertySource(name -> null);
        handler.setResourceLoader(new ResourceLoader() {
            public Resource getResource(String location) {
                asked.add(location);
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

        // Only the markup between the body tags is kept, without the surrounding line breaks.
        handler.loadPageContent("http://www.example.org/about.html");

        assertEquals("<h1>About</h1>", handler.getPageContent());
    }

    @Test
    public void anHttpsPageIsLoadedFromItsOwnUrlAndItsImagesFromItsHost() {
        List<String> asked = new ArrayList<String>();
        AboutPageHandler handler = handler("<html><head><title>About</title></head><body><img src=\"logo.png\"></body></html>", asked);

        // The page must be asked for exactly once, at its own https URL. The relative "logo.png"
        // is expected to resolve against the host root, not against /info/.
        handler.loadPageContent("https://www.example.org/info/about.html", "/yaddaweb");

        assertEquals("[https://www.example.org/info/about.html]", asked.toString());
        assertEquals("<img src=\"https://www.example.org/logo.png\">", handler.getPageContent());
    }
}
