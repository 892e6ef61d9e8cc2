/*
 * Integration test of SolrSearchService over an embedded Solr core. Before each test, a fresh Solr
 * home gets the class path solr.xml, and an IndexManager is wired to a "records" EmbeddedIndex
 * with a two-field schema. Three documents are then committed, and the manager becomes the
 * service's searcher. Each test builds a SearchQuery and runs it through search(), which wraps it
 * in a request for "records". The test then checks counts, ids and returned fields. The container
 * is shut down after every test.
 */
package pl.edu.sybeto.yadda.service2.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.solr.core.CoreContainer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlMetadata;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlProperty;
import pl.edu.sybeto.yadda.search.solr.configuration.metadata.xml.XmlSchema;
import pl.edu.sybeto.yadda.search.solr.index.EmbeddedIndex;
import pl.edu.sybeto.yadda.search.solr.index.Index;
import pl.edu.sybeto.yadda.search.solr.manage.IndexManager;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexDocumentImpl;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.IdCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

public class SolrSearchServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CoreContainer container;
    private SolrSearchService service;

    /** Copies the shipped Solr home, creates the "records" core in it and indexes three records. */
    @Before
    public void indexThreeRecords() throws Exception {
        File home = tmp.newFolder("solr-home");
        InputStream in = getClass().getResourceAsStream("/solr-home/solr.xml");
        OutputStream out = new FileOutputStream(new File(home, "solr.xml"));
        // Copies solr.xml byte by byte. getResourceAsStream gives null when /solr-home/solr.xml is
        // missing from the test resources, so setup then fails here with a NullPointerException.
        for (int b = in.read(); b >= 0; b = in.read()) {
            out.write(b);
        }
        out.close();
        in.close();

        // title is stored and tokenized, while year is only stored. The tests rely on title
        // matching a single lower-case word and on year coming back as its stored text.
        XmlSchema xmlSchema = new XmlSchema();
        xmlSchema.setName("records");
        XmlMetadata title = new XmlMetadata("title");
        title.addXmlProperty(new XmlProperty.Stored());
        title.addXmlProperty(new XmlProperty.Tokenized());
        xmlSchema.addXmlMetadata(title);
        XmlMetadata year = new XmlMetadata("year");
        year.addXmlProperty(new XmlProperty.Stored());
        xmlSchema.addXmlMetadata(year);

        container = new CoreContainer(home.getAbsolutePath(), new File(home, "solr.xml"));
        IndexManager indexManager = new IndexManager();
        // The map key, the schema name and the core name given to EmbeddedIndex are all "records".
        // openSession and the requests built in search() look the index up by that same key.
        indexManager.setIndexes(Collections.<String, Index>singletonMap("records",
                new EmbeddedIndex(container, new Schema(xmlSchema), "records")));

        IndexSession session = indexManager.openSession("records");
        List<IndexDocument> docs = new ArrayList<IndexDocument>();
        docs.add(doc("r1", "Digital libraries", "2001"));
        docs.add(doc("r2", "Mathematics in search engines", "2005"));
        docs.add(doc("r3", "Journals of the academy", "2009"));
        session.add(docs);
        // Solr makes added documents visible to searches only after a commit, so every test sees
        // exactly r1, r2 and r3.
        session.commit();

        service = new SolrSearchService();
        service.setSearcher(indexManager);
    }

    @After
    public void shutdown() {
        // This runs before the TemporaryFolder rule deletes the Solr home, so the cores are closed
        // while their files still exist.
        container.shutdown();
    }

    private static IndexDocument doc(String id, String title, String year) {
        IndexDocumentImpl d = new IndexDocumentImpl();
        d.setId(id);
        d.addField("title", title);
        d.addField("year", year);
        return d;
    }

    private SearchResults search(SearchQuery query, ResultsFormat format) {
        SearchIndexRequest request = new SearchIndexRequest();
        request.setIndexName("records");
        request.setQuery(query);
        request.setResultsFormat(format);
        SearchResultsResponse response = service.search(request);
        // Checking isOK first makes a failed search stop here with an assertion rather than at the
        // cast below.
        assertTrue(response.isOK());
        return (SearchResults) response.getResult();
    }

    @Test
    public void findsIndexedRecordByFieldQuery() {
        SearchQuery query = new SearchQuery();
        query.setSize(10);
        query.addCriterion(new FieldCriterion("title", "mathematics"));
        // Only year is requested, so the single hit r2 must carry exactly that one field even
        // though title is stored too. The lower-case word is expected to match "Mathematics"
        // through the tokenized title.
        SearchResults results = search(query, new ResultsFormat(new FieldRequest("year")));
        assertEquals(1, results.getCount());
        assertEquals("r2", results.getResults().get(0).getDocId());
        assertEquals("2005", results.getResults().get(0).getField("year").getValues()[0]);
        assertEquals(1, results.getResults().get(0).getFields().size());
    }

    @Test
    public void findsRecordsByIdsJoinedWithOr() {
        SearchQuery query = new SearchQuery();
        query.setSize(10);
        BooleanCriterion ids = new BooleanCriterion();
        ids.addCriterion(new IdCriterion("r3"), SearchOperator.OR);
        ids.addCriterion(new IdCriterion("r1"), SearchOperator.OR);
        query.addCriterion(ids);
        // r3 joins the OR group first, yet ascending order on __ID__ must return r1 before r3.
        query.addOrder(new Order("__ID__", true));
        // The format is null here, and only ids are checked.
        SearchResults results = search(query, null);
        assertEquals(2, results.getCount());
        assertEquals("r1", results.getResults().get(0).getDocId());
        assertEquals("r3", results.getResults().get(1).getDocId());
    }

    @Test
    public void excludesRecordsMatchingNegatedPhrase() {
        SearchQuery query = new SearchQuery();
        query.setSize(10);
        query.addCriterion(new FieldPhraseCriterion("title", "digital libraries", SearchOperator.NOT));
        // The range 2000 to 2006 keeps r1 (2001) and r2 (2005) and drops r3 (2009). The negated
        // phrase then removes r1, whose title is "Digital libraries", which leaves r2 alone.
        query.addCriterion(new FieldRangeCriterion("year", "2000", "2006"));
        SearchResults results = search(query, null);
        assertEquals(1, results.getCount());
        assertEquals("r2", results.getResults().get(0).getDocId());
    }
}
