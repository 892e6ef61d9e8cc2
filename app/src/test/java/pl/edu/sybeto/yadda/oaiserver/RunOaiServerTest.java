/*
 * Starts the repository server, saves three articles through its editor service, then serves the
 * OAI-PMH webapp in an embedded Jetty pointed at the same repository descriptor and drives it over
 * HTTP. All state is static and set once in start, so every test shares one server pair and one
 * data set and must leave them unchanged. stop shuts Jetty down before the repository. The page
 * size of two makes ListRecords page, and the first test follows those pages through resumption
 * tokens. The second test runs the BWMETA exporter command line against the repository, and the
 * third checks OAI error codes.
 */
package pl.edu.sybeto.yadda.oaiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;

import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta1Transformer;
import pl.edu.sybeto.yadda.remoting.cli.BWMetaIncrementalExporter;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;

/**
 * The OAI-PMH webapp (app/src/main/webapp, or the folder in the oai.webapp setting) in
 * Jetty, over the repository server started on SQLite with three journal articles stored (a2 in the
 * collection c2, which the BWMETA exporter's -c picks).
 */
public class RunOaiServerTest {

    private static Server repository;
    private static Server oai;
    private static String base;
    private static String descriptor;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Port 0 asks the system for any free port. The socket is closed right away so that Jetty can
     * bind the same number.
     */
    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    @SuppressWarnings("unchecked")
    @BeforeClass
    public static void start() throws Exception {
        // Set before startServer so the server it starts reads it.
        System.setProperty("repo.secured", "false");
        repository = RunRepositoryServerTest.startServer("oaitest", null);
        // startServer publishes its port in the repo.port system property. The descriptor URL
        // built from it is given to the discoverer, the OAI webapp and the exporter.
        descriptor = "http://localhost:" + System.getProperty("repo.port") + "/oaitest-repo/descriptor";

        ServiceDiscoverer discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl(descriptor);
        // afterPropertiesSet must run after the descriptor URL is set and before getService is
        // called.
        discoverer.afterPropertiesSet();
        IEditorFacade<String> editor = (IEditorFacade<String>) discoverer.getService("editor");
        // saved out of id order: the pages list them in the order of their changes
        for (int i : new int[] { 3, 1, 2 }) {
            // The short pause between saves gives each save a distinct change time, so change
            // order is exactly 3, 1, 2.
            Thread.sleep(5);
            YElement article = new YElement("bwmeta1.element.a" + i).addName(new YName(YLanguage.English, "Article " + i,
                    YName.TYPE_CANONICAL)).addStructure(new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                    .setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article", null)));
            CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID(article.getId()));
            object.addPart(new CatalogObjectPart<String>("BWMETA1", new YToBwmeta1Transformer().write(article)));
            // Only a2 gets the collection:c2 tag, which the exporter's -c c2 selects.
            if (i == 2) {
                object.setTags(new String[] { "collection:c2" });
            }
            editor.save(object);
        }

        // The default path is relative to the working directory. When the test runs from the
        // project root instead of app, the folder is not found and the app/ prefix is added.
        String webapp = System.getProperty("oai.webapp", "src/main/webapp");
        if (!new File(webapp).isDirectory()) {
            webapp = "app/" + webapp;
        }
        int port = freePort();
        oai = new Server();
        SocketConnector connector = new SocketConnector();
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        oai.setConnectors(new Connector[] { connector });
        WebAppContext context = new WebAppContext();
        context.getInitParams().put("BwmetaCatalog.descriptor", descriptor);
        // Two records per page means the three articles need two ListRecords pages joined by one
        // resumption token.
        context.getInitParams().put("BwmetaCatalog.maxListSize", "2");
        context.setContextPath("/oai");
        context.setResourceBase(webapp);
        oai.addHandler(context);
        oai.start();
        // base ends in verb=, so get only appends the verb and its arguments.
        base = "http://127.0.0.1:" + port + "/oai/request?verb=";
    }

    @AfterClass
    public static void stop() throws Exception {
        // oai is still null if start failed before Jetty was created.
        if (oai != null) {
            oai.stop();
        }
        RunRepositoryServerTest.stopServer(repository);
    }

    private static String get(String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + query).openConnection();
        // OAI errors may come with an HTTP error status. The body of such a response can only be
        // read from the error stream, not the input stream.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }

    @Test
    public void listRecordsPagesThroughTheStoredElementsWithTheResumptionToken() throws Exception {
        // The first page must already hold Article 3, the first article saved.
        String page = get("ListRecords&metadataPrefix=oai_dc");
        assertTrue(page, page.contains("<dc:title>Article 3</dc:title>"));
        List<String> listed = new ArrayList<String>();
        while (true) {
            // The pattern accepts a single digit after a, which is enough for a1 to a3.
            Matcher id = Pattern.compile("<identifier>(bwmeta1\\.element\\.a\\d)</identifier>").matcher(page);
            while (id.find()) {
                listed.add(id.group(1));
            }
            Matcher token = Pattern.compile("<resumptionToken[^>]*>([^<]+)</resumptionToken>").matcher(page);
            // A page without a resumptionToken is the last page. With two per page that is the
            // second page, holding only a2.
            if (!token.find()) {
                break;
            }
            page = get("ListRecords&resumptionToken=" + token.group(1));
        }
        // Change order, not id order: a3 and a1 on the first page, a2 on the second.
        assertEquals(Arrays.asList("bwmeta1.element.a3", "bwmeta1.element.a1", "bwmeta1.element.a2"), listed);
    }

    @Test
    public void collectionExportHoldsOnlyTheCollectionsRecords() throws Exception {
        File dir = tmp.getRoot();
        try {
            // The exporter runs in the same JVM. -s, -c and -f give it the descriptor, the
            // collection and the output folder.
            BWMetaIncrementalExporter.main(new String[] { "-s", descriptor, "-c", "c2", "-full", "-f", dir.getPath(), "-p", "bw" });
        } finally {
            // The exporter leaves these keys in the user preferences. They are removed whether or
            // not the export succeeded, so they do not carry over into later runs.
            Preferences.userRoot().remove("descriptorLocation");
            Preferences.userRoot().remove("serviceRootUrl");
        }
        // The temporary folder is new for this test, so its only file is the archive the exporter
        // wrote. It must hold a2's fragment alone.
        ZipFile pack = new ZipFile(dir.listFiles()[0]);
        List<String> entries = new ArrayList<String>();
        for (ZipEntry entry : Collections.list(pack.entries())) {
            entries.add(entry.getName());
        }
        pack.close();
        assertEquals(Arrays.asList("fragments/bwmeta1.element.a2.xml"), entries);
    }

    @Test
    public void unknownIdentifierAndBadVerbGetTheirOaiErrors() throws Exception {
        // An identifier that was never stored must give the idDoesNotExist code, and an unknown
        // verb must give badVerb.
        String unknown = get("GetRecord&metadataPrefix=oai_dc&identifier=bwmeta1.element.none");
        assertTrue(unknown, unknown.contains("code=\"idDoesNotExist\""));
        assertTrue(get("Nonsense").contains("code=\"badVerb\""));
    }
}
