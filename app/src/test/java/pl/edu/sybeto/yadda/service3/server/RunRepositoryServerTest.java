/*
 * Integration test that starts the whole repository server on an SQLite file in a temporary
 * folder. It reaches each service the way a client does, by looking it up through a
 * ServiceDiscoverer pointed at the server's descriptor URL. startServer passes every setting to
 * RunRepositoryServer through repo.* system properties, and stopServer clears them, so the two
 * must be paired around each server. One server is shared by all tests of the class, so data
 * written by one test, such as users and catalog or archive objects, stays visible to the tests
 * that run after it.
 */
package pl.edu.sybeto.yadda.service3.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.opensaml.lite.xacml.ctx.DecisionType;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.session.AttributeAssertionExtractionHelper;
import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectResponse;
import pl.edu.sybeto.yadda.aas.usercatalog.service.BrowseSecurityObjectsRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.EffectiveAttributesRequest;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogFacade;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserCatalogService;
import pl.edu.sybeto.yadda.aas.usercatalog.service.SecurityObjectType;
import pl.edu.sybeto.yadda.aas.usercatalog.service.IUserEditorFacade;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.browse.FetchRequest;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;
import pl.edu.sybeto.yadda.service2.keyword.facade.INotifiableKeywordFacade;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.ProcessFacade;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;
import pl.edu.sybeto.yadda.service2.user.token.AnonymousToken;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;

/** The repository server on SQLite, reached as the clients reach it: through its descriptor. */
public class RunRepositoryServerTest {

    /**
     * Shared by every test method; started once in start and stopped in stop.
     */
    private static Server server;
    /**
     * Client-side entry point: getService(name) returns the remote facade of that name, and
     * getAuthenticationManager handles logins.
     */
    private static ServiceDiscoverer discoverer;

    /**
     * Starts the repository server on SQLite in a new folder, on a free port (setting repo.port), with
     * the given name and process definitions (none for null); the other tests' servers start here too.
     */
    public static Server startServer(String name, String processes) throws Exception {
        // createTempFile reserves a unique name. Deleting the file and making a directory under
        // the same name gives an empty folder for the database file and the store.
        File dir = File.createTempFile("repo", "");
        dir.delete();
        dir.mkdirs();
        // Binding port 0 lets the operating system pick a free port. The socket is closed at once
        // so the server can bind that port itself.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // RunRepositoryServer.start takes its settings from these properties, so they must all be
        // set before it is called; repo.processes stays unset when processes is null.
        System.setProperty("repo.port", String.valueOf(port));
        System.setProperty("repo.name", name);
        System.setProperty("repo.db", "sqlite");
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.sqlite").getPath());
        System.setProperty("repo.store.dir", new File(dir, "store").getPath());
        if (processes != null) {
            System.setProperty("repo.processes", processes);
        }
        return RunRepositoryServer.start();
    }

