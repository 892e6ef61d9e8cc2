/*
 * Starts a repository server on a temporary SQLite database and seeds it with two users and one
 * journal through its discovered services. It then starts the web editor in Jetty, pointed at that
 * server's descriptor, and takes the editor's ElementRepository and authentication manager from
 * its Spring context. Both servers live for the whole class, so the tests share one catalog. Each
 * test logs a user in by setting the security context directly and calls the repository bean; the
 * context is cleared after each test. System properties carry the configuration and are cleared
 * when the class ends.
 */
package pl.edu.sybeto.yadda.repowebeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.webapp.WebAppContext;
import org.springframework.context.ApplicationContext;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.bwmeta.CommonBwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.repowebeditor.model.user.WebUserDetails;
import pl.edu.sybeto.yadda.repowebeditor.model.web.Journal;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.Article;
import pl.edu.sybeto.yadda.repowebeditor.model.web.article.form.ArticleEditForm;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;
import pl.edu.sybeto.yadda.repowebeditor.model.web.issue.JournalIssue;
import pl.edu.sybeto.yadda.repowebeditor.model.web.journal.form.JournalEditForm;
import pl.edu.sybeto.yadda.repowebeditor.services.ElementRepository;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServer;

/**
 * The web editor in Jetty against the repository server on SQLite, both started here: users log in
 * through the server, and the editor's element repository (the web application's bean, as its pages
 * would call it) loads and saves a journal, an issue and an article in the server's catalog.
 */
public class ElementRepositoryTest {

    /**
     * The one journal stored at start-up; the journal, issue and article tests all save under it.
     */
    private static final String JOURNAL = "bwmeta1.element.journal-acta";
    /**
     * Every system property this class may set, cleared in stop so later test classes in the same
     * JVM do not inherit them.
     */
    private static final String[] PROPERTIES = { "repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir",
            "repo.url", "repo.processes", "repo.search", "repowebeditor.descriptor" };
    private static Server repository;
    private static Server editor;
    private static String base;
    private static ElementRepository elements;
    private static AuthenticationManager login;

    @BeforeClass
    public static void start() throws Exception {
        // createTempFile reserves a unique name; the file is deleted so the same path can be made
        // a directory by mkdirs below.
        File dir = File.createTempFile("repo", "");
        dir.delete();
        // The repository settings go into system properties before RunRepositoryServer.start is
        // called; the port is one that freePort found unbound a moment earlier.
        System.setProperty("repo.port", String.valueOf(freePort()));
        System.setProperty("repo.name", "demo");
        System.setProperty("repo.db", "sqlite");
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.sqlite").getPath());
        System.setProperty("repo.store.dir", new File(dir, "store").getPath());
        // Created only after the database and store paths have been derived from it; both sit
        // inside this directory.
        dir.mkdirs();
        repository = RunRepositoryServer.start();
        // The test's own discoverer resolves the server's services from this URL, and the same URL
        // is handed to the web editor below.
        String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/demo-repo/descriptor";
        ServiceDiscoverer discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl(descriptor);
        // afterPropertiesSet is called by hand because the discoverer is built outside Spring;
        // getService is used only after it.
        discoverer.afterPropertiesSet();
        UserCatalog users = (UserCatalog) discoverer.getService("userCatalog2");
        // ed gets the editor role and no journal restriction; pub gets only the reader role and is
        // tied to a different journal, which the access test relies on.
        addUser(users, "ed", "metadata_repository:editor", null);
        addUser(users, "pub", "reader", "bwmeta1.element.journal-other");
        // The journal has to be in the catalog before any test reads it.
        storeJournal((IEditorFacade<?>) discoverer.getService("editor"));

        System.setProperty("repowebeditor.descriptor", descriptor);
        int port = freePort();
        base = "http://127.0.0.1:" + port + "/repowebeditor";
        editor = new Server(port);
        // The editor's base URL includes the port chosen here, since each server gets its own port
        // from freePort.
        WebAppContext context = RunRepoWebEditor.prepareContext(editor, base);
        editor.addHandler(context);
        editor.start();
        // The Spring context exists only after editor.start, so the beans are looked up
        // afterwards; the tests call these beans directly rather than going through HTTP pages.
        ApplicationContext spring = WebApplicationContextUtils.getWebApplicationContext(context.getServletContext());
        elements = spring.getBean(ElementRepository.class);
        login = (AuthenticationManager) spring.getBean("webAuthenticationManager");
    }

