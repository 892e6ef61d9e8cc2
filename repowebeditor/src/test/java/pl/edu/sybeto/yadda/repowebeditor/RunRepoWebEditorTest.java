/*
 * Runs the web editor over real HTTP and checks login, the edit of base settings and the password
 * reset flow, reading mails from an SMTP sink on a free port. The user data lives in the static
 * USERS map. setUp refills it before each test, and the static factories below build an
 * authentication manager and a user catalog proxy that read and write it, so tests can assert on
 * catalog changes directly. Requests go through call, which keeps one session cookie per test and
 * returns either the page or a redirect's target. clearMail empties the sink after each test, so
 * mail counts start at zero.
 */
package pl.edu.sybeto.yadda.repowebeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dumbster.smtp.SimpleSmtpServer;
import com.dumbster.smtp.SmtpMessage;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.opensaml.lite.xacml.ctx.DecisionType;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.user.UserCatalog;
import pl.edu.sybeto.yadda.service2.user.credential.Credential;
import pl.edu.sybeto.yadda.service2.user.credential.LoginPasswordCredential;
import pl.edu.sybeto.yadda.service2.user.model.User;
import pl.edu.sybeto.yadda.service2.user.model.UserData;
import pl.edu.sybeto.yadda.service2.user.token.LoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/**
 * The web editor in Jetty, as RunRepoWebEditor prepares it, with mail to an SMTP sink; the
 * repository's authentication and user catalog are in memory (in-memory-services.xml).
 */
public class RunRepoWebEditorTest {

    /**
     * Keyed by login and shared by the tests and the in-memory services; changes a test makes
     * through the pages show up here.
     */
    public static final Map<String, UserData> USERS = new HashMap<String, UserData>();
    /**
     * Source of the credential ids "cred-1", "cred-2" and so on; it is never reset, so ids keep
     * rising across tests and stay unique within a run.
     */
    private static int credentialCounter;
    private static Server server;
    private static SimpleSmtpServer smtp;
    private static String base;
    /**
     * Session cookie of the current test, kept as name=value; null until the server sets one.
     */
    private String cookie;

    @BeforeClass
    public static void start() throws Exception {
        // The SMTP port goes into repowebeditor.mail.port and the services file into
        // repowebeditor.services before the context is prepared and the server started.
        int smtpPort = freePort();
        smtp = startSmtp(smtpPort);
        System.setProperty("repowebeditor.mail.port", String.valueOf(smtpPort));
        System.setProperty("repowebeditor.services", "classpath:pl/edu/sybeto/yadda/repowebeditor/in-memory-services.xml");
        int port = freePort();
        base = "http://127.0.0.1:" + port + "/repowebeditor";
        server = new Server();
        SocketConnector connector = new SocketConnector();
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        server.setConnectors(new Connector[] { connector });
        server.addHandler(RunRepoWebEditor.prepareContext(server, base));
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        System.clearProperty("repowebeditor.mail.port");
        System.clearProperty("repowebeditor.services");
        server.stop();
        smtp.stop();
    }

    @Before
    public void setUp() {
        // Each test starts from the same two users: admin, with no email and password "admin", and
        // jan, with an email, a full name and password "good"; the credential counter keeps
        // running.
        USERS.clear();
        addUser("admin", null, "admin");
        addUser("jan", "jan@example.org", "good");
        USERS.get("jan").getUser().getAttributes().put("full-name", "Jan Kowalski");
        // Dropping the cookie makes each test begin without a session.
        cookie = null;
    }

    @After
    public void clearMail() {
        // Removes every received mail through the sink's iterator, so checks on
        // getReceivedEmailSize count only the current test's mail.
        for (Iterator<?> it = smtp.getReceivedEmail(); it.hasNext();) {
            it.next();
            it.remove();
        }
    }

    @Test
    public void loginOpensSettingsOnlyForRightPassword() throws Exception {
        // A wrong password redirects to a URL containing error=1, and settings/main without a
        // logged-in session redirects to the login page.
        String refused = post("/j_spring_security_check", "j_username=jan&j_password=bad");
        assertTrue(refused, refused.contains("error=1"));
        assertTrue(get("/settings/main").contains("/login"));

        // The right password redirects to settings/main, and with the kept session cookie that
        // page then shows jan's full name and email.
        assertTrue(post("/j_spring_security_check", "j_username=jan&j_password=good").contains("/settings/main"));
        String page = get("/settings/main");
        assertTrue(page, page.contains("<span id=\"fullName\">Jan Kowalski</span>"));
        assertTrue(page, page.contains("<span id=\"email\">jan@example.org</span>"));
    }

