/*
 * Runs the portal web application in an embedded Jetty server against a repository server, both
 * started once for the whole class, and drives its controllers over HTTP. Test data go into the
 * repository through the discovered storage and editor services. The tests then check the pages,
 * redirects, status codes and mails the portal produces. A local SMTP server on a free port
 * collects the mails, and system properties pass the mail, web root and statistics database
 * settings to the portal before it is created. The AfterClass method clears those properties and
 * stops all three servers.
 */
package pl.edu.sybeto.yadda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.io.File;

import org.apache.commons.io.IOUtils;
import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.webapp.WebAppContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.ui.config.CustomRunConfiguration;
import pl.edu.sybeto.yadda.ui.stats.agg.StatisticsAggregator;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider;

import com.dumbster.smtp.SimpleSmtpServer;
import com.dumbster.smtp.SmtpMessage;

/** The Spring MVC servlets and controllers of the portal, over the repository server on SQLite. */
public class YaddawebMvcTest {

    private static Server repository;
    private static Server portal;
    /**
     * Kept so tests can reach the portal's root Spring context through its servlet context.
     */
    private static WebAppContext web;
    private static ServiceDiscoverer discoverer;
    /**
     * The portal's base URL, ending in /yaddaweb, with the port taken from the connector after
     * start.
     */
    private static String base;
    private static SimpleSmtpServer smtp;

    @BeforeClass
    public static void start() throws Exception {
        repository = RunRepositoryServerTest.startServer("portal", null);
        String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/portal-repo/descriptor";
        discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl(descriptor);
        discoverer.afterPropertiesSet();

        // Binding port 0 picks a free port; the socket is closed again so the SMTP server can bind
        // that port.
        ServerSocket socket = new ServerSocket(0);
        int smtpPort = socket.getLocalPort();
        socket.close();
        smtp = new SimpleSmtpServer(smtpPort);
        // The lock is taken before the thread starts, so the server's notify cannot come before
        // wait, and startup continues only once the server has signalled.
        synchronized (smtp) {
            new Thread(smtp).start();
            smtp.wait();
        }
        // Set before the portal is created and started, and cleared again in stop.
        System.setProperty("yaddaweb.mail.host", "localhost");
        System.setProperty("yaddaweb.mail.port", String.valueOf(smtpPort));
        System.setProperty("yaddaweb.web", "src/web");
        // Statistics are kept in a fresh temporary file, removed when the JVM exits.
        File stats = File.createTempFile("yaddaweb-stats", ".db");
        stats.deleteOnExit();
        System.setProperty("yaddaweb.stats.db", stats.getPath());
        // Port 0 lets the connector pick a free port, which is read back after start to build
        // base.
        portal = RunYaddaweb.createServer(0);
        web = RunYaddaweb.prepareContext(portal,
                new CustomRunConfiguration(descriptor, "classpath:configuration-sets/application-only-psjd.xml"));
        portal.addHandler(web);
        portal.start();
        base = "http://localhost:" + portal.getConnectors()[0].getLocalPort() + "/yaddaweb";
    }

    @AfterClass
    public static void stop() throws Exception {
        System.clearProperty("yaddaweb.web");
        System.clearProperty("yaddaweb.mail.host");
        System.clearProperty("yaddaweb.mail.port");
        System.clearProperty("yaddaweb.stats.db");
        // The null checks cover a start that failed before these servers were created.
        if (portal != null) {
            portal.stop();
        }
        if (smtp != null) {
            smtp.stop();
        }
        RunRepositoryServerTest.stopServer(repository);
    }

