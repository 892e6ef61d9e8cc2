/*
 * Starts a repository server with search indexes and, over it, the Yaddaweb portal in Jetty, and
 * checks the portal's pages and endpoints over plain HTTP. The catalog is filled once with a small
 * journal hierarchy, a publisher and an article with many authors. start builds everything before
 * any test: the repository from system properties, the catalog through the editor service, and the
 * indexes through the index-elements process. It then places the portal's context on a free port.
 * fetch makes every request, and a process-wide cookie manager keeps the session between requests,
 * which the DWR calls, JSF form posts and logins depend on. Some tests add data or log in, and
 * that state stays for the tests after them.
 */
package pl.edu.sybeto.yadda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Scanner;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.webapp.WebAppContext;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.remoting.cli.RunProcess;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServer;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.ui.config.CustomRunConfiguration;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.SimpleRequestCodec;
import pl.edu.sybeto.yadda.ui.search.SimpleSearchRequest;

/** Yaddaweb's JSF pages in Jetty, over the repository server with its search indexes. */
public class YaddawebTest {

    /**
     * Hierarchy class shared by every saved element's structure.
     */
    private static final String HIERARCHY = "bwmeta1.hierarchy-class.hierarchy_Journal";
    private static Server repository;
    private static Server portal;
    /**
     * The portal's root URL, ending in /yaddaweb/; every fetch path is appended to it.
     */
    private static String base;
    private static WebAppContext context;
    private static ServiceDiscoverer discoverer;