    @Test
    public void editBaseChangesUserInCatalogAndSession() throws Exception {
        post("/j_spring_security_check", "j_username=jan&j_password=good");
        assertTrue(get("/settings/editBase").contains("value=\"jan@example.org\""));

        // Form values are URL-encoded, where "+" is a space and %40 is "@"; both the catalog entry
        // in USERS and the next page must show the new email.
        assertTrue(post("/settings/editBase", "fullName=J.+Kowalski&email=jk%40example.org").contains("/settings/main"));
        assertEquals("jk@example.org", USERS.get("jan").getUser().getAttributes().get("email"));
        assertTrue(get("/settings/main").contains("<span id=\"email\">jk@example.org</span>"));
    }

    @Test
    public void resetRequestMailsLinkAndLinkMailsNewPassword() throws Exception {
        // jan's login and stored email are sent; exactly one confirmation mail, with a link under
        // base, is expected.
        String page = post("/reset/password/request", "login=jan&email=jan%40example.org");
        assertTrue(page, page.contains("Please check your inbox for a confirmation mail"));
        assertEquals(1, smtp.getReceivedEmailSize());
        Matcher link = Pattern.compile(Pattern.quote(base) + "(/reset/password/confirm/\\S+)").matcher(mail(0));
        assertTrue(mail(0), link.find());

        // Following the link sends a second mail with a new password, and afterwards the old
        // password "good" is refused.
        page = get(link.group(1));
        assertTrue(page, page.contains("with your new password"));
        assertEquals(2, smtp.getReceivedEmailSize());
        Matcher password = Pattern.compile("Your new password: (\\S+)").matcher(mail(1));
        assertTrue(mail(1), password.find());
        assertTrue(post("/j_spring_security_check", "j_username=jan&j_password=good").contains("error=1"));
        // The generated password is URL-encoded because characters such as "+" or "&" would change
        // meaning in the form body if sent raw.
        assertTrue(post("/j_spring_security_check", "j_username=jan&j_password="
                + URLEncoder.encode(password.group(1), "UTF-8")).contains("/settings/main"));
    }

    @Test
    public void confirmWithBadTokenChangesNothing() throws Exception {
        post("/reset/password/request", "login=jan&email=jan%40example.org");
        // A hand-built Base64 token that the server never issued; the confirm page has to refuse
        // it.
        String forged = new String(org.springframework.security.crypto.codec.Base64.encode(
                "0123|||jan@example.org|||jan".getBytes("UTF-8")), "UTF-8");

        String page = get("/reset/password/confirm/" + forged);

        assertTrue(page, page.contains("The password could not be reset"));
        // Only the request mail was sent, and jan's first credential still has password "good", so
        // nothing changed.
        assertEquals(1, smtp.getReceivedEmailSize());
        assertEquals("good", ((LoginPasswordCredential) USERS.get("jan").getCredentials().get(0)).getPassword());
    }

    private static String mail(int index) {
        // Walks the sink's mail in arrival order; index 0 is the first mail received since the
        // previous test's clearMail.
        Iterator<?> it = smtp.getReceivedEmail();
        for (int i = 0; i < index; i++) {
            it.next();
        }
        return ((SmtpMessage) it.next()).getBody();
    }

    private String get(String path) throws Exception {
        return call(path, null);
    }

    private String post(String path, String form) throws Exception {
        return call(path, form);
    }

