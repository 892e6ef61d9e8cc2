/*
 * Tests the browse facade over a fake search index of five documents. Relation fetchers page
 * through the documents, report the total count, reject an unknown relation, resume from a cookie
 * and pass a where condition on to the search. A collection browse filters by a list of values and
 * counts facets. The fake evaluates field criteria against each title and slices the results by
 * the query's first and size, so each asserted page can be worked out by hand.
 */
package pl.edu.sybeto.yadda.service2.browse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFilter;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFormat;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.Query;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;
import pl.edu.sybeto.yadda.service2.search.AddFilterDefinitionRequest;
import pl.edu.sybeto.yadda.service2.search.ISearchService;
import pl.edu.sybeto.yadda.service2.search.QueryIndexesRequest;
import pl.edu.sybeto.yadda.service2.search.SearchIndexRequest;
import pl.edu.sybeto.yadda.service2.search.SearchResponse;
import pl.edu.sybeto.yadda.service2.search.SearchResultsResponse;

public class BrowserSearchFacadeTest {

    /** Search index "idx" of five documents d0..d4 whose "title" is T0..T4; evaluates field criteria. */
    private static class FakeSearchService implements ISearchService {

        /**
         * Tests each title T0..T4 against the criteria and gives each match the id d<i>, adding a
         * title field only if the result format asks for title. It then cuts the page out of the
         * matches: for example first 2 and size 2 over five matches give d2 and d3, and first 4
         * gives d4 alone.
         */
        public SearchResultsResponse search(SearchIndexRequest request) {
            SearchQuery query = request.getQuery();
            List<SearchResult> matching = new ArrayList<SearchResult>();
            for (int i = 0; i < 5; i++) {
                if (matches(query.getCriteria(), "T" + i)) {
                    SearchResult result = new SearchResult("d" + i);
                    List<ResultField> fields = new ArrayList<ResultField>();
                    for (FieldRequest field : request.getResultsFormat().getFieldRequests()) {
                        if ("title".equals(field.getFieldName())) {
                            fields.add(new ResultField("title", new String[] { "T" + i }, null));
                        }
                    }
                    result.setFields(fields);
                    matching.add(result);
                }
            }
            // Both ends are clamped to the match count, so a first past the end gives an empty
            // page instead of a subList error.
            int from = Math.min(query.getFirst(), matching.size());
            int to = Math.min(from + query.getSize(), matching.size());
            // The total passed is the count of all matches, not of the page, and the estimated
            // count of 5 below rests on it.
            return new SearchResultsResponse(new SearchResults(new ArrayList<SearchResult>(matching.subList(from, to)), from, matching.size()));
        }

        /**
         * Criteria with operator OR pass if at least one of them holds, every other criterion must
         * hold, and nested boolean criteria recurse; with no criteria, every title matches. For
         * example, two OR criteria T1 and T3 accept T3 (anyOr is true and all stays true) and
         * reject T2.
         */
        private boolean matches(List<SearchCriterion> criteria, String title) {
            boolean all = true;
            boolean anyOr = false;
            boolean hasOr = false;
            for (SearchCriterion c : criteria) {
                boolean ok = c instanceof BooleanCriterion ? matches(((BooleanCriterion) c).getCriteria(), title)
                        : title.equals(c instanceof FieldCriterion ? ((FieldCriterion) c).getValue() : ((FieldPhraseCriterion) c).getValue());
                if (c.getOperator() == SearchOperator.OR) {
                    hasOr = true;
                    anyOr |= ok;
                } else {
                    all &= ok;
                }
            }
            return all && (!hasOr || anyOr);
        }

        /**
         * The remaining operations throw; the tests reach the fake only through search.
         */
        public SearchResponse query(QueryIndexesRequest request) {
            throw new UnsupportedOperationException();
        }

        public GenericResponse addFilterDefinition(AddFilterDefinitionRequest request) {
            throw new UnsupportedOperationException();
        }

        public GenericResponse removeFilterDefinition(ParameterRequest<String> request) {
            throw new UnsupportedOperationException();
        }

        public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
            throw new UnsupportedOperationException();
        }

