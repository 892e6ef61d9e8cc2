/*
 * Starts one repository server with its search module for the whole class and reaches its services
 * through the descriptor's service discoverer. With them it checks indexing, searching and
 * browsing end to end. Each test saves elements with saveAndIndex, which also runs the
 * index-elements process. The test then queries the search or browse service, or drives
 * DeskLight's browser and window against the same server. The server, descriptor and discoverer
 * are static and shared, so data saved by one test stays for the tests after it. startServer is
 * public so other tests can start a server the same way.
 */
package pl.edu.sybeto.yadda.service3.server;

import static org.junit.Assert.assertEquals;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.Serializable;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.prefs.Preferences;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.desklight.DeskLightCore2;
import pl.edu.sybeto.yadda.desklight.services.Browser2;
import pl.edu.sybeto.yadda.desklight.ui.app.DeskLightFrame;
import pl.edu.sybeto.yadda.desklight.ui.browser.NavigationNode;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.desklight.services.browse.Browser2QueryFactory;
import pl.edu.sybeto.yadda.desklight.services.impl.services2.Services2Browser2;
import pl.edu.sybeto.yadda.desklight.services.search.SearchQueryFactory;
import pl.edu.sybeto.yadda.desklight.services.search.SearcherQuery;
import pl.edu.sybeto.yadda.remoting.cli.RunProcess;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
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
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;

/** The repository server with the search module, reached through its descriptor as the clients reach it. */
public class RepositorySearchTest {

    /**
     * The index collection in which both the search and the browse services are queried.
     */
    private static final String INDEX = "index.all-elements";
    /**
     * A journal's level, used both as an element's current level and as the level of a journal
     * ancestor.
     */
    private static final String JOURNAL = "bwmeta1.level.hierarchy_Journal_Journal";
    private static String descriptor;
    private static Server server;
    private static ServiceDiscoverer discoverer;

    /** Starts a repository server with the search services on a free port, its data in a new temporary folder. */
    public static Server startServer(String name) throws Exception {
        // createTempFile and then delete reserve a unique name and free it, so that mkdirs can
        // make a folder by that name.
        File dir = File.createTempFile("repo", "");
        dir.delete();
        dir.mkdirs();
        // Opening a socket on port 0 and closing it finds a port that is free at that moment, for
        // the server to bind.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // All settings go in as system properties before the start call; callers read repo.port
        // back to build the descriptor URL.
        System.setProperty("repo.port", String.valueOf(port));
        System.setProperty("repo.name", name);
        System.setProperty("repo.db", "sqlite");
        // The database, store and index all sit under the new temporary folder, so each call gets
        // its own set.
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.sqlite").getPath());
        System.setProperty("repo.store.dir", new File(dir, "store").getPath());
        System.setProperty("repo.index.dir", new File(dir, "solr").getPath());
        return RunRepositoryServer.start();
    }

    @BeforeClass
    public static void start() throws Exception {
        // The descriptor path is this name followed by -repo, as with every caller of startServer.
        server = startServer("searchtest");
        String port = System.getProperty("repo.port");
        discoverer = new ServiceDiscoverer();
        descriptor = "http://localhost:" + port + "/searchtest-repo/descriptor";
        discoverer.setDescriptorUrl(descriptor);
        // afterPropertiesSet is called by hand after the URL is set and before any getService
        // call.
        discoverer.afterPropertiesSet();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Also clears properties that startServer does not set, such as repo.url and
        // repo.processes, in case the run left them.
        Preferences.userRoot().remove("descriptorLocation");
        for (String name : new String[] { "repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir", "repo.index.dir", "repo.url", "repo.search", "repo.processes" }) {
            System.clearProperty(name);
        }
        // server stays null if startServer failed in start, and stopping is then skipped.
        if (server != null) {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static void saveAndIndex(YElement... elements) throws Exception {
        // The unchecked cast gives the editor its String-part form, matching the string parts
        // saved below.
        IEditorFacade<String> editor = (IEditorFacade<String>) discoverer.getService("editor");
        for (YElement element : elements) {
            CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID(element.getId()));
            // Every object gets the same collection tag, which the article test later filters on
            // as tag.
            object.setTags(new String[] { "collection:bwmeta1.element.element-collection-test" });
            // Each element is written from the Y model as BWMETA 2.1 XML into the single BWMETA1
            // part.
            object.addPart(new CatalogObjectPart<String>("BWMETA1", MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y,
                    BwmetaTransformerConstants.BWMETA_2_1).write((YExportable) element)));
            editor.save(object);
        }
        // After the whole batch is saved, the index-elements process runs once through the
        // command-line client against the same descriptor, logged in as the admin user.
        RunProcess.main(new String[] { "-s", descriptor, "-u", "admin", "-pass", "admin", "-p", "index-elements" });
    }

