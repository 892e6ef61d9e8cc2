/*
 * Tests SearchServiceFacade.query against an ISearchService built as a dynamic proxy. When a
 * resumption token is given, the proxy starts at that row; otherwise it starts at the query's
 * first row. It returns up to two results and a token pointing two rows further on. The facade is
 * expected to keep requesting by those tokens and to yield all five ids in order, with a count of
 * 5.
 */
package pl.edu.sybeto.yadda.service2.search;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

public class SearchServiceFacadeTest {

    /** Query answers of an index of five documents d0..d4, two a page, the token naming the next first row. */
    private static ISearchService searchService() {
        return (ISearchService) Proxy.newProxyInstance(ISearchService.class.getClassLoader(), new Class<?>[] { ISearchService.class },
                (proxy, method, args) -> {
                    // Every method called on the proxy is answered the same way, with args[0]
                    // taken as the request.
                    QueryIndexesRequest request = (QueryIndexesRequest) args[0];
                    int first = request.getResumptionToken() == null ? request.getQuery().getFirst()
                            : Integer.parseInt(request.getResumptionToken());
                    List<SearchResult> page = new ArrayList<SearchResult>();
                    for (int i = first; i < Math.min(5, first + 2); i++) {
                        page.add(new SearchResult("d" + i));
                    }
                    // Trace: rows 0 and 1 come with token "2", rows 2 and 3 with "4", and row 4
                    // with "6". Then an empty page comes with a null token, which ends the walk.
                    return new SearchResponse(page, 5, page.isEmpty() ? null : String.valueOf(first + 2), null);
                });
    }

    @Test
    public void queryIteratesOverEveryPageByTheResumptionTokens() throws Exception {
        SearchServiceFacade facade = new SearchServiceFacade();
        facade.setService(searchService());

        CountingIterator<SearchResult> results = facade.query("index.all-elements", new SearchQuery());

        List<String> ids = new ArrayList<String>();
        while (results.hasNext()) {
            ids.add(results.next().getDocId());
        }
        assertEquals(5, results.count());
        assertEquals(java.util.Arrays.asList("d0", "d1", "d2", "d3", "d4"), ids);
    }
}
