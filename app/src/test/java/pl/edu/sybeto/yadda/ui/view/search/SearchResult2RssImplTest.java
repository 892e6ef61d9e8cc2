/*
 * Checks that the RSS export of search results leaves out pubDate when an element's publication
 * date cannot be turned into a date, while still writing the element's title and identifier.
 * InfoService is faked by a dynamic proxy that answers only extractInfos, returning the one
 * prepared ElementInfo. Any other call throws, so the test fails if the exporter needs anything
 * more from the service.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.desklight.CustomDate;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

public class SearchResult2RssImplTest {

    @Test
    public void itemWithUnparsablePublicationDateIsExportedWithoutPubDate() {
        final ElementInfo info = new ElementInfo(null, "art1", "On graphs", "bwmeta1.level.hierarchy_Journal_Article");
        // 30 February: CustomDate.getDate throws ParseException
        info.setPublicationDate(new CustomDate(2010, 2, 30, CustomDate.Precission.DAY));
        // Proxy.newProxyInstance implements the interface at run time, so only the method the
        // exporter actually calls needs an answer.
        InfoService infoService = (InfoService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { InfoService.class }, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("extractInfos")) {
                            return Collections.<ObjectInfo> singletonList(info);
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        SearchResult2RssImpl rss = new SearchResult2RssImpl();
        rss.setInfoService(infoService);

        // The export covers a single result for art1, with a searchTerms entry in the parameter
        // map, and returns the feed as one XML string.
        String xml = rss.export(new SearchResults(Arrays.asList(new SearchResult("art1")), 0, 1), 0, 10,
                Collections.singletonMap("searchTerms", "graphs"));

        // Passing the XML as the assertion message prints the whole feed when a check fails.
        assertTrue(xml, xml.contains("<title>On graphs</title>"));
        assertTrue(xml, xml.contains("art1</dc:identifier>"));
        assertFalse(xml, xml.contains("pubDate"));
    }
}
