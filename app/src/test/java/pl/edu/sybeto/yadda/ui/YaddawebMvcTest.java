package pl.edu.sybeto.yadda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.ui.config.CustomRunConfiguration;

/** 046's servlets and controllers in the portal, over the repository server on SQLite. */
public class YaddawebMvcTest {

    private static Server repository;
    private static Server portal;
    private static ServiceDiscoverer discoverer;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        repository = RunRepositoryServerTest.startServer("portal", null);
        String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/portal-repo/descriptor";
        discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl(descriptor);
        discoverer.afterPropertiesSet();

        System.setProperty("yaddaweb.web", "../011_yadda/src/web");
        portal = RunYaddaweb.createServer(0);
        portal.addHandler(RunYaddaweb.prepareContext(portal,
                new CustomRunConfiguration(descriptor, "classpath:configuration-sets/application-only-psjd.xml")));
        portal.start();
        base = "http://localhost:" + portal.getConnectors()[0].getLocalPort() + "/yaddaweb";
    }

    @AfterClass
    public static void stop() throws Exception {
        System.clearProperty("yaddaweb.web");
        if (portal != null) {
            portal.stop();
        }
        RunRepositoryServerTest.stopServer(repository);
    }

    private static HttpURLConnection open(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    @Test
    public void downloadReturnsTheStoredFileAndNotFoundForAnUnknownOne() throws Exception {
        ArchiveObjectFacade object = new ArchiveObjectFacade();
        object.addPart("DATA", "text/plain", new ByteArrayInputStream("stored file".getBytes("UTF-8")));
        ((IStorageFacade2) discoverer.getService("storage3")).saveObject("yar://file1", object, null, null);

        HttpURLConnection download = open("/content/file1");
        assertEquals(200, download.getResponseCode());
        assertEquals("text/plain", download.getContentType());
        assertEquals("stored file", IOUtils.toString(download.getInputStream(), "UTF-8"));

        HttpURLConnection missing = open("/content/nofile");
        assertEquals(404, missing.getResponseCode());
        assertTrue(IOUtils.toString(missing.getErrorStream(), "UTF-8").contains("not found"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void detailsPageAndBibtexShowTheTitleAndAuthorsOfTheElement() throws Exception {
        CatalogObject<String> element = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.d1"));
        element.addPart(new CatalogObjectPart<String>("BWMETA1", "<bwmeta version=\"1.0\"><element id=\"bwmeta1.element.d1\">"
                + "<name lang=\"en\">Digital libraries &amp; mathematics</name>"
                + "<contributor role=\"author\" title=\"Kowalski, Jan\"/><contributor role=\"author\" title=\"Nowak, Anna\"/></element></bwmeta>"));
        ((IEditorFacade<String>) discoverer.getService("editor")).save(element);

        HttpURLConnection details = open("/element/bwmeta1.element.d1");
        assertEquals(200, details.getResponseCode());
        String page = IOUtils.toString(details.getInputStream(), "UTF-8");
        assertTrue(page, page.contains("<h1 class=\"title\">Digital libraries &amp; mathematics</h1>"));
        assertTrue(page, page.contains("<li class=\"author\">Kowalski, Jan</li>"));
        assertTrue(page, page.contains("<li class=\"author\">Nowak, Anna</li>"));

        HttpURLConnection bibtex = open("/bibtex.action?id=bwmeta1.element.d1");
        assertEquals(200, bibtex.getResponseCode());
        page = IOUtils.toString(bibtex.getInputStream(), "UTF-8");
        assertTrue(page, page.contains("title = {Digital libraries &amp; mathematics}"));
        assertTrue(page, page.contains("author = {Kowalski, Jan and Nowak, Anna}"));
    }

    @Test
    public void loginThroughTheRepositoryAasRefusesAWrongPassword() throws Exception {
        String refused = login("admin", "wrong");
        assertTrue(refused.matches(".*/yaddaweb/login.jsf(;jsessionid=.*)?\\?login_error=1"));
        // the refusal shows on the next login page only
        assertTrue(IOUtils.toString(new URL(refused).openStream(), "UTF-8").contains("wrong login or password"));
        assertFalse(IOUtils.toString(new URL(refused).openStream(), "UTF-8").contains("wrong login or password"));
        assertTrue(login("admin", "admin").matches(".*/yaddaweb/(;jsessionid=.*)?"));
    }

    @Test
    public void searchFormRedirectsToThePagedResultsAndRefusesAnUnparsableQuery() throws Exception {
        HttpURLConnection search = post("/search.action?cid=c1", "SCHEME=general&EQUALS_all=libraries");
        assertEquals(302, search.getResponseCode());
        assertTrue(search.getHeaderField("Location"), search.getHeaderField("Location").matches(".*/yaddaweb/results\\.action(;jsessionid=[^?]*)?\\?q=[^&]*libraries&qt=SEARCH"));
        HttpURLConnection refused = post("/search.action?cid=c2", "SCHEME=general&EQUALS_all=%28libraries");
        assertEquals(200, refused.getResponseCode());
        assertTrue(IOUtils.toString(refused.getInputStream(), "UTF-8").contains("msg.search.field.invalid.all"));
    }

    private static HttpURLConnection post(String path, String data) throws Exception {
        HttpURLConnection connection = open(path);
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(data.getBytes("UTF-8"));
        out.close();
        return connection;
    }

    private static String login(String user, String password) throws Exception {
        HttpURLConnection connection = open("/j_spring_security_check");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("j_username=" + user + "&j_password=" + password).getBytes("UTF-8"));
        out.close();
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }
}
