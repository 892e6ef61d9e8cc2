/*
 * Runs PublisherListHandler against the real SearchBrowserViewsDAOImpl, whose browser facade
 * returns an in-memory IBrowse for the all-elements collection. The in-memory index keeps a
 * document only when each clause field equals one of the clause values, sorts on the first sort
 * field, and slices the hits by start and rows. That is enough to check paging and collection
 * filtering on four fixed documents. The session collection handler maps collection names to the
 * ids stored in the documents. The tests expect only the publishers, sorted by lower-cased name
 * two to a page, and only the chosen collection once one is selected.
 */
package pl.edu.sybeto.yadda.ui.view.browser.journal;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowse;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFilter;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFormat;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResult;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;
import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;
import pl.edu.sybeto.yadda.ui.dao.browser.impl.SearchBrowserViewsDAOImpl;

/**
 * The publisher list of the JSF portal answers with the page of publishers its view shows, read
 * through the real browser views DAO from an in-memory browse index.
 */
public class PublisherListHandlerTest {

    /** "index.all-elements" of four elements: three publishers (two in collection c1) and a journal. */
    private static class MemoryBrowse implements IBrowse {

        /**
         * Each document is a flat map from field to value, added in non-alphabetical order, so any
         * sorted output in the tests comes from the requested sort.
         */
        private final List<Map<String, String>> docs = new ArrayList<Map<String, String>>();

        MemoryBrowse() {
            add("p-b", "Beta Press", "bwmeta1.level.hierarchy_Journal_Publisher", "c1");
            add("j-a", "Acta", "bwmeta1.level.hierarchy_Journal_Journal", "c1");
            add("p-c", "Gamma Verlag", "bwmeta1.level.hierarchy_Book_Publisher", "c2");
            add("p-a", "Alpha Books", "bwmeta1.level.hierarchy_Journal_Publisher", "c1");
        }

        private void add(String extId, String text, String level, String collection) {
            Map<String, String> doc = new HashMap<String, String>();
            doc.put("extId", extId);
            doc.put("text", text);
            // text_sortkey holds the lower-cased name, the field the handler is told to sort on in
            // setUp.
            doc.put("text_sortkey", text.toLowerCase());
            doc.put("level", level);
            doc.put("collectionExtId", collection);
            docs.add(doc);
        }

        public BrowseResults select(BrowseFilter filter, BrowseFormat format) {
            List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
            for (Map<String, String> doc : docs) {
                boolean ok = true;
                // A document passes only if its value for every clause field is among that
                // clause's values. A field the document lacks gives null, which matches no value,
                // and with no clauses every document passes.
                for (BrowseFilter.Clause c : filter.getClauses()) {
                    ok &= Arrays.asList(c.getValues()).contains(doc.get(c.getField()));
                }
                if (ok) {
                    hits.add(doc);
                }
            }
            // Only the first sort is applied, always ascending by String.compareTo.
            if (format.getSorts() != null && format.getSorts().length > 0) {
                final String field = format.getSorts()[0].getField();
                Collections.sort(hits, new Comparator<Map<String, String>>() {
                    public int compare(Map<String, String> a, Map<String, String> b) {
                        return a.get(field).compareTo(b.get(field));
                    }
                });
            }
            // The start is clamped to between 0 and the hit count, and rows of zero or less means
            // all the remaining hits. For example, with three publishers, start 2 and rows 2, from
            // is 2 and to is min(4, 3) = 3, giving one result.
            int from = Math.max(0, Math.min(format.getStart(), hits.size()));
            int to = format.getRows() > 0 ? Math.min(from + format.getRows(), hits.size()) : hits.size();
            List<BrowseResult> results = new ArrayList<BrowseResult>();
            for (Map<String, String> doc : hits.subList(from, to)) {
                BrowseResult r = new BrowseResult(doc.get("extId"));
                // Each requested field is copied as a one-element array, and a field the document
                // lacks becomes a null element.
                for (String f : format.getFields()) {
                    r.setValues(f, new String[] { doc.get(f) });
                }
                results.add(r);
            }
            // The total is the number of matching hits before slicing, so the caller can work out
            // how many pages there are.
            return new BrowseResults(format.getFields(), results, hits.size());
        }
    }

    private PublisherListHandler handler;

    private UserSessionCollectionHandler collections;

    @Before
    public void setUp() {
        final IBrowse index = new MemoryBrowse();
        SearchBrowserViewsDAOImpl dao = new SearchBrowserViewsDAOImpl();
        dao.setBrowserSearchFacade(new IBrowserFacade() {
            public IBrowse forCollection(String collectionName) {
                // The DAO must ask for the all-elements index, and any other collection name fails
                // the test here.
                assertEquals("index.all-elements", collectionName);
                return index;
            }

            public void checkVersion() {
            }

            // Relation and fetcher lookups are outside the publisher-list path, so they throw if
            // they are ever reached.
            public Relation relation(String name) {
                throw new UnsupportedOperationException();
            }

            public Relation relation(String name, String[] tags) {
                throw new UnsupportedOperationException();
            }

            public Fetcher restoreFetcher(Cookie cookie) {
                throw new UnsupportedOperationException();
            }

            public Relation create(RelationInfo relation) {
                throw new UnsupportedOperationException();
            }
        });
        collections = new UserSessionCollectionHandler();
        Map<String, String> known = new LinkedHashMap<String, String>();
        // The tests select collections by these names (first, second), while the index stores the
        // ids c1 and c2 in collectionExtId.
        known.put("first", "c1");
        known.put("second", "c2");
        collections.setCollections(known);

        handler = new PublisherListHandler();
        handler.setRelations(dao);
        handler.setUserSessionCollectionHandler(collections);
        // A page size of 2 over three publishers gives two pages: Alpha Books and Beta Press, then
        // Gamma Verlag alone.
        handler.setPageSize(2);
        handler.getSorter().setSortField("text_sortkey");
    }

    private static List<String> names(List<Serializable[]> rows) {
        List<String> names = new ArrayList<String>();
        for (Serializable[] row : rows) {
            // Columns 0 and 1 of each row are joined as id:name, matching expected strings such as
            // p-a:Alpha Books.
            names.add(row[0] + ":" + row[1]);
        }
        return names;
    }

    @Test
    public void listsPublishersPageByPage() {
        assertEquals(Arrays.asList("p-a:Alpha Books", "p-b:Beta Press"), names(handler.getData()));
        handler.next();
        assertEquals(Arrays.asList("p-c:Gamma Verlag"), names(handler.getData()));
        handler.previous();
        assertEquals(Arrays.asList("p-a:Alpha Books", "p-b:Beta Press"), names(handler.getData()));
    }

    @Test
    public void keepsToTheChosenCollection() {
        collections.setSelectedCollectionNames(Arrays.asList("second"));
        // The selection is changed first and the buffers are reset after it, and the next getData
        // is then expected to return only the publisher in c2.
        handler.resetAllBuffers();
        assertEquals(Arrays.asList("p-c:Gamma Verlag"), names(handler.getData()));
    }
}
