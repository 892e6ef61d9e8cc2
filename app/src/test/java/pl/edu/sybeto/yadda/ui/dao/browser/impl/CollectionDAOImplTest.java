/*
 * Checks that CollectionDAOImpl builds its collection map by counting index rows per collection
 * and license. A dynamic-proxy search service serves four element rows. The RelationFactory maps
 * the element relation to that index with an aggregating view over the collection and license
 * fields, and the DAO reads through a BrowserSearchFacade. Each map entry is keyed by collection
 * and license joined with "@". Its value holds the collection id twice, then the license name,
 * then the row count.
 */
package pl.edu.sybeto.yadda.ui.dao.browser.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.opensymphony.oscache.base.Cache;

import pl.edu.sybeto.yadda.aas.proxy.licenses.ILicenseMapper;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.browse.BrowserSearchFacade;
import pl.edu.sybeto.yadda.service2.browse.RelationFactory;
import pl.edu.sybeto.yadda.service2.browse.relation.AggregatingView;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;
import pl.edu.sybeto.yadda.service2.dao.CatalogDAO;
import pl.edu.sybeto.yadda.service2.search.ISearchService;
import pl.edu.sybeto.yadda.service2.search.SearchIndexRequest;
import pl.edu.sybeto.yadda.service2.search.SearchResultsResponse;

public class CollectionDAOImplTest {

    /**
     * Row i of the fake index belongs to COLLECTIONS[i], so c1 appears three times and c2 once.
     */
    private static final String[] COLLECTIONS = { "c1", "c2", "c1", "c1" };

    /** An element index of four rows (collections c1, c2, c1, c1; license "open"), paged as asked. */
    private static ISearchService searchService() {
        return (ISearchService) Proxy.newProxyInstance(ISearchService.class.getClassLoader(), new Class<?>[] { ISearchService.class },
                (proxy, method, args) -> {
                    SearchIndexRequest request = (SearchIndexRequest) args[0];
                    List<SearchResult> page = new ArrayList<SearchResult>();
                    // The proxy honours the first and size values of the query. For example, with
                    // first 2 and size 10 it returns only rows e2 and e3.
                    int first = request.getQuery().getFirst();
                    for (int i = first; i < Math.min(COLLECTIONS.length, first + request.getQuery().getSize()); i++) {
                        SearchResult result = new SearchResult("e" + i);
                        List<ResultField> fields = new ArrayList<ResultField>();
                        for (FieldRequest field : request.getResultsFormat().getFieldRequests()) {
                            // Only the field named collectionExtId gets the collection. Every
                            // other requested field, licenses included, gets "open".
                            String value = "collectionExtId".equals(field.getFieldName()) ? COLLECTIONS[i] : "open";
                            fields.add(new ResultField(field.getFieldName(), new String[] { value }, null));
                        }
                        result.setFields(fields);
                        page.add(result);
                    }
                    // The reported total is four whatever page was asked for.
                    return new SearchResultsResponse(new SearchResults(page, first, COLLECTIONS.length));
                });
    }

    @Test
    public void collectionsAreCountedByTheAggregatingViewOfTheElementRelation() throws Exception {
        RelationInfo info = new RelationInfo();
        // The aggregating view groups rows by the pair of the collectionExtId and licenses fields.
        info.setAggregatingViews(Collections.singletonList(new AggregatingView("byCollectionLicenses",
                new String[] { "collectionExtId", "licenses" })));
        RelationFactory relations = new RelationFactory();
        relations.setSearchService(searchService());
        relations.setRelationsInfo(Collections.singletonMap("repElementView", info));
        relations.setRelationsIndexes(Collections.singletonMap("repElementView", "index.elements"));
        // The facade and the relation factory each get their own proxy instance. Both answer from
        // the same static rows.
        BrowserSearchFacade browser = new BrowserSearchFacade(searchService());
        browser.setRelationFactory(relations);

        CollectionDAOImpl dao = new CollectionDAOImpl();
        dao.setBrowserFacade(browser);
        // A memory-only OSCache cache.
        dao.setCache(new Cache(true, false, false));
        // The catalog DAO returns null from every method. The expected rows hold the collection id
        // in both of their first two places.
        dao.setDao((CatalogDAO) Proxy.newProxyInstance(CatalogDAO.class.getClassLoader(), new Class<?>[] { CatalogDAO.class },
                (proxy, method, args) -> null));
        // Any license bit set maps to the single name "open".
        dao.setLicenseMapper(new ILicenseMapper() {
            public String[] licenseNames(BitSet licenses) {
                return new String[] { "open" };
            }
        });

        Map<String, Serializable[]> collections = dao.getCollectionsWithNames();

        assertEquals(2, collections.size());
        // The three c1 rows give a count of 3, held as a Long.
        assertArrayEquals(new Serializable[] { "c1", "c1", "open", 3L }, collections.get("c1@open"));
        assertArrayEquals(new Serializable[] { "c2", "c2", "open", 1L }, collections.get("c2@open"));
    }
}