    /** The page, or the target of a redirect; keeps the session cookie. */
    private String call(String path, String form) throws Exception {
        // Redirects are not followed, so a 302's Location can be returned to the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        // getResponseCode sends the request and reads the status before any header is read.
        int status = connection.getResponseCode();
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            // Keeps only the name=value part before the first ';', dropping attributes such as
            // Path; when several Set-Cookie headers arrive, getHeaderField gives the last one.
            cookie = setCookie.split(";")[0];
        }
        // A redirect yields its Location instead of a body, which is why tests check results with
        // contains("/settings/main") or contains("error=1").
        if (status == 302) {
            return connection.getHeaderField("Location");
        }
        // Any status other than 200 or 302 fails the test, with the path as the message.
        assertEquals(path, 200, status);
        InputStream in = connection.getInputStream();
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }

    public static int freePort() throws Exception {
        // Port 0 lets the system choose an unused port; closing the socket frees it for the server
        // that takes it next.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /**
     * Builds a user in the editors domain, with the email attribute only when one is given, one
     * credential with the next counter id and the editor role as its effective role, then replaces
     * any user with that login in USERS.
     */
    public static void addUser(String login, String email, String password) {
        User user = new User();
        user.setId(login);
        user.setDomain("editors");
        Map<String, String> attributes = new HashMap<String, String>();
        if (email != null) {
            attributes.put("email", email);
        }
        user.setAttributes(attributes);
        LoginPasswordCredential credential = new LoginPasswordCredential();
        credential.setId("cred-" + (++credentialCounter));
        credential.setUserId(login);
        credential.setPassword(password);
        UserData data = new UserData();
        data.setId(login);
        data.setUser(user);
        data.setEffectiveRoles(Collections.singleton("metadata_repository:editor"));
        data.setCredentials(new ArrayList<Credential>(Collections.singletonList(credential)));
        USERS.put(login, data);
    }

    /** Permits a login whose password is one of the user's credentials. */
    public static IAuthenticationManager authenticationManager() {
        // An unknown login gives an empty credential list and so Deny; otherwise the password is
        // compared with every credential, and a match with any of them gives Permit.
        return new IAuthenticationManager() {
            public LoginResult login(SecurityToken token) {
                LoginPasswordToken lp = (LoginPasswordToken) token;
                UserData user = USERS.get(lp.getLogin());
                boolean good = false;
                for (Credential credential : user == null ? Collections.<Credential>emptyList() : user.getCredentials()) {
                    // Each credential is cast to LoginPasswordCredential, so the stored
                    // credentials must be of that type.
                    good |= lp.getPassword().equals(((LoginPasswordCredential) credential).getPassword());
                }
                return new LoginResult(good ? DecisionType.DECISION.Permit : DecisionType.DECISION.Deny,
                        Collections.<AAError>emptyList(), null);
            }
        };
    }

    /** The operations the web editor uses; loadUser hands out copies, as a remote catalog does. */
    public static UserCatalog userCatalog() {
        return (UserCatalog) Proxy.newProxyInstance(RunRepoWebEditorTest.class.getClassLoader(),
                new Class<?>[] { UserCatalog.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String name = method.getName();
                        // loadUser returns a copy of the stored data, or null for an unknown
                        // login.
                        if ("loadUser".equals(name)) {
                            return copy(USERS.get(args[0]));
                        } else if ("updateUser".equals(name)) {
                            User user = (User) args[0];
                            // Only the stored user's attributes are replaced, with a copy of the
                            // given map; the given user's other fields are ignored.
                            USERS.get(user.getId()).getUser().setAttributes(new HashMap<String, String>(user.getAttributes()));
                            return null;
                        } else if ("addCredential".equals(name)) {
                            Credential credential = (Credential) args[0];
                            // The id comes from the same counter that addUser uses, so ids stay
                            // unique; the credential is appended to its user's stored list, and
                            // that user must already be in USERS.
                            credential.setId("cred-" + (++credentialCounter));
                            USERS.get(credential.getUserId()).getCredentials().add(credential);
                            return credential.getId();
                        } else if ("deleteCredential".equals(name)) {
                            // The credential id is searched across all users, and every matching
                            // entry is removed.
                            for (UserData data : USERS.values()) {
                                for (Iterator<Credential> it = data.getCredentials().iterator(); it.hasNext();) {
                                    if (it.next().getId().equals(args[0])) {
                                        it.remove();
                                    }
                                }
                            }
                            return null;
                        } else if ("toString".equals(name)) {
                            // toString also reaches the handler through the proxy, so it is
                            // answered here; without this, printing the proxy would throw.
                            return "in-memory user catalog";
                        }
                        // Every other method, including Object's equals and hashCode, which a
                        // proxy also routes here, throws.
                        throw new UnsupportedOperationException(name);
                    }
                });
    }

    /**
     * Copies the user and its attribute map and gives the copy its own credential list, so a
     * caller that changes them leaves USERS alone until updateUser or addCredential; the
     * credential objects and the effective roles stay shared with the stored data.
     */
    private static UserData copy(UserData data) {
        if (data == null) {
            return null;
        }
        User user = new User();
        user.setId(data.getUser().getId());
        user.setDomain(data.getUser().getDomain());
        user.setAttributes(new HashMap<String, String>(data.getUser().getAttributes()));
        UserData copy = new UserData();
        copy.setId(data.getId());
        copy.setUser(user);
        copy.setEffectiveRoles(data.getEffectiveRoles());
        copy.setCredentials(new ArrayList<Credential>(data.getCredentials()));
        return copy;
    }

    /** SimpleSmtpServer.start can miss the thread's "started" signal (notify before wait) and hang; wait under its lock. */
    public static SimpleSmtpServer startSmtp(int port) throws InterruptedException {
        SimpleSmtpServer sink = new SimpleSmtpServer(port);
        // The lock is taken before the server thread starts; wait releases it and returns once the
        // sink is notified.
        synchronized (sink) {
            new Thread(sink).start();
            sink.wait();
        }
        return sink;
    }
}
