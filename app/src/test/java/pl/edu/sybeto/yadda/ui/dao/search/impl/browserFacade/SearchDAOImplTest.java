/*
 * Checks SearchDAOImpl.searchScientific when the browser finds the element but no contributors for
 * it: the wrapper keeps the author read from the indexed search fields. The browser services are
 * dynamic proxies made by two helpers. One answers each method by its name from a map. The other
 * serves a single page of rows and then empty pages. The test wires the DAO, feeds it one search
 * result through a counting iterator, and reads the first author of the returned scientific
 * wrapper.
 */
package pl.edu.sybeto.yadda.ui.dao.search.impl.browserFacade;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.ui.configuration.impl.ConfigurationManagerImpl;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ScientificWrapper;

public class SearchDAOImplTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, final HashMap<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                return answers.get(method.getName());
            }
        });
    }

    /** A fetcher whose only page holds the given rows; moving on gives an empty page. */
    private static Fetcher fetcher(final Serializable[][] rows) {
        // A one-element array holds the current page, so the anonymous handler can replace it.
        final Serializable[][][] current = { rows };
        return (Fetcher) Proxy.newProxyInstance(Fetcher.class.getClassLoader(), new Class<?>[] { Fetcher.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("getPage")) {
                    HashMap<String, Object> page = new HashMap<String, Object>();
                    // The page stub answers getData with the rows and size with their count.
                    page.put("getData", current[0]);
                    page.put("size", current[0].length);
                    return stub(ResultPage.class, page);
                }
                // Any call other than getPage switches the fetcher to an empty page and returns
                // null. After that, getPage yields zero rows.
                current[0] = new Serializable[0][];
                return null;
            }
        });
    }

    @Test
    public void aScientificResultWhoseContributorsTheBrowserLacksKeepsItsIndexedAuthors() throws Exception {
        SearchResult result = new SearchResult("bwmeta1.element.a1", 1f);
        // The author is given both in a serialized tab-separated form and as a name field whose
        // value and second array match.
        result.setFields(Arrays.asList(new ResultField("defName", new String[] { "Digital libraries" }, null),
                new ResultField("authorCoauthorSerialized", new String[] { "0\tJan Kowalski\tauthor\t" }, null),
                new ResultField("authorCoauthorName", new String[] { "Jan Kowalski" }, new String[] { "Jan Kowalski" })));
        final Iterator<SearchResult> results = Arrays.asList(result).iterator();
        HashMap<String, Object> browser = new HashMap<String, Object>();
        // The element browse returns one row that pairs a row id with the element id of the search
        // result.
        browser.put("browseElements", fetcher(new Serializable[][] { { "e1", "bwmeta1.element.a1" } }));
        // No contributor rows are found for the element.
        browser.put("browseContributorsByElementId", fetcher(new Serializable[0][]));
        SearchDAOImpl dao = new SearchDAOImpl();
        dao.init();
        dao.setBrowserDAO(stub(BrowserViewsDAO.class, browser));
        dao.setConfigurationManager(new ConfigurationManagerImpl("BAZTECH-"));
        // Every property lookup returns null.
        dao.setPropertySource(name -> null);
        dao.setSearchResultsViewHandler(new SearchResultsViewHandler());

        // The iterator reports a count of 1 and yields the single result, and remove does nothing.
        // The second argument is null.
        List<ISearchableWrapper> wraps = dao.searchScientific(new CountingIterator<SearchResult>() {
            public int count() {
                return 1;
            }

            public boolean hasNext() {
                return results.hasNext();
            }

            public SearchResult next() {
                return results.next();
            }

            public void remove() {
            }
        }, null);

        // The first author's name comes from the indexed fields, since the browser supplied no
        // contributors.
        assertEquals("Jan Kowalski", ((ScientificWrapper) wraps.get(0)).getAuthors().get(0).name);
    }
}