    @AfterClass
    public static void stop() throws Exception {
        for (String name : PROPERTIES) {
            System.clearProperty(name);
        }
        // Stopped in reverse order of starting: first the editor, then the repository it was
        // configured to use.
        editor.stop();
        repository.stop();
    }

    @After
    public void logout() {
        // Removes the authentication that logIn put in the thread's security context, so no test
        // starts logged in as the user from the test before.
        SecurityContextHolder.clearContext();
    }

    @Test
    public void editorLogsInThroughTheRepositoryServer() throws Exception {
        // Posts straight to the Spring Security login endpoint with redirects turned off, so the
        // response's Location header shows where a successful login sends the user; ed's password
        // is "pw-ed", as addUser sets it.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/j_spring_security_check").openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write("j_username=ed&j_password=pw-ed".getBytes("UTF-8"));
        out.close();
        assertTrue(connection.getHeaderField("Location"), connection.getHeaderField("Location").endsWith("/settings/main"));
    }

    @Test
    public void journalSavedReadsBack() throws Exception {
        WebUserDetails ed = logIn("ed");
        // Expects the title given by storeJournal, which is the value before any save to this
        // journal in the shared catalog.
        assertEquals("Acta Testowa", elements.getJournal(JOURNAL).getTitle());

        // The form carries the journal id, the new title and an ISSN; the read-back must show both
        // the title and the ISSN.
        elements.saveJournal(journalForm("Acta Nova"), ed);

        Journal journal = elements.getJournal(JOURNAL);
        assertEquals("Acta Nova", journal.getTitle());
        assertEquals("1234-5678", journal.getIssn());
    }

    @Test
    public void issueSavedReadsBackAndNextIssueOfTheYearJoinsIt() throws Exception {
        WebUserDetails ed = logIn("ed");
        // A 2013 issue with volume 5 and number 1; after the save, its reference id and year id
        // are read from this same object, so the test relies on the save filling them in.
        JournalIssue issue = new JournalIssue(JOURNAL, null, "2013", null, "5", null, "1");
        elements.saveJournalIssue(issue, ed);

        JournalIssue read = elements.getJournalIssue(issue.getReferenceId());
        assertEquals(JOURNAL, read.getJournalId());
        assertEquals(Arrays.asList("2013", "5", "1"),
                Arrays.asList(read.getYear().getName(), read.getVolume().getName(), read.getNumber().getName()));

        // Same year, volume 6: the assertion below requires the repository to reuse the existing
        // 2013 year element rather than create a second one.
        JournalIssue next = new JournalIssue(JOURNAL, null, "2013", null, "6", null, "1");
        elements.saveJournalIssue(next, ed);
        assertEquals(issue.getYear().getId(), elements.getJournalIssue(next.getReferenceId()).getYear().getId());
    }

    @Test
    public void articleSavedReadsBack() throws Exception {
        WebUserDetails ed = logIn("ed");
        // An issue with a year and a number but no volume, saved first so the article form can
        // point at it by its reference id.
        JournalIssue issue = new JournalIssue(JOURNAL, null, "2014", null, null, null, "3");
        elements.saveJournalIssue(issue, ed);
        ArticleEditForm form = new ArticleEditForm();
        form.setTitles(Collections.singletonList(new LocalizedString("en", "On rings")));
        form.setLanguage("en");
        form.setIssueId(issue.getReferenceId());
        form.setPages("12-20");

        // saveArticle returns the new article's id, which getArticle uses to read the article
        // back.
        Article article = elements.getArticle(elements.saveArticle(form, ed));

        assertEquals(new LocalizedString("en", "On rings"), article.getTitle());
        // The form's pages come back as the article's position, and the article's journal is
        // JOURNAL even though the form names only the issue.
        assertEquals("12-20", article.getPosition());
        assertEquals(JOURNAL, article.getJournalInfo().getId());
    }