    /** Stops the server (if started) and clears the repository settings. */
    public static void stopServer(Server server) throws Exception {
        // The list also holds repo.url, repo.search and repo.secured, which startServer never
        // sets, so those are cleared too, whoever set them.
        for (String name : new String[] { "repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir", "repo.url", "repo.processes", "repo.search", "repo.secured" }) {
            System.clearProperty(name);
        }
        // Null is accepted, so a caller whose start failed can still clear the properties.
        if (server != null) {
            server.stop();
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // The tutorial context supplies the process started in
        // processOfTheImportedContextRunsToItsEnd.
        server = startServer("test", "pl/edu/sybeto/yadda/process/tutorial/tutorial-root-context.xml");
        discoverer = new ServiceDiscoverer();
        // The descriptor path is the server name given to startServer followed by -repo (here
        // test-repo), on the port startServer chose.
        discoverer.setDescriptorUrl("http://localhost:" + System.getProperty("repo.port") + "/test-repo/descriptor");
        // getService is used only after this call has set up the discoverer from its descriptor
        // URL.
        discoverer.afterPropertiesSet();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Clears the repo.* properties as well, so a later server test starts from only its own
        // settings.
        stopServer(server);
    }

    @Test
    public void keywordsAddedToADictionaryAreListedByPrefixByEveryClient() throws Exception {
        INotifiableKeywordFacade keywords = (INotifiableKeywordFacade) discoverer.getService("keyword");
        // The collection is created first because its id is passed to createDictionary; the
        // returned dictionary id is what the later calls address.
        String dictId = keywords.createDictionary("en", keywords.createCollection("subjects", null, null, null), null);
        keywords.addKeywords(dictId, Arrays.asList("algebra", "geometry", "algorithms"), false);

        // A second discoverer builds its own client from the same descriptor, so the listing is
        // also checked through a client other than the one that wrote the keywords.
        ServiceDiscoverer other = new ServiceDiscoverer();
        other.setDescriptorUrl("http://localhost:" + System.getProperty("repo.port") + "/test-repo/descriptor");
        other.afterPropertiesSet();
        for (IKeywordFacade facade : new IKeywordFacade[] { keywords, (IKeywordFacade) other.getService("keyword") }) {
            List<String> values = new ArrayList<String>();
            // The pattern alg* keeps algebra and algorithms and drops geometry.
            for (Keyword keyword : facade.listKeywords(dictId, new WildcardKeywordFilter("alg*", false)).getPage()) {
                values.add(keyword.getValue());
            }
            assertEquals(Arrays.asList("algebra", "algorithms"), values);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void storedElementIsFoundInTheCatalog() throws Exception {
        IEditorFacade<String> editor = (IEditorFacade<String>) discoverer.getService("editor");
        ICatalogFacade<String> catalog = (ICatalogFacade<String>) discoverer.getService("catalog");

        // The tag and the BWMETA1 part are set so that the findObjects queries below can match on
        // them.
        CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.e1"));
        object.addPart(new CatalogObjectPart<String>("BWMETA1", "<bwmeta/>"));
        object.setTags(new String[] { "collection:test" });
        CatalogObjectMeta saved = editor.save(object);
        // The first save of a new object is numbered version 1.
        assertEquals("1", saved.getId().getVersion());

        assertEquals("<bwmeta/>", catalog.getObject(new YaddaObjectID("bwmeta1.element.e1")).getPart("BWMETA1").getData());
        assertEquals(1, catalog.findObjects(new MatchCriteria().tags(new String[] { "collection:test" })
                .types(new String[] { "BWMETA1" })).count());

        // After delete, the object drops out of a plain tag query, but a query with
        // withDeleted(true) still returns something, so deleted objects stay reachable when asked
        // for.
        editor.delete(new YaddaObjectID("bwmeta1.element.e1"));
        assertFalse(catalog.findObjects(new MatchCriteria().tags(new String[] { "collection:test" })).hasNext());
        assertTrue(catalog.findObjects(new MatchCriteria().withDeleted(true)).hasNext());
    }

    @Test
    public void storedArchiveObjectIsReadBackWithItsPartAndVersioned() throws Exception {
        IStorageFacade2 storage = (IStorageFacade2) discoverer.getService("storage3");
        IArchiveFacade2 archive = (IArchiveFacade2) discoverer.getService("archive3");

        ArchiveObjectFacade root = new ArchiveObjectFacade();
        root.setTags(new String[] { "collection:test" });
        root.addPart("DATA", "text/plain", new ByteArrayInputStream("hello".getBytes("UTF-8")));
        YaddaObjectID first = storage.saveObject("yar://r1", root, null, null);
        ArchiveObjectFacade child = new ArchiveObjectFacade();
        child.setId(new YaddaObjectID("c1"));
        child.setParentId(new YaddaObjectID("r1"));
        child.setParentRelationName("content");
        storage.saveObject(null, child, null, null);
        // A second save to the same address yields version 2. The reads below show that DATA from
        // the first save is still served and that no tags come back.
        YaddaObjectID second = storage.saveObject("yar://r1", new ArchiveObjectFacade(), null, new String[] { "collection:test" });

        assertEquals("1", first.getVersion());
        assertEquals("2", second.getVersion());
        ArchiveObjectFacade read = archive.getObjectWithAllParts(new YaddaObjectID("r1"), true);
        assertEquals("hello", IOUtils.toString(read.getPart("DATA").getData(), "UTF-8"));
        assertEquals(0, read.getTags().length);
        // Children are listed per relation name as full ids that carry a version.
        assertEquals(new YaddaObjectID("c1", "1", "main"), read.getChildren().get("content").get(0));
        // The path address is resolved through the parent's content relation to the child c1.
        assertEquals("c1", archive.queryUniqueObject("yar://r1/content", true).getId().getId());
        try {
            // r1 still has c1, so this delete must fail. Deleting c1 first then leaves the path
            // empty, and queryUniqueObject returns null instead of throwing.
            storage.deleteObject(new YaddaObjectID("r1"));
            fail("an object with children is not deleted without CASCADE_DELETE");
        } catch (ServiceException e) {
            // expected
        }
        storage.deleteObject(new YaddaObjectID("c1"));
        assertNull(archive.queryUniqueObject("yar://r1/content", true));
    }

    @Test
    public void wrongPasswordIsRefusedAndRightOneAccepted() {
        // The server runs secured, so the discoverer provides an authentication manager for the
        // logins below.
        assertTrue(discoverer.isSecured());
        // A fresh server already has an admin account with password admin; a wrong password is
        // denied and yields no assertion.
        LoginResult refused = discoverer.getAuthenticationManager().login(new LoginPasswordToken("admin", "wrong", null));
        assertEquals(DecisionType.DECISION.Deny, refused.getDecition());
        assertNull(refused.getAssertion());

        LoginResult accepted = discoverer.getAuthenticationManager().login(new LoginPasswordToken("admin", "admin", null));
        assertEquals(DecisionType.DECISION.Permit, accepted.getDecition());
        // A permitted login carries an assertion whose yadda:user-profile:roles attribute includes
        // admin.
        assertTrue(AttributeAssertionExtractionHelper.getValues("yadda:user-profile:roles", accepted.getAssertion()).contains("admin"));
        // An anonymous token carrying only an address is denied.
        assertEquals(DecisionType.DECISION.Deny, discoverer.getAuthenticationManager().login(new AnonymousToken("10.1.2.3")).getDecition());
    }

    @Test
    public void userStoredThroughTheEditorLogsInWithItsChangedPassword() throws Exception {
        IUserEditorFacade editor = (IUserEditorFacade) discoverer.getService("userEditor");
        IUserCatalogFacade catalog = (IUserCatalogFacade) discoverer.getService("userCatalog");
        User user = new User();
        user.setName("jdoe");
        user.setEmail("jdoe@example.org");
        user.setPassword("first");
        user.setActivated(true);
        // Storing the same name again as new must fail with ServiceException.
        editor.storeUser(user, false);
        try {
            editor.storeUser(user, false);
            fail("a user is not stored twice as new");
        } catch (ServiceException e) {
            // expected
        }
        assertEquals("jdoe@example.org", catalog.loadUser("jdoe").getEmail());
        // The catalog returns the stored email but never the password.
        assertNull(catalog.loadUser("jdoe").getPassword());

        // After changePassword, the old password is denied and the new one permitted, and the
        // assertion carries the stored email as a one-element list.
        editor.changePassword("jdoe", "second");
        assertEquals(DecisionType.DECISION.Deny,
                discoverer.getAuthenticationManager().login(new LoginPasswordToken("jdoe", "first", null)).getDecition());
        LoginResult result = discoverer.getAuthenticationManager().login(new LoginPasswordToken("jdoe", "second", null));
        assertEquals(DecisionType.DECISION.Permit, result.getDecition());
        assertEquals("[jdoe@example.org]", AttributeAssertionExtractionHelper.getValues("yadda:user-profile:email", result.getAssertion()).toString());
    }

    @Test
    public void processOfTheImportedContextRunsToItsEnd() throws Exception {
        ProcessFacade processes = (ProcessFacade) discoverer.getService("process");
        // This process name comes from the tutorial context loaded in start.
        String id = processes.start("yadda-process-aux-params", null);
        BasicProcessStats stats = processes.getBasicStats(id);
        // Polls every 100 ms for at most 100 rounds, about 10 seconds, until the status is
        // FINISHED or INTERRUPTED. A timeout keeps the last status and fails the FINISHED
        // assertion.
        for (int i = 0; i < 100 && stats.getStatus() != StatusType.FINISHED && stats.getStatus() != StatusType.INTERRUPTED; i++) {
            Thread.sleep(100);
            stats = processes.getBasicStats(id);
        }
        assertEquals(StatusType.FINISHED, stats.getStatus());
        assertEquals(2, stats.getProcessedCount()[0]);
    }

    @Test
    public void usersAreBrowsedPageByPageWithTheirEffectiveRoles() throws Exception {
        IUserCatalogService users = (IUserCatalogService) discoverer.getService("userCatalogService");
        User user = new User();
        user.setName("reader1");
        // Together with admin, this makes at least two users exist, so two one-user pages are
        // available.
        user.setPassword("pw");
        ((IUserEditorFacade) discoverer.getService("userEditor")).storeUser(user, false);

        BrowseSecurityObjectsRequest request = new BrowseSecurityObjectsRequest(SecurityObjectType.USER, "*");
        // Limit 1 gives a one-user page. That page's cookie fetches the next page of one, which
        // must hold a different user.
        request.setLimit(1);
        BrowseSecurityObjectResponse first = users.browseObjects(request);
        assertEquals(1, first.getResults().size());
        BrowseSecurityObjectResponse second = users.fetchMoreObjects(new FetchRequest(first.getCookie(), FetchRequest.Page.NEXT, 1));
        assertEquals(1, second.getResults().size());
        assertFalse(((User) first.getResults().get(0)).getName().equals(((User) second.getResults().get(0)).getName()));

        // admin's effective roles are exactly admin. For an unknown user the call returns a
        // response whose isOK is false instead of throwing.
        assertEquals("[admin]", users.queryEffectiveAttributes(new EffectiveAttributesRequest("admin", SecurityObjectType.USER,
                EffectiveAttributesRequest.AttributeQueryType.ROLES)).getList().toString());
        assertFalse(users.queryEffectiveAttributes(new EffectiveAttributesRequest("nobody", SecurityObjectType.USER,
                EffectiveAttributesRequest.AttributeQueryType.ROLES)).isOK());
    }
}