    @SuppressWarnings("unchecked")
    @BeforeClass
    public static void start() throws Exception {
        // Same set-up as RepositorySearchTest.startServer, written out here so that dir stays at
        // hand for the portal's sitemaps and statistics database below.
        File dir = File.createTempFile("repo", "");
        dir.delete();
        dir.mkdirs();
        // A socket opened on port 0 and closed again yields a port free at that moment for the
        // repository to bind.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("repo.port", String.valueOf(port));
        System.setProperty("repo.name", "webtest");
        System.setProperty("repo.db", "sqlite");
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.sqlite").getPath());
        System.setProperty("repo.store.dir", new File(dir, "store").getPath());
        System.setProperty("repo.index.dir", new File(dir, "solr").getPath());
        repository = RunRepositoryServer.start();
        // The descriptor path is the repository name followed by -repo.
        String descriptor = "http://localhost:" + port + "/webtest-repo/descriptor";
        discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl(descriptor);
        discoverer.afterPropertiesSet();
        // The unchecked cast gives the editor its String-part form, matching the string parts save
        // writes.
        IEditorFacade<String> editor = (IEditorFacade<String>) discoverer.getService("editor");
        save(editor, new YElement("bwmeta1.element.j1").addName(new YName("Journal of Digital Mathematics"))
                .addStructure(new YStructure(HIERARCHY).setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Journal"))));
        // the journal's years 2009 and 2010, a volume and a number of 2009, and the article in it
        String[][] levels = { { "y1", "Year", "2009", "j1" }, { "y2", "Year", "2010", "j1" }, { "v1", "Volume", "Volume 1", "y1" },
                { "n1", "Number", "Number 1", "v1" } };
        // For each row of levels, parents gives the level of the ancestor named in that row's last
        // column: both years under the journal, the volume under year 2009 and the number under
        // the volume.
        String[] parents = { "Journal", "Journal", "Year", "Volume" };
        for (int i = 0; i < levels.length; i++) {
            // Row {"n1", "Number", "Number 1", "v1"}, for instance, gives element
            // bwmeta1.element.n1 named Number 1 at the Number level, with ancestor
            // bwmeta1.element.v1 at the Volume level.
            save(editor, new YElement("bwmeta1.element." + levels[i][0]).addName(new YName(levels[i][2]))
                    .addStructure(new YStructure(HIERARCHY).setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_" + levels[i][1]))
                            .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_" + parents[i], "bwmeta1.element." + levels[i][3]))));
        }
        // A publisher at the Publisher level with no ancestor, which the publishers browse page
        // lists later.
        save(editor, new YElement("bwmeta1.element.p1").addName(new YName("Sybeto Press"))
                .addStructure(new YStructure(HIERARCHY).setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Publisher"))));
        // The article has three named contributors, one with a person identity and one without a
        // role, and ancestors at both the journal and the number level.
        YElement article = new YElement("bwmeta1.element.a1").addName(new YName("Digital libraries of mathematics"))
                .addContributor(new YContributor("author", false).addName(new YName("Zofia Nowak")))
                .addContributor(new YContributor("author", false).addName(new YName("Jan Kowalski")).setIdentity("bwmeta1.person.c1"))
                .addContributor(new YContributor().addName(new YName("Ewa Bez Roli"))) // a contributor without a role
                .addStructure(new YStructure(HIERARCHY).setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article"))
                        .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", "bwmeta1.element.j1"))
                        .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Number", "bwmeta1.element.n1")));
        // With the two named authors this makes 22, so 2 of them fall on a second page in whatever
        // order the list uses.
        for (int i = 10; i < 30; i++) { // a second page of authors (20 a page)
            article.addContributor(new YContributor("author", false).addName(new YName("Author " + i)));
        }
        save(editor, article);
        // the indexes are filled from the catalog by the server's process
        RunProcess.main(new String[] { "-s", descriptor, "-u", "admin", "-pass", "admin", "-p", "index-elements" });

        // A path relative to the working directory, pointing at the app module's web sources.
        System.setProperty("yaddaweb.web", "../app/src/web");
        portal = RunYaddaweb.createServer(0);
        // The sitemaps folder is made inside the same temporary folder as the repository data.
        File sitemaps = new File(dir, "sitemaps");
        sitemaps.mkdirs();
        System.setProperty("yaddaweb.sitemaps.dir", sitemaps.getPath());
        System.setProperty("yaddaweb.stats.db", new File(dir, "stats.sqlite").getPath());
        System.setProperty("yaddaweb.stats.period", "500"); // the visits rolled up every half second
        // The run configuration names the repository descriptor and the configuration set loaded
        // from the classpath.
        context = RunYaddaweb.prepareContext(portal,
                new CustomRunConfiguration(descriptor, "classpath:configuration-sets/application-only-psjd.xml"));
        portal.addHandler(context);
        portal.start();
        // The portal was created with port 0, so its actual port is read from its first connector
        // after start.
        base = "http://localhost:" + portal.getConnectors()[0].getLocalPort() + "/yaddaweb/";
        // A default cookie manager makes every HttpURLConnection carry the session cookie; stop
        // resets it.
        CookieHandler.setDefault(new CookieManager());
    }

    private static void save(IEditorFacade<String> editor, YElement element) throws Exception {
        // the parts the repository editor writes: BWMETA 1.0 and 2.1
        CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID(element.getId()));
        object.addPart(new CatalogObjectPart<String>("BWMETA1", MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y,
                BwmetaTransformerConstants.BWMETA_1_0).write((YExportable) element)));
        object.addPart(new CatalogObjectPart<String>("BWMETA2", MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y,
                BwmetaTransformerConstants.BWMETA_2_1).write((YExportable) element)));
        editor.save(object);
    }

    @AfterClass
    public static void stop() throws Exception {
        // The default cookie handler is cleared so later test classes in the JVM do not inherit
        // the portal session.
        CookieHandler.setDefault(null);
        Preferences.userRoot().remove("descriptorLocation");
        for (String name : new String[] { "repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir", "repo.index.dir", "repo.url", "repo.search", "repo.processes", "yaddaweb.web", "yaddaweb.sitemaps.dir", "yaddaweb.stats.db", "yaddaweb.stats.period" }) {
            System.clearProperty(name);
        }
        // The portal is stopped before the repository it was configured against; either may be
        // null if start failed early.
        if (portal != null) {
            portal.stop();
        }
        if (repository != null) {
            repository.stop();
        }
    }

    /**
     * Sends a GET, or a POST of the UTF-8 bytes of post when it is not null, and returns the whole
     * body as text.
     */
    private static String fetch(String path, String post) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        if (post != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(post.getBytes("UTF-8"));
            out.close();
        }
        // For a status of 400 or more, getInputStream throws, so the error stream is read instead
        // and error pages come back as text.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        // The \A delimiter matches only at the start of the input, so next() returns everything;
        // an empty body has no token, hence the empty-string fallback.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /** Fetches the path until its answer holds the text (the portal's schedule writes it), for at most 30 s. */
    private static String await(String path, String text) throws Exception {
        String page = fetch(path, null);
        // 60 tries 500 ms apart bound the wait to about 30 s; the last page is returned whether or
        // not it holds the text, and the caller's assertion reports it.
        for (int i = 0; i < 60 && !page.contains(text); i++) {
            Thread.sleep(500);
            page = fetch(path, null);
        }
        return page;
    }

    @Test
    public void theSitemapGeneratedAtTheStartFromTheSearchIndexIsServed() throws Exception {
        String sitemap = await("sitemap.xml", "bwmeta1.element.a1");
        // The expected locations name localhost and port 8090, not the free port this test's
        // portal listens on.
        assertTrue(sitemap, sitemap.contains("<loc>http://localhost:8090/yaddaweb/element/bwmeta1.element.a1</loc>"));
        assertTrue(sitemap, sitemap.contains("<loc>http://localhost:8090/yaddaweb/element/bwmeta1.element.j1</loc>"));
        // Another sitemap name must answer 404.
        HttpURLConnection other = (HttpURLConnection) new URL(base + "sitemap_none.xml").openConnection();
        assertEquals(404, other.getResponseCode());
    }

    @Test
    public void publishersBrowseListsThem() throws Exception {
        String page = fetch("browse/journal/publisher.jsf", null);
        // The publisher must appear both by name and as a link to its element page.
        assertTrue(page, page.contains("Sybeto Press") && page.contains("element/bwmeta1.element.p1"));
    }

    @Test
    public void dwrCallsSortAndPageTheAuthorsListInPlace() throws Exception {
        String page = fetch("browse/journal/authors.jsf", null);
        // The first rendering keeps entry order for the two named authors and does not yet reach
        // the last numbered author.
        assertTrue(page, page.indexOf("Zofia Nowak") < page.indexOf("Jan Kowalski") && !page.contains("Author 29"));
        // The DWR sort returns the re-rendered table, which now holds the first and last numbered
        // authors but not the identified named author.
        String sorted = dwr("doSort", "authorsListController", "contributorLastName_sortkey");
        assertTrue(sorted, sorted.contains("<table") && sorted.contains("Author 10") && sorted.contains("Author 29") && !sorted.contains("Jan Kowalski"));
        // Paging next in place then shows both named authors, in the reverse of their first order,
        // and no numbered one.
        String next = dwr("paging", "authorsListController", "next");
        int kowalski = next.indexOf("Jan Kowalski");
        assertTrue(next, kowalski > 0 && kowalski < next.indexOf("Zofia Nowak") && !next.contains("Author"));
    }

    /** A DWR call of a method of BaseListHandlerDWRFacade with string arguments, as the pages make it. */
    private static String dwr(String method, String... args) throws Exception {
        // The JSESSIONID from the default cookie store is sent as httpSessionId, tying the call to
        // the session the page fetch started; with no such cookie the id stays empty.
        String session = "";
        for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
            session = "JSESSIONID".equals(cookie.getName()) ? cookie.getValue() : session;
        }
        // The body follows DWR's plain-call format: one call in batch 0 to
        // BaseListHandlerDWRFacade, each argument a string-typed parameter.
        String call = "callCount=1\npage=/yaddaweb/browse/journal/authors.jsf\nhttpSessionId=" + session + "\nscriptSessionId=\n"
                + "c0-scriptName=BaseListHandlerDWRFacade\nc0-methodName=" + method + "\nc0-id=0\n";
        for (int i = 0; i < args.length; i++) {
            call += "c0-param" + i + "=string:" + args[i] + "\n";
        }
        // The URL path repeats the script and method names, as DWR's plaincall path does.
        return fetch("dwr/call/plaincall/BaseListHandlerDWRFacade." + method + ".dwr", call + "batchId=0\n");
    }

    @Test
    public void browsePageListsTheJournals() throws Exception {
        String page = fetch("browse/journal/journals.jsf", null);
        assertTrue(page, page.contains("Journal of Digital Mathematics"));
        assertTrue(page, page.contains("element/bwmeta1.element.j1"));
        // The journals page must not list the article.
        assertTrue(page, !page.contains("Digital libraries of mathematics"));
    }

    @Test
    public void searchFindsTheArticleWithItsAuthors() throws Exception {
        // The form fields are URL-encoded ids, e.g. search%3Aall stands for search:all.
        String page = submit("menus/search.jsf", "search_SUBMIT=1&search%3Aall=libraries&search%3Asubmit=Search");
        assertTrue(page, page.contains("Digital libraries of mathematics"));
        assertTrue(page, page.contains("element/bwmeta1.element.a1"));
        assertTrue(page, page.contains("Jan Kowalski"));
    }

    @Test
    public void expertSearchByATitleQueryFindsTheArticle() throws Exception {
        // A single expert-search row, id0, searches names for the required text libraries, and its
        // extender set to none ends the expression there.
        String page = submit("menus/expertSearch.jsf", "search_SUBMIT=1&search%3Atype=TYPE_ALL&search%3AswithcerCheckBox_id0=true"
                + "&search%3AelemFieldSelOneMen_id0=names&search%3AcompSelOneMen_id0=CONSTRAINT_REQUIRED&search%3Atext_id0=libraries"
                + "&search%3AextenderSelOneMen_id0=CONSTRAINT_NONE&search%3Asubmit=Search");
        assertTrue(page, page.contains("Digital libraries of mathematics") && page.contains("element/bwmeta1.element.a1"));
    }

    @Test
    public void expertSearchEndsTheExpressionAtARowSetBackToNoneThoughALaterRowWasEditedWithIt() throws Exception {
        String first = "search_SUBMIT=1&search%3Atype=TYPE_ALL&search%3AswithcerCheckBox_id0=true&search%3AelemFieldSelOneMen_id0=names"
                + "&search%3AcompSelOneMen_id0=CONSTRAINT_REQUIRED&search%3Atext_id0=libraries";
        // Setting row 0's extender to required makes the answer add a second row, seen by its
        // search:text_id1 field.
        String page = submit("menus/expertSearch.jsf", first + "&search%3AextenderSelOneMen_id0=CONSTRAINT_REQUIRED");
        assertTrue(page, page.contains("search:text_id1"));
        // The second post carries the view state of the two-row page. Row 0 is set back to none
        // while row 1 is filled in, and the answer drops row 1 again.
        page = submit("menus/expertSearch.jsf", page, first + "&search%3AextenderSelOneMen_id0=CONSTRAINT_NONE"
                + "&search%3AswithcerCheckBox_id1=true&search%3AelemFieldSelOneMen_id1=names&search%3AcompSelOneMen_id1=CONSTRAINT_REQUIRED"
                + "&search%3Atext_id1=mathematics&search%3AextenderSelOneMen_id1=CONSTRAINT_NONE");
        assertTrue(page, page.contains("search:text_id0") && !page.contains("search:text_id1"));
    }

    /** Posts a JSF form's fields with the view state of the form fetched first. */
    private static String submit(String path, String fields) throws Exception {
        return submit(path, fetch(path, null), fields);
    }

    /** Posts a JSF form's fields with the view state of the given page of the form. */
    private static String submit(String path, String form, String fields) throws Exception {
        // The view state is found by the exact attribute order of the hidden field, and the form
        // page itself is the failure text if it is missing.
        Matcher state = Pattern.compile("name=\"javax.faces.ViewState\" id=\"javax.faces.ViewState\" value=\"([^\"]*)\"").matcher(form);
        assertTrue(form, state.find());
        // The state is URL-encoded so that its value arrives unchanged in the form body.
        return fetch(path, fields + "&javax.faces.ViewState=" + URLEncoder.encode(state.group(1), "UTF-8"));
    }

    @Test
    public void keywordsAddedToADictionaryOnTheServerAreListed() throws Exception {
        IKeywordFacade keywords = (IKeywordFacade) discoverer.getService("keyword");
        // A dictionary is created in a new collection and given two keywords, both of which the
        // keywords page must list.
        String dictId = keywords.createDictionary("en", keywords.createCollection("subjects", null, null, null), null);
        keywords.addKeywords(dictId, Arrays.asList("algebra", "geometry"), false);
        String page = fetch("browse/keywords/keywords.jsf", null);
        assertTrue(page, page.contains("algebra") && page.contains("geometry"));
    }

    @Test
    public void openSearchAnswersWithTheFoundArticleAsRss() throws Exception {
        // count=5 caps the entries in the feed, while totalResults reports the whole number of
        // hits.
        String rss = fetch("api/rest/opensearch?q=mathematics&count=5", null);
        assertTrue(rss, rss.contains("<opensearch:totalResults>1</opensearch:totalResults>"));
        assertTrue(rss, rss.contains("<title>Digital libraries of mathematics</title>"));
        assertTrue(rss, rss.contains("<dc:creator>Jan Kowalski</dc:creator>"));
    }

    @Test
    public void navigationBrowsesTheJournalDownToTheArticleAndTheAboutPageAnswers() throws Exception {
        // Each child link is checked on the current page and then followed, from the journal
        // through year, volume and number to the article, so the loop ends on the article page.
        String page = fetch("details/journal/journal.nav?id=bwmeta1.element.j1", null);
        for (String child : new String[] { "year.nav?id=bwmeta1.element.y1", "volume.nav?id=bwmeta1.element.v1",
                "number.nav?id=bwmeta1.element.n1", "article.nav?id=bwmeta1.element.a1" }) {
            assertTrue(page, page.contains("/jumpto/details/journal/" + child + "\""));
            page = fetch("jumpto/details/journal/" + child, null);
        }
        assertTrue(page, page.contains("<h1>Digital libraries of mathematics</h1>"));
        // the browse context the jump to a year starts steps to the journal's next year
        page = fetch("jumpto/details/journal/year.nav?id=bwmeta1.element.y1", null);
        // The link labelled &gt; steps to the next item of the browse context. Its href is
        // relative to /yaddaweb/ and HTML-escaped, so &amp; is turned back into & before it is
        // fetched.
        Matcher next = Pattern.compile("/yaddaweb/(browse/[^\"]*)\">&gt;").matcher(page);
        assertTrue(page, next.find());
        page = fetch(next.group(1).replace("&amp;", "&"), null);
        // From year 2009 the next year of the journal is 2010.
        assertTrue(page, page.contains("<h1>2010</h1>"));
        page = fetch("aboutpage/about", null);
        assertTrue(page, page.contains("<h1>About Yaddaweb</h1>"));
    }

    @Test
    public void theArticleDetailsPageShowsItsTitleAndAuthors() throws Exception {
        String page = fetch("details/journal/article.nav?id=bwmeta1.element.a1", null);
        assertTrue(page, page.contains("<h1>Digital libraries of mathematics</h1>"));
        assertTrue(page, page.contains("<li>Jan Kowalski</li>"));
    }

    @Test
    public void theYearVolumeAndNumberDetailsPagesListTheirChildren() throws Exception {
        String page = fetch("details/journal/number.nav?id=bwmeta1.element.n1", null);
        assertTrue(page, page.contains("<h1>Number 1</h1>"));
        assertTrue(page, page.contains("article.nav?id=bwmeta1.element.a1\">Digital libraries of mathematics</a>"));
        page = fetch("details/journal/volume.nav?id=bwmeta1.element.v1", null);
        assertTrue(page, page.contains("<h1>Volume 1</h1>"));
        assertTrue(page, page.contains("number.nav?id=bwmeta1.element.n1\">Number 1</a>"));
        page = fetch("details/journal/year.nav?id=bwmeta1.element.y1", null);
        assertTrue(page, page.contains("<h1>2009</h1>"));
        assertTrue(page, page.contains("volume.nav?id=bwmeta1.element.v1\">Volume 1</a>"));
    }

    @Test
    public void pagedSearchResultsListTheArticleAndThePagerAndFacetFiltersStepOverThem() throws Exception {
        // the search form's redirect (its request encoded, then URL-encoded; YaddawebMvcTest follows it there)
        SimpleSearchRequest request = new SimpleSearchRequest();
        request.setSearchScheme("general");
        request.addField(new FieldCondition("all", "libraries", "eq"));
        // The codec's encoded request is URL-encoded twice, so the q value still carries one
        // URL-encoded layer once the query string is decoded.
        String q = URLEncoder.encode(URLEncoder.encode(new SimpleRequestCodec().encodeRequest(request), "UTF-8"), "UTF-8");
        String page = fetch("results.action?qt=SEARCH&q=" + q, null);
        assertTrue(page, page.contains("<p class=\"total\">1</p>"));
        assertTrue(page, page.contains("<a href=\"element/bwmeta1.element.a1\">Digital libraries of mathematics</a>"));
        // The token on the results page names the stored search that the paging and facet actions
        // then work on.
        Matcher token = Pattern.compile("name=\"token\" value=\"([^\"]*)\"").matcher(page);
        assertTrue(page, token.find());
        // With a single hit, LAST stays on the one page, which still lists the article.
        page = fetch("page.action?token=" + token.group(1) + "&pageAction=LAST", null);
        assertTrue(page, page.contains("<a href=\"element/bwmeta1.element.a1\">Digital libraries of mathematics</a>"));
        // a facet filter narrows the results, dropping it brings them back
        page = fetch("facets.action?token=" + token.group(1) + "&field=keyword&value=geometry", null);
        assertTrue(page, page.contains("<p class=\"total\">0</p>"));
        // The removal parameter joins field and value with _#_, so keyword and geometry become
        // keyword_#_geometry.
        page = fetch("facets.action?token=" + token.group(1) + "&rfield=" + URLEncoder.encode("keyword_#_geometry", "UTF-8"), null);
        assertTrue(page, page.contains("<p class=\"total\">1</p>"));
    }

    @Test
    public void treeJsonListsTheJournalsYearsAndTheCatalogShowsTheElementsParts() throws Exception {
        // With the journal as root, the tree's JSON lists year y1 among its nodes.
        String json = fetch("tree.action?initialRoot=bwmeta1.element.j1", null);
        assertTrue(json, json.contains("\"id\":\"bwmeta1.element.y1\""));
        // format=raw returns the part's XML itself, and the catalog page links each part to that
        // raw form.
        String raw = fetch("catalog/bwmeta1.element.a1/BWMETA1?format=raw", null);
        assertTrue(raw, raw.startsWith("<?xml") && raw.contains("Digital libraries of mathematics"));
        String object = fetch("catalog/bwmeta1.element.a1", null);
        assertTrue(object, object.contains("/yaddaweb/catalog/bwmeta1.element.a1/BWMETA1?format=raw\">BWMETA1</a>"));
    }

    @Test
    public void theStatisticsResultsListTheViewedArticleWithItsTitleAndCountOnceTheScheduleRolledItUp() throws Exception {
        // Viewing the element page records a visit, which the statistics show only after the
        // scheduled roll-up, hence the wait.
        fetch("element/bwmeta1.element.a1", null);
        // stats.action redirects to statsResults.action?qt=BROWSE_STATS&q=..., whose titles come from the browse relation
        String page = await("stats.action?visit_type=meta&visit_level=article", "<td class=\"count\">");
        assertTrue(page, page.contains("<a href=\"element/bwmeta1.element.a1\">Digital libraries of mathematics</a></td>"));
        assertTrue(page, page.contains("<td class=\"count\">1</td>"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theElementsContentLinkDownloadsTheArchivedFile() throws Exception {
        // A new element with a full-text content file at a yar address; the file is then saved
        // under that same address in the storage service as a DATA part.
        save((IEditorFacade<String>) discoverer.getService("editor"), new YElement("bwmeta1.element.c1").addName(new YName("With a text"))
                .addContent(new YContentFile("f1", "full-text", "text/plain", Arrays.asList("yar://c1-text.txt"))));
        ArchiveObjectFacade file = new ArchiveObjectFacade();
        file.addPart("DATA", "text/plain", new ByteArrayInputStream("the full text".getBytes("UTF-8")));
        ((IStorageFacade2) discoverer.getService("storage3")).saveObject("yar://c1-text.txt", file, null, null);
        // The content URL is the element path, then /c/, then the file name of the location, and
        // its body must be the stored text exactly.
        assertEquals("the full text", fetch("element/bwmeta1.element.c1/c/c1-text.txt", null));
    }

    @Test
    public void aNoteAddedWhileLoggedInCarriesTheUsersName() throws Exception {
        // through the login form's j_spring_security_check, then through login.action: no note of either is anonymous
        for (String[] login : new String[][] { { "j_spring_security_check", "j_username=admin&j_password=admin" }, { "login.action", "login=admin&password=admin" } }) {
            // Each login form is posted once, and the session cookie kept by the cookie manager
            // makes the following note request come from the logged-in user.
            fetch(login[0], login[1]);
            try {
                String notes = fetch("notes/add.action", "id=bwmeta1.element.a1&content=Checked&ajax=true");
                assertTrue(login[0] + notes, notes.contains("<span class=\"author\">admin</span>") && !notes.contains("anonymous")
                        && notes.contains("<p class=\"content\">Checked</p>"));
            } finally {
                ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll(); // logged out again
            }
        }
    }
}