    /**
     * Builds an element of the journal hierarchy at the given level with one name; a non-null
     * parent becomes its only ancestor.
     */
    private static YElement element(String id, String name, String level, YAncestor parent) {
        YStructure structure = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal").setCurrent(new YCurrent(level));
        return new YElement(id).addName(new YName(name)).addStructure(parent == null ? structure : structure.addAncestor(parent));
    }

    /** Elements saved in the catalog are indexed by the process index-elements, then searched by a word of the title and browsed. */
    @Test
    public void storedElementIsIndexedSearchedAndBrowsed() throws Exception {
        // One article under a journal ancestor that is named but never saved itself; the
        // journalName read below comes from that ancestor's name.
        saveAndIndex(element("bwmeta1.element.s1", "Digital libraries of mathematics", "bwmeta1.level.hierarchy_Journal_Article",
                new YAncestor(JOURNAL, "bwmeta1.element.sj", new YName("Journal of Libraries"))));

        SearchQuery query = new SearchQuery();
        query.setSize(10);
        // The criterion matches a word of the names field, and size 10 caps the hits returned.
        query.addCriterion(new FieldCriterion("names", "mathematics"));
        SearchResults results = ((ISearchFacade) discoverer.getService("search"))
                .search(INDEX, query, new ResultsFormat(new FieldRequest("journalName")));
        assertEquals(1, results.getCount());
        assertEquals("bwmeta1.element.s1", results.getResults().get(0).getDocId());
        assertEquals("Journal of Libraries", results.getResults().get(0).getField("journalName").getValues()[0]);

        // The browse service selects the rows whose level is article and asks for their text
        // column, at most 10 rows.
        BrowseResults browsed = ((IBrowserFacade) discoverer.getService("browse")).forCollection(INDEX)
                .select(BrowseFilter.all("level", new String[] { "bwmeta1.level.hierarchy_Journal_Article" }), BrowseFormat.request("text").setRows(10));
        assertEquals(1, browsed.getTotal());
        assertEquals("Digital libraries of mathematics", browsed.getResults().get(0).getFirstValue("text"));
    }

    /**
     * An article is indexed with its journal's id and ISSN, the names of its year, volume and number, its collection,
     * whether it has contents, and the whole name of an author given by forenames and surname.
     */
    @Test
    public void articleIsIndexedWithItsJournalLevelsCollectionContentsAndWholeAuthorName() throws Exception {
        // Only the level prefix; each element appends Year, Volume, Number or Article to it.
        String level = "bwmeta1.level.hierarchy_Journal_";
        // A chain of journal, year, volume, number and article, each naming its parent as its only
        // ancestor. Only the journal has an ISSN. The article has an author whose forenames and
        // surname are given as separate names, and it has one PDF content file.
        saveAndIndex(element("a1", "Journal of Names", JOURNAL, null).addId(new YId("bwmeta1.id-class.ISSN", "1234-5678")),
                element("a2", "2012", level + "Year", new YAncestor(JOURNAL, "a1")),
                element("a3", "12", level + "Volume", new YAncestor(level + "Year", "a2")),
                element("a4", "3", level + "Number", new YAncestor(level + "Volume", "a3")),
                element("a5", "On names", level + "Article", new YAncestor(level + "Number", "a4"))
                        .addContributor(new YContributor("author", false).addName(new YName(YLanguage.Undetermined, "Anna", "forenames"))
                                .addName(new YName(YLanguage.Undetermined, "Kowalczyk", "surname")))
                        .addContent(new YContentFile("f1", "full-text", "application/pdf", Arrays.asList("a5.pdf"))));

        SearchQuery query = new SearchQuery();
        query.setSize(10);
        // The query names the journal id, the collection tag saveAndIndex adds, content
        // availability and the author's surname alone; the single expected hit is the article.
        query.addCriterion(new FieldCriterion("journalExtId", "a1"));
        query.addCriterion(new FieldCriterion("tag", "bwmeta1.element.element-collection-test"));
        query.addCriterion(new FieldCriterion("contentAvailable", "true"));
        query.addCriterion(new FieldCriterion("contributorName", "Kowalczyk"));
        SearchResults results = ((ISearchFacade) discoverer.getService("search")).search(INDEX, query, new ResultsFormat(
                new FieldRequest("issn"), new FieldRequest("publishedYear"), new FieldRequest("volume"), new FieldRequest("number")));
        assertEquals(1, results.getCount());
        assertEquals("a5", results.getResults().get(0).getDocId());
        // Each pair is a field asked for in the result format and its expected value: the ISSN
        // comes from the journal, and the year, volume and number come from the names of those
        // ancestors.
        for (String[] field : new String[][] { { "issn", "1234-5678" }, { "publishedYear", "2012" }, { "volume", "12" }, { "number", "3" } }) {
            assertEquals(field[1], results.getResults().get(0).getField(field[0]).getValues()[0]);
        }
    }