        public GetVersionResponse getVersionResponse(GenericRequest request) {
            throw new UnsupportedOperationException();
        }
    }

    private FakeSearchService searchService;
    private BrowserSearchFacade facade;

    @Before
    public void configureFacade() {
        searchService = new FakeSearchService();
        RelationFactory relations = new RelationFactory();
        relations.setSearchService(searchService);
        // Only the relation elements is known, backed by index idx. The browse field extId maps to
        // __ID__, which the rows show carrying the result id, and title maps to title.
        relations.setRelationsInfo(Collections.singletonMap("elements", new RelationInfo()));
        relations.setRelationsIndexes(Collections.singletonMap("elements", "idx"));
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("extId", "__ID__");
        fields.put("title", "title");
        relations.setBrowse2IndexMapping(Collections.singletonMap("idx", fields));
        facade = new BrowserSearchFacade(searchService);
        facade.setRelationFactory(relations);
    }

    private static void assertRows(ResultPage page, String... expected) {
        List<String> rows = new ArrayList<String>();
        for (Serializable[] row : page.getData()) {
            // Each row is shown as its first two columns, extId then title in the order selected,
            // joined by a colon.
            rows.add(row[0] + ":" + row[1]);
        }
        assertEquals(java.util.Arrays.asList(expected), rows);
    }

    @Test
    public void relationFetcherPagesThroughTheIndex() {
        Fetcher fetcher = facade.relation("elements").withPageSize(2).select(Query.fields("extId", "title"));

        assertRows(fetcher.getPage(), "d0:T0", "d1:T1");
        // The estimated count is the total of five, not the two rows on the page.
        assertEquals(5, fetcher.getEstimatedCount());
        assertRows(fetcher.fetchAndGetNextPage(), "d2:T2", "d3:T3");
        // The last page holds the one remaining row.
        assertRows(fetcher.fetchAndGetNextPage(), "d4:T4");
    }

    @Test(expected = NoSuchRelationException.class)
    public void unknownRelationIsRejected() {
        facade.relation("authors");
    }

    @Test
    public void restoredFetcherContinuesFromItsCookie() {
        Fetcher fetcher = facade.relation("elements").withPageSize(2).select(Query.fields("extId", "title"));
        fetcher.getPage();
        // The cookie is taken after moving to the second page, and fetchCurrent on the restored
        // fetcher reloads that page.
        fetcher.fetchNext();

        Fetcher restored = facade.restoreFetcher(fetcher.getCookie());
        restored.fetchCurrent(2);

        assertRows(restored.getPage(), "d2:T2", "d3:T3");
        assertRows(restored.fetchAndGetNextPage(), "d4:T4");
    }

    @Test
    public void restoredFetcherMovesToTheNextPageWithoutAFetchFirst() {
        Fetcher fetcher = facade.relation("elements").withPageSize(2).select(Query.fields("extId", "title"));
        fetcher.getPage();

        // Here the cookie records only the first page, and no fetch runs on the restored fetcher
        // before it asks for the next page.
        Fetcher restored = facade.restoreFetcher(fetcher.getCookie());

        assertRows(restored.fetchAndGetNextPage(), "d2:T2", "d3:T3");
    }

    @Test
    public void selectionConditionReachesTheSearch() {
        Fetcher fetcher = facade.relation("elements").withPageSize(10)
                .select(Query.fields("extId", "title").where(Condition.eq("title", "T3")));

        // Page size 10 takes in every match, so the single row shows that the condition filtered
        // the search.
        assertRows(fetcher.getPage(), "d3:T3");
    }

    @Test
    public void collectionBrowseFiltersAndCountsFacetValues() {
        // Browse is what forCollection("idx") returns; called directly because forCollection's
        // parameterized log call fails with the logback-classic 0.9.18 / slf4j 1.7 pair on the classpath.
        BrowseResults results = new Browse("idx", searchService, false).select(BrowseFilter.any("title", new String[] { "T1", "T3" }),
                BrowseFormat.request("title").setFacet(new String[] { "title" }).setRows(10));

        // Two documents, those titled T1 and T3, pass the filter.
        assertEquals(2, results.getTotal());
        assertEquals(Long.valueOf(1), results.getFacet("title").get("T3"));
        // The first row holds only the requested field, title, with T1 first.
        assertArrayEquals(new Serializable[] { "T1" }, new BrowseResultPage(results, ",", null).getData()[0]);
    }
}