    private static HttpURLConnection open(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // Redirects are not followed, so tests see the 302 answer and read Location themselves.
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
        // The 404 answer's body is read through getErrorStream, since getInputStream throws for
        // error codes.
        assertTrue(IOUtils.toString(missing.getErrorStream(), "UTF-8").contains("not found"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void detailsPageAndBibtexShowTheTitleAndAuthorsOfTheElement() throws Exception {
        CatalogObject<String> element = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.d1"));
        // Raw BWMETA 1.0 with an escaped ampersand; both the page and the BibTeX output must show
        // it still escaped as &amp;.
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
        // Both authors are joined with "and" in the order they were stored.
        assertTrue(page, page.contains("author = {Kowalski, Jan and Nowak, Anna}"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aDetailsViewOfAJournalArticleIsCountedForItsJournalAndAnUnknownVisitLevelIsRefused() throws Exception {
        String journal = "bwmeta1.hierarchy-class.hierarchy_Journal";
        String article = "bwmeta1.level.hierarchy_Journal_Article";
        YElement element = new YElement("bwmeta1.element.s1");
        element.addName(new YName("Counted"));
        // Places the element at the article level of the journal hierarchy, under the journal
        // element j1; the same ancestry also goes into an ELEMENT_ANCESTORS_V3 part.
        element.addStructure(new YStructure(journal).setCurrent(new YCurrent(article, "1")).addAncestor(
                new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", "bwmeta1.element.j1", new YName("Journal"))));
        CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.s1"));
        object.addPart(new CatalogObjectPart<String>("BWMETA1", MetadataTransformers.BTF.getWriter(
                BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_2_1).write(element)));
        Ancestors ancestors = new Ancestors();
        ancestors.setAncestorsOfHierarchy(journal, Arrays.asList(new Ancestor(article, "bwmeta1.element.s1", new YName("Counted")),
                new Ancestor("bwmeta1.level.hierarchy_Journal_Journal", "bwmeta1.element.j1", new YName("Journal"))));
        object.addPart(new CatalogObjectPart<String>("ELEMENT_ANCESTORS_V3", new AncestorsSerializer().toString("bwmeta1.element.s1", ancestors)));
        ((IEditorFacade<String>) discoverer.getService("editor")).save(object);

        // YaddawebTest lists the viewed article's count in the statistics results; here its journal's roll-up
        assertEquals(200, open("/element/bwmeta1.element.s1").getResponseCode());
        // Gets the portal's root context to run the aggregation directly, with a time one day
        // ahead, which is later than the view just made.
        WebApplicationContext root = WebApplicationContextUtils.getWebApplicationContext(web.getServletContext());
        ((StatisticsAggregator) root.getBean("statisticsAggregator")).aggregate(new DateTime().plusDays(1));
        // The single view of the article counts once for its journal j1 under meta.
        assertEquals(1, ((StatisticsProvider) root.getBean("statisticsProvider")).getAggregatedTotalCount("bwmeta1.element.j1", null, null, "meta"));
        // issue is not an accepted visit level, and the portal answers 500.
        assertEquals(500, open("/stats.action?visit_level=issue").getResponseCode());
    }

    @Test
    public void loginThroughTheRepositoryAasRefusesAWrongPassword() throws Exception {
        String refused = login("admin", "wrong");
        // The refusal redirects back to login.jsf with login_error=1, with or without a jsessionid
        // path parameter.
        assertTrue(refused.matches(".*/yaddaweb/login.jsf(;jsessionid=.*)?\\?login_error=1"));
        // the refusal shows on the next login page only
        assertTrue(IOUtils.toString(new URL(refused).openStream(), "UTF-8").contains("wrong login or password"));
        assertFalse(IOUtils.toString(new URL(refused).openStream(), "UTF-8").contains("wrong login or password"));
        // The right password redirects to the application root.
        assertTrue(login("admin", "admin").matches(".*/yaddaweb/(;jsessionid=.*)?"));
    }

    @Test
    public void loginControllerChecksThePasswordInTheRepositoryUserCatalog() throws Exception {
        // The controller answers a wrong password with a redirect carrying loginStatus=unknown.
        HttpURLConnection refused = post("/login.action", "login=admin&password=wrong");
        assertEquals(302, refused.getResponseCode());
        assertTrue(refused.getHeaderField("Location"), refused.getHeaderField("Location").matches(".*/yaddaweb/login.jsf(;jsessionid=.*)?\\?loginStatus=unknown"));
        HttpURLConnection accepted = post("/login.action", "login=admin&password=admin");
        assertTrue(accepted.getHeaderField("Location"), accepted.getHeaderField("Location").matches(".*/yaddaweb/login.jsf(;jsessionid=[^?]*)?"));
        HttpURLConnection page = open("/login.jsf");
        // Sends back only the cookie's name=value pair, cutting the attributes after the first
        // semicolon, so this request runs in the logged-in session.
        page.setRequestProperty("Cookie", accepted.getHeaderField("Set-Cookie").replaceAll(";.*", ""));
        assertTrue(IOUtils.toString(page.getInputStream(), "UTF-8").contains("You are logged in."));
    }

    @Test
    public void searchFormRedirectsToThePagedResultsAndRefusesAnUnparsableQuery() throws Exception {
        // A parsable query redirects to results.action, with q ending in libraries and qt=SEARCH.
        HttpURLConnection search = post("/search.action?cid=c1", "SCHEME=general&EQUALS_all=libraries");
        assertEquals(302, search.getResponseCode());
        assertTrue(search.getHeaderField("Location"), search.getHeaderField("Location").matches(".*/yaddaweb/results\\.action(;jsessionid=[^?]*)?\\?q=[^&]*libraries&qt=SEARCH"));
        // %28 is an opening parenthesis that is never closed; the form is shown again with 200 and
        // the message key for the all field.
        HttpURLConnection refused = post("/search.action?cid=c2", "SCHEME=general&EQUALS_all=%28libraries");
        assertEquals(200, refused.getResponseCode());
        assertTrue(IOUtils.toString(refused.getInputStream(), "UTF-8").contains("msg.search.field.invalid.all"));
    }

    @Test
    public void aNoteAndACorrectionRequestAddedToAnElementAreListed() throws Exception {
        // Even with ajax=true the answer is a redirect, to the note list of the same element.
        HttpURLConnection note = post("/notes/add.action", "id=bwmeta1.element.n1&content=A+fine+paper&ajax=true");
        assertEquals(302, note.getResponseCode());
        assertTrue(note.getHeaderField("Location"), note.getHeaderField("Location").matches(".*/yaddaweb/notes/get\\.action(;jsessionid=.*)?\\?id=bwmeta1\\.element\\.n1"));
        String notes = IOUtils.toString(new URL(note.getHeaderField("Location")).openStream(), "UTF-8");
        assertTrue(notes, notes.contains("<span class=\"author\">anonymous</span>") && notes.contains("<p class=\"content\">A fine paper</p>"));
        // The note list of another element is rendered but must not include the first element's
        // note.
        String other = IOUtils.toString(open("/notes/get.action?id=bwmeta1.element.n2").getInputStream(), "UTF-8");
        assertTrue(other, other.contains("<ul class=\"notes\">") && !other.contains("A fine paper"));

        // Corrections are listed apart from notes, so the note's text must not appear among them.
        HttpURLConnection correction = post("/notes/addCorrection.action", "id=bwmeta1.element.n1&content=Wrong+year&ajax=true");
        assertEquals(302, correction.getResponseCode());
        String corrections = IOUtils.toString(new URL(correction.getHeaderField("Location")).openStream(), "UTF-8");
        assertTrue(corrections, corrections.contains("<span class=\"status\">NEW</span>") && corrections.contains("<p class=\"content\">Wrong year</p>")
                && !corrections.contains("A fine paper"));

        // The li id of the new correction is read from the list and used to change its status.
        Matcher id = Pattern.compile("<li id=\"([^\"]+)\">").matcher(corrections);
        assertTrue(corrections, id.find());
        HttpURLConnection change = post("/notes/changeCorrection.action", "id=" + id.group(1) + "&status=DONE&description=Mended");
        String changed = IOUtils.toString(change.getInputStream(), "UTF-8");
        assertTrue(changed, changed.contains("<li id=\"" + id.group(1) + "\">") && changed.contains("<span class=\"status\">DONE</span>")
                && !changed.contains("<span class=\"status\">NEW</span>"));
    }

    /**
     * setDoOutput makes the connection send the data as a POST body, written and closed before the
     * caller reads any response.
     */
    private static HttpURLConnection post(String path, String data) throws Exception {
        HttpURLConnection connection = open(path);
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(data.getBytes("UTF-8"));
        out.close();
        return connection;
    }

    private static String login(String user, String password) throws Exception {
        // Posts to the Spring Security login check; both success and failure answer 302, and only
        // the Location header tells which.
        HttpURLConnection connection = post("/j_spring_security_check", "j_username=" + user + "&j_password=" + password);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    @Test
    public void errorReportIsMailedToTheReporterAndTheRecipientOnlyWithTheRightCaptcha() throws Exception {
        // The first call has no session; dwr returns the session id the server set on the first
        // line of its result.
        String form = dwr("getForm", null, "bwmeta1.element.r1");
        String session = form.substring(0, form.indexOf('\n'));
        // The form comes inside a JavaScript string, so its quotes are backslash-escaped; the
        // group captures the captcha id up to the next backslash.
        Matcher captchaId = Pattern.compile("name=\\\\\"captchaId\\\\\" value=\\\\\"([^\\\\]*)").matcher(form);
        assertTrue(form, captchaId.find());

        // The answer nope is wrong: the reply carries err_captcha and no mail is sent.
        String refused = dwr("report", session, "bwmeta1.element.r1", "Jan", "jan@mail.yadda.org", "Wrong year", "nope", captchaId.group(1));
        assertTrue(refused, refused.contains("err_captcha"));
        assertEquals(0, smtp.getReceivedEmailSize());

        // the redisplayed form has a new captcha: the word its picture shows is the answer
        captchaId = captchaId.pattern().matcher(refused);
        assertTrue(refused, captchaId.find());
        Object captcha = WebApplicationContextUtils.getRequiredWebApplicationContext(web.getServletContext()).getBean("captchaService");
        // Reads the captcha service's private words map by reflection to get the answer for the
        // new captcha id.
        Field words = captcha.getClass().getDeclaredField("words");
        words.setAccessible(true);
        String word = (String) ((Map<?, ?>) words.get(captcha)).get(captchaId.group(1));
        String sent = dwr("report", session, "bwmeta1.element.r1", "Jan", "jan@mail.yadda.org", "Wrong year", word, captchaId.group(1));
        assertTrue(sent, sent.contains("your report has been sent"));
        // Two mails arrive: first the confirmation to the reporter, then the report to the
        // recipient.
        assertEquals(2, smtp.getReceivedEmailSize());
        Iterator<?> mails = smtp.getReceivedEmail();
        SmtpMessage confirmation = (SmtpMessage) mails.next();
        assertEquals("jan@mail.yadda.org", confirmation.getHeaderValue("To"));
        assertTrue(confirmation.getBody(), confirmation.getBody().contains("Wrong year"));
        SmtpMessage report = (SmtpMessage) mails.next();
        assertEquals("editor@localhost", report.getHeaderValue("To"));
        assertTrue(report.getBody(), report.getBody().contains("Jan <jan@mail.yadda.org> reports an error in the element bwmeta1.element.r1"));
    }

    /** A DWR plain call; answers the session id (a first line) and the reply. */
    private static String dwr(String method, String session, String... params) throws Exception {
        // Builds a DWR plain-call body for one call: the session id (empty on a first call), the
        // ReportErrorDWRFacade script, the method name, then each argument as
        // c0-paramN=string:value.
        StringBuilder body = new StringBuilder("callCount=1\npage=/yaddaweb/\nhttpSessionId=" + (session == null ? "" : session)
                + "\nscriptSessionId=\nc0-scriptName=ReportErrorDWRFacade\nc0-methodName=" + method + "\nc0-id=0\n");
        for (int i = 0; i < params.length; i++) {
            // Only spaces are encoded, as %20; every other character is sent as it is.
            body.append("c0-param").append(i).append("=string:").append(params[i].replace(" ", "%20")).append('\n');
        }
        // When a session is known, it also goes into the URL as a jsessionid path parameter.
        HttpURLConnection connection = post("/dwr/call/plaincall/ReportErrorDWRFacade." + method + ".dwr"
                + (session == null ? "" : ";jsessionid=" + session), body.append("batchId=0\n").toString());
        String reply = IOUtils.toString(connection.getInputStream(), "UTF-8");
        String cookie = connection.getHeaderField("Set-Cookie");
        // A Set-Cookie of "JSESSIONID=abc; Path=/" gives abc as the new session id. Without the
        // header the given session is kept, and a null one prints as the text null.
        return (cookie == null ? session : cookie.replaceAll("JSESSIONID=([^;]*).*", "$1")) + "\n" + reply;
    }
}