    /** DeskLight's Polindex import looks up a journal by its title and the children of an element by their parent. */
    @Test
    public void deskLightBrowsesJournalsByTitleAndElementsByParent() throws Exception {
        // Two journals and one volume under the first; the lookup below asks for one existing
        // title and one that no element has.
        saveAndIndex(element("j1", "Journal of Digital Mathematics", JOURNAL, null), element("j2", "Journal of Physics", JOURNAL, null),
                element("v1", "Volume 1", "bwmeta1.level.hierarchy_Journal_Volume", new YAncestor(JOURNAL, "j1")));

        // DeskLight's Browser2 wraps the remote browse service, so its queries run against this
        // server's index.
        Browser2 browser = new Services2Browser2((IBrowserFacade) discoverer.getService("browse"));
        CountingIterator<Serializable[]> journals = browser.processQuery(Browser2QueryFactory.browseJournals(new String[] { "Journal of Astronomy", "Journal of Digital Mathematics" }));
        assertEquals(1, journals.count());
        // Each row is the element id followed by its name, and only the asked-for title that
        // exists comes back.
        assertEquals(Arrays.asList("j1", "Journal of Digital Mathematics"), Arrays.asList(journals.next()));
        // Children of j1 at the volume level, of which v1 is the only one saved.
        CountingIterator<Serializable[]> children = browser.processQuery(Browser2QueryFactory.browseDescendants("j1", "bwmeta1.level.hierarchy_Journal_Volume"));
        assertEquals(1, children.count());
        assertEquals(Arrays.asList("v1", "Volume 1"), Arrays.asList(children.next()));
    }

    /** DeskLight's window shows the results of a search as its search panel asks it (the title field): an element found by a word of its title. */
    @Test
    public void deskLightSearchFindsAnElementByAWordOfItsTitle() throws Exception {
        // Opening DeskLight's window needs a display, so the test is skipped in a headless JVM.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        saveAndIndex(element("bwmeta1.element.s2", "Topology of desks", "bwmeta1.level.hierarchy_Journal_Number", null));
        DeskLightCore2 core = new DeskLightCore2();
        // The core is pointed at this server's descriptor before the window opens and the
        // repository is connected.
        core.setDescriptorUrl(descriptor);
        core.openWindow(false);
        core.connectToRepository();
        DeskLightFrame frame = core.getFrames().get(0);
        try {
            // Going to a navigation node that holds a search on the names field runs the search
            // whose results the window then shows.
            frame.goTo(new NavigationNode(new SearcherQuery(SearchQueryFactory.searchQuery(Collections.singletonList(new String[] { "names", "desks" })))));
            // The result list is reached by position: the first tab of the content pane's tabbed
            // pane, that panel's second component, and the view of that scroll pane. If the layout
            // changes, one of these casts fails.
            ListModel items = ((JList) ((JScrollPane) ((JPanel) ((JTabbedPane) frame.getContentPane().getComponent(0)).getComponentAt(0))
                    .getComponent(1)).getViewport().getView()).getModel();
            assertEquals(1, items.getSize());
            assertEquals("bwmeta1.element.s2", ((ElementInfo) items.getElementAt(0)).getExtId());
            assertEquals("Topology of desks", ((ElementInfo) items.getElementAt(0)).getName());
        } finally {
            // The frame is disposed even when an assertion fails, so no window outlives the test.
            frame.dispose();
        }
    }
}