    @Test
    public void publisherOfAnotherJournalCannotSaveThisOne() throws Exception {
        // pub's allowed journal is a different one, so this save has to throw
        // AccessDeniedException.
        WebUserDetails pub = logIn("pub");
        try {
            elements.saveJournal(journalForm("Forged"), pub);
            fail("saved a journal the user may not edit");
        } catch (AccessDeniedException e) {
            // expected
        }
        // Other tests may already have renamed the journal, so this checks only that the refused
        // save did not set the title to Forged.
        assertFalse("Forged".equals(elements.getJournal(JOURNAL).getTitle()));
    }

    /**
     * Authenticates through the web application's own manager with the password addUser gave the
     * user, stores the result in the security context, and returns the principal that the save
     * methods take as their user argument.
     */
    private static WebUserDetails logIn(String user) {
        SecurityContextHolder.getContext().setAuthentication(
                login.authenticate(new UsernamePasswordAuthenticationToken(user, "pw-" + user)));
        return (WebUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }

    private static JournalEditForm journalForm(String title) {
        JournalEditForm form = new JournalEditForm();
        form.setId(JOURNAL);
        form.setTitle(title);
        form.setIssn("1234-5678");
        return form;
    }

    /**
     * Adds an active user in the demo.dl domain with one role, then a separate active
     * login-and-password credential whose password is "pw-" followed by the login; allowedJournal,
     * when given, becomes the "extids:allowed" attribute.
     */
    private static void addUser(UserCatalog users, String login, String role, String allowedJournal) throws Exception {
        User user = new User();
        user.setId(login);
        user.setDomain("demo.dl");
        user.setRoles(new HashSet<String>(Collections.singleton(role)));
        user.setFlags(new HashSet<String>(Collections.singleton("ACTIVE")));
        user.setAttributes(new HashMap<String, String>());
        if (allowedJournal != null) {
            user.getAttributes().put("extids:allowed", allowedJournal);
        }
        users.addUser(user);
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setUserId(login);
        credential.setPassword("pw-" + login);
        credential.setStatus(Credential.STATUS.ACTIVE);
        users.addCredential(credential);
    }

    /** The journal as an import leaves it: its BWMETA and its ancestors, which start with itself. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void storeJournal(IEditorFacade editor) throws Exception {
        // A minimal journal: a canonical name and one structure that places it at the journal
        // level of the journal hierarchy.
        YElement journal = new YElement(JOURNAL).addName(new YName(null, "Acta Testowa", YName.TYPE_CANONICAL))
                .addStructure(new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                        .setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Journal")));
        Ancestors ancestors = new Ancestors();
        // The hierarchy's ancestors hold a single entry: the journal itself, at that level and
        // with its name.
        ancestors.setAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal", Collections.singletonList(
                new Ancestor("bwmeta1.level.hierarchy_Journal_Journal", JOURNAL, journal.getOneName())));
        CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID(JOURNAL));
        // The element is written as BWMETA 1.0 text and stored as the BWMETA1 part of the catalog
        // object.
        object.addPart(new CatalogObjectPart<String>("BWMETA1", YaddaTransformers.BTF.getWriter(BwmetaTransformerConstants.Y,
                CommonBwmetaTransformerConstants.BWMETA_1_0).write((YExportable) journal)));
        // The ancestors go into a second part, and both parts are saved together in one call.
        object.addPart(new CatalogObjectPart<String>("ELEMENT_ANCESTORS_V3", new AncestorsSerializer().toString(JOURNAL, ancestors)));
        editor.save(object);
    }

    private static int freePort() throws Exception {
        // Port 0 makes the system pick an unused port; the socket is closed so a server can bind
        // that port next.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
