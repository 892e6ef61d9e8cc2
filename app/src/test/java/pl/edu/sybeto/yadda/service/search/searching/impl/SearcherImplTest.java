/*
 * Tests SearcherImpl against a small index rebuilt in a temporary folder before each test. The
 * index has a tokenized title, an untokenized year and three committed documents: d1 (2001), d2
 * (2005) and d3 (2009). The tests cover a field query that returns a stored field, paging with
 * size and first, more-like-this on free text, a filter built from a query criterion, session
 * commit against destroy, and a range with an empty upper bound. The session used in setup is kept
 * so that one test can destroy it after it has committed.
 */
package pl.edu.sybeto.yadda.service.search.searching.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.document.Field;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.yadda.service.search.filter.BooleanFilterDefinition;
import pl.edu.sybeto.yadda.service.search.filter.FilterFactory;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexDocumentImpl;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.impl.IndexConfigurationSingleImpl;
import pl.edu.sybeto.yadda.service.search.module.config.impl.IndexMetadataImpl;
import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;
import pl.edu.sybeto.yadda.service.search.module.impl.IndexSingleImpl;
import pl.edu.sybeto.yadda.service.search.module.impl.MoreLikeThisQueryFactoryImpl;
import pl.edu.sybeto.yadda.service.search.module.impl.SearchModuleImpl;
import pl.edu.sybeto.yadda.service.search.query.MoreLikeThisQuery;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FilterCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.MatchAllCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

