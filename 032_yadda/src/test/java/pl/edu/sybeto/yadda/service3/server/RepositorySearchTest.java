package pl.edu.sybeto.yadda.service3.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Serializable;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.desklight.services.Browser2;
import pl.edu.sybeto.yadda.desklight.services.browse.Browser2QueryFactory;
import pl.edu.sybeto.yadda.desklight.services.impl.services2.Services2Browser2;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexDocumentImpl;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFilter;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFormat;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.index.IIndexService;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.service2.session.AddDocumentsRequest;
import pl.edu.sybeto.yadda.service2.session.ConnectRequest;
import pl.edu.sybeto.yadda.service2.session.SessionAwareRequest;
import pl.edu.sybeto.yadda.service2.session.SessionDataResponse;

/** The repository server with the search module, reached through its descriptor as the clients reach it. */
public class RepositorySearchTest {

    private static final String INDEX = "index.all-elements";
    private static Server server;
    private static ServiceDiscoverer discoverer;

    @BeforeClass
    public static void start() throws Exception {
        File dir = File.createTempFile("repo", "");
        dir.delete();
        dir.mkdirs();
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("repo.port", String.valueOf(port));
        System.setProperty("repo.name", "searchtest");
        System.setProperty("repo.db", "sqlite");
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.sqlite").getPath());
        System.setProperty("repo.store.dir", new File(dir, "store").getPath());
        System.setProperty("repo.index.dir", new File(dir, "solr").getPath());
        server = RunRepositoryServer.start();
        discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl("http://localhost:" + port + "/searchtest-repo/descriptor");
        discoverer.afterPropertiesSet();
    }

    @AfterClass
    public static void stop() throws Exception {
        for (String name : new String[] { "repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir", "repo.index.dir", "repo.url", "repo.search", "repo.processes" }) {
            System.clearProperty(name);
        }
        if (server != null) {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void storedElementIsIndexedSearchedAndBrowsed() throws Exception {
        IEditorFacade<String> editor = (IEditorFacade<String>) discoverer.getService("editor");
        ICatalogFacade<String> catalog = (ICatalogFacade<String>) discoverer.getService("catalog");
        CatalogObject<String> element = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.s1"));
        element.addPart(new CatalogObjectPart<String>("NAME", "Digital libraries of mathematics"));
        element.setTags(new String[] { "collection:test" });
        editor.save(element);

        CatalogObject<String> stored = catalog.getObject(new YaddaObjectID("bwmeta1.element.s1"));
        IndexDocumentImpl doc = new IndexDocumentImpl();
        doc.setId(stored.getId().getId());
        doc.addField("name", stored.getPart("NAME").getData());
        doc.addField("tag", stored.getTags()[0]);
        doc.addField("level", "bwmeta1.level.hierarchy_Journal_Article");
        IIndexService index = (IIndexService) discoverer.getService("index");
        SessionDataResponse session = index.connect(new ConnectRequest(INDEX));
        assertTrue(session.isOK());
        String sessionId = session.getSessionData().getId();
        assertTrue(index.add(new AddDocumentsRequest<IndexDocument>(sessionId, Collections.<IndexDocument> singletonList(doc))).isOK());
        assertTrue(index.commit(new SessionAwareRequest(sessionId)).isOK());

        SearchQuery query = new SearchQuery();
        query.setSize(10);
        query.addCriterion(new FieldCriterion("name", "mathematics"));
        SearchResults results = ((ISearchFacade) discoverer.getService("search"))
                .search(INDEX, query, new ResultsFormat(new FieldRequest("tag")));
        assertEquals(1, results.getCount());
        assertEquals("bwmeta1.element.s1", results.getResults().get(0).getDocId());
        assertEquals("collection:test", results.getResults().get(0).getField("tag").getValues()[0]);

        BrowseResults browsed = ((IBrowserFacade) discoverer.getService("browse")).forCollection(INDEX)
                .select(BrowseFilter.all("level", new String[] { "bwmeta1.level.hierarchy_Journal_Article" }), BrowseFormat.request("name").setRows(10));
        assertEquals(1, browsed.getTotal());
        assertEquals("Digital libraries of mathematics", browsed.getResults().get(0).getFirstValue("name"));
    }

    /** DeskLight's Polindex import looks up a journal by its title and the children of an element by their parent. */
    @Test
    public void deskLightBrowsesJournalsByTitleAndElementsByParent() throws Exception {
        IIndexService index = (IIndexService) discoverer.getService("index");
        String sessionId = index.connect(new ConnectRequest(INDEX)).getSessionData().getId();
        assertTrue(index.add(new AddDocumentsRequest<IndexDocument>(sessionId, Arrays.<IndexDocument> asList(
                browsed("j1", "Journal of Digital Mathematics", null), browsed("j2", "Journal of Physics", null),
                browsed("v1", "Volume 1", "j1")))).isOK());
        assertTrue(index.commit(new SessionAwareRequest(sessionId)).isOK());

        Browser2 browser = new Services2Browser2((IBrowserFacade) discoverer.getService("browse"));
        CountingIterator<Serializable[]> journals = browser.processQuery(Browser2QueryFactory.browseJournals(new String[] { "Journal of Astronomy", "Journal of Digital Mathematics" }));
        assertEquals(1, journals.count());
        assertEquals(Arrays.asList("j1", "Journal of Digital Mathematics"), Arrays.asList(journals.next()));
        CountingIterator<Serializable[]> children = browser.processQuery(Browser2QueryFactory.browseDescendants("j1", "bwmeta1.level.hierarchy_Journal_Volume"));
        assertEquals(1, children.count());
        assertEquals(Arrays.asList("v1", "Volume 1"), Arrays.asList(children.next()));
    }

    private static IndexDocument browsed(String id, String text, String parentId) {
        IndexDocumentImpl doc = new IndexDocumentImpl();
        doc.setId(id);
        doc.addField("extId", id);
        doc.addField("text", text);
        if (parentId != null) {
            doc.addField("parentExtId", parentId);
        }
        return doc;
    }
}