public class SearcherImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private IndexSingleImpl index;
    /**
     * The setup session, already committed, which the session test destroys while a second session
     * is still open.
     */
    private IndexSession firstSession;

    @Before
    public void indexThreeDocuments() throws Exception {
        Map<String, FieldMetadata> fields = new LinkedHashMap<String, FieldMetadata>();
        fields.put("title", new FieldMetadata("title", Field.Store.YES, FieldIndex.TOKENIZED));
        // year is untokenized, so "2001" is matched as one whole term and ranges compare whole
        // four-digit strings.
        fields.put("year", new FieldMetadata("year", Field.Store.YES, FieldIndex.UN_TOKENIZED));
        IndexMetadataImpl metadata = new IndexMetadataImpl();
        metadata.setFieldsMetadata(fields);
        metadata.init();
        IndexConfigurationSingleImpl config = new IndexConfigurationSingleImpl();
        config.setIndexPath(new File(tmp.getRoot(), "idx").getAbsolutePath());
        config.setIndexMetadata(metadata);
        index = new IndexSingleImpl();
        index.setName("test");
        index.setIndexConfiguration(config);
        // Only the index is used later, and the module it is added to is not kept.
        new SearchModuleImpl().addIndex(index);

        // All three documents are added in one session and committed before any test searches.
        IndexSession session = index.getIndexer().connect();
        firstSession = session;
        session.add(Arrays.asList(doc("d1", "Searching in digital libraries", "2001"),
                doc("d2", "Lucene indexes for mathematics", "2005"),
                doc("d3", "Metadata of journals", "2009")));
        session.commit();
    }

    private static IndexDocument doc(String id, String title, String year) {
        IndexDocumentImpl d = new IndexDocumentImpl();
        d.setId(id);
        d.addField("title", title);
        d.addField("year", year);
        return d;
    }

    @Test
    public void findsOneOfThreeDocumentsByFieldQuery() throws Exception {
        SearchQuery query = new SearchQuery();
        query.addCriterion(new FieldCriterion("title", "mathematics"));
        // title is tokenized, so the single word "mathematics" matches d2 alone. The FieldRequest
        // asks for the stored year to come back with each result.
        SearchResults results = index.getSearcher().search(query, new ResultsFormat(new FieldRequest("year")));
        assertEquals(1, results.getCount());
        SearchResult result = results.getResults().get(0);
        assertEquals("d2", result.getDocId());
        assertEquals("2005", result.getField("year").getValues()[0]);
    }

    @Test
    public void matchAllQueryPagesThroughTheWholeIndex() throws Exception {
        SearchQuery query = new SearchQuery();
        query.addCriterion(new MatchAllCriterion());
        // Size 2 over three documents: the first page holds 2 results, and first = 2 gives the
        // remaining 1. Three distinct ids from 2 + 1 results show that the pages do not overlap.
        query.setSize(2);
        Set<String> ids = new HashSet<String>();
        SearchResults page = index.getSearcher().search(query, null);
        assertEquals(2, page.getResults().size());
        for (SearchResult r : page.getResults()) {
            ids.add(r.getDocId());
        }
        query.setFirst(2);
        page = index.getSearcher().search(query, null);
        assertEquals(1, page.getResults().size());
        ids.add(page.getResults().get(0).getDocId());
        assertEquals(new HashSet<String>(Arrays.asList("d1", "d2", "d3")), ids);
    }

    @Test
    public void moreLikeThisFindsDocumentsSimilarToText() throws Exception {
        MoreLikeThisQueryFactoryImpl factory = new MoreLikeThisQueryFactoryImpl();
        // Both thresholds are 1 because each matching word occurs once in a single short title.
        // "mathematics" is only in d2, and "journals" and "of" are only in d3.
        factory.setMinDocFreq(1);
        factory.setMinTermFreq(1);
        SearcherImpl searcher = (SearcherImpl) index.getSearcher();
        searcher.setMoreLikeThisQueryFactory(factory);
        MoreLikeThisQuery query = new MoreLikeThisQuery();
        query.setField("title");
        query.setText("journals and journals of mathematics");
        SearchResults results = searcher.moreLikeThis(query, null);
        // d1, "Searching in digital libraries", shares no word with the text, so only d2 and d3
        // are similar.
        assertEquals(2, results.getCount());
        Set<String> ids = new HashSet<String>();
        for (SearchResult r : results.getResults()) {
            ids.add(r.getDocId());
        }
        assertEquals(new HashSet<String>(Arrays.asList("d2", "d3")), ids);
    }

    @Test
    public void filterBuiltFromQueryCriterionIsNotReusedForOtherQueries() throws Exception {
        FilterFactory filters = new FilterFactory();
        // The filter "chosen" is an AND over "byQuery", and each search supplies the criterion for
        // it through a FilterCriterion.
        filters.addFilterDefinition(new BooleanFilterDefinition("chosen", SearchOperator.AND, Arrays.asList("byQuery")), false);
        index.getSearcher().setFilterFactory(filters);

        SearchQuery query = new SearchQuery();
        query.setFilterCriterion(new FilterCriterion("chosen", new FieldCriterion("year", "2001")));
        assertEquals("d1", index.getSearcher().search(query, null).getResults().get(0).getDocId());
        // Same filter name, different criterion: getting d2 rather than d1 shows that the filter
        // built for the first search is not reused.
        query.setFilterCriterion(new FilterCriterion("chosen", new FieldCriterion("year", "2005")));
        SearchResults results = index.getSearcher().search(query, null);
        assertEquals(1, results.getCount());
        assertEquals("d2", results.getResults().get(0).getDocId());
    }

    @Test
    public void destroyingCommittedSessionKeepsChangesOfTheNextSession() throws Exception {
        IndexSession second = index.getIndexer().connect();
        second.add(Arrays.<IndexDocument>asList(doc("d4", "Proceedings of conferences", "2011")));
        // Destroying the first session after it has committed must not drop d4, which a different
        // open session added but has not yet committed.
        firstSession.destroy();
        second.commit();

        SearchQuery query = new SearchQuery();
        query.addCriterion(new FieldCriterion("year", "2011"));
        assertEquals(1, index.getSearcher().search(query, null).getCount());
    }

    @Test
    public void rangeWithEmptyUpperBoundIsOpenEnded() throws Exception {
        SearchQuery query = new SearchQuery();
        // The empty upper bound leaves the range open. 2005 and 2009 are at least 2004, but 2001
        // is not, so the count is 2.
        query.addCriterion(new FieldRangeCriterion("year", "2004", ""));
        assertEquals(2, index.getSearcher().search(query, null).getCount());
    }
}
