/*
 * Starts one repository server and two watchdog web applications once for the whole class, and
 * checks the watchdog pages over HTTP. Both watchdogs read their target from the
 * watchdog.descriptor system property, so the property is changed between the two starts. The
 * first watchdog watches the live server, where one catalog object has been saved; the second
 * watches a URL on a port nobody listens on. All tests share the static servers, so the on/off
 * state set by one test can be seen by another.
 */
package pl.edu.sybeto.yadda.remoting.watchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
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
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;

/**
 * The watchdog web application in Jetty on loopback ports, watching the repository server (on
 * SQLite) and, in a second instance, a repository whose descriptor URL answers nothing.
 */
public class RunWatchdogTest {

    /**
     * The static servers and base URLs are set once in start() and used by every test.
     */
    private static Server repository;
    private static Server watchdog;
    private static Server brokenWatchdog;
    private static String base;
    private static String brokenBase;

    /**
     * Binds port 0 so the system picks a free port, then closes the socket and returns that port
     * number.
     */
    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    @SuppressWarnings("unchecked")
    @BeforeClass
    public static void start() throws Exception {
        // Starts the repository server named "watched" with no extra context; its port is read
        // from repo.port.
        repository = RunRepositoryServerTest.startServer("watched", null);
        String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/watched-repo/descriptor";
        ServiceDiscoverer discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl(descriptor);
        discoverer.afterPropertiesSet();
        // Saves one object with a BWMETA1 part through the editor service, so the watched
        // repository holds data when it is checked.
        CatalogObject<String> sample = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.watchdog"));
        sample.addPart(new CatalogObjectPart<String>("BWMETA1", "<bwmeta/>"));
        ((IEditorFacade<String>) discoverer.getService("editor")).save(sample);

        // The property must be set before RunWatchdog.start, and it is changed before the second
        // start, so each instance watches its own descriptor.
        System.setProperty("watchdog.descriptor", descriptor);
        int port = freePort();
        watchdog = RunWatchdog.start(new String[] { String.valueOf(port) });
        base = "http://localhost:" + port + "/watchdog/";
        // A freshly freed port has no listener, so this descriptor URL answers nothing.
        System.setProperty("watchdog.descriptor", "http://localhost:" + freePort() + "/none-repo/descriptor");
        port = freePort();
        brokenWatchdog = RunWatchdog.start(new String[] { String.valueOf(port) });
        brokenBase = "http://localhost:" + port + "/watchdog/";
    }

    @AfterClass
    public static void stop() throws Exception {
        System.clearProperty("watchdog.descriptor");
        // The null checks let cleanup run even when start() failed before both watchdogs were
        // started.
        for (Server server : new Server[] { brokenWatchdog, watchdog }) {
            if (server != null) {
                server.stop();
            }
        }
        RunRepositoryServerTest.stopServer(repository);
    }

    /**
     * getResponseCode sends the request, following redirects, so getURL afterwards gives the final
     * address.
     */
    private static HttpURLConnection get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.getResponseCode();
        return c;
    }

    private static String text(HttpURLConnection c) throws IOException {
        // Reads the error stream for codes of 400 and above, so the body of the 403 page can still
        // be checked.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        try {
            return IOUtils.toString(in, "UTF-8");
        } finally {
            in.close();
        }
    }

    /** Asks for a check, then reads the details until the check's result is there. */
    private static HttpURLConnection checkedDetails(String base) throws Exception {
        // A check request must succeed and end on the list page, which is why the final URL is
        // compared.
        HttpURLConnection check = get(base + "check?id=repository");
        assertEquals(200, check.getResponseCode());
        assertTrue(check.getURL().toString(), check.getURL().toString().endsWith("/watchdog/list"));
        // Polls the details page up to 100 times at 100 ms intervals until "Not checked yet" is
        // gone.
        for (int i = 0; i < 100; i++) {
            HttpURLConnection details = get(base + "details?id=repository");
            if (!text(details).contains("Not checked yet")) {
                // A fresh connection is returned because text() has already read and closed the
                // body of the polled one.
                return get(base + "details?id=repository");
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no check result");
    }

    @Test
    public void listShowsTheConfiguredRepository() throws Exception {
        HttpURLConnection c = get(base + "list");
        assertEquals(200, c.getResponseCode());
        String page = text(c);
        assertTrue(page, page.contains("<a href=\"details?id=repository\">repository</a>"));
        assertTrue(page, page.contains("Repository server"));
    }

    @Test
    public void checkOfTheRunningRepositoryPasses() throws Exception {
        HttpURLConnection details = checkedDetails(base);
        assertEquals(200, details.getResponseCode());
        String page = text(details);
        // A passing check reports zero issues.
        assertTrue(page, page.contains(": 0 issue(s)"));
    }

    @Test
    public void checkOfARepositoryThatAnswersNothingFailsWith403() throws Exception {
        HttpURLConnection details = checkedDetails(brokenBase);
        // A failed check makes the details page answer 403, and its body is read from the error
        // stream.
        assertEquals(403, details.getResponseCode());
        String page = text(details);
        assertTrue(page, page.contains("FAILURE: Exception has been raised when checking the repository"));
    }

    @Test
    public void startTurnsWatchingOn() throws Exception {
        String page = text(get(base + "start?id=repository"));
        // After start, the state shows "on" together with a link to stop.
        assertTrue(page, page.contains("on (<a href=\"stop?id=repository\">stop</a>)"));
    }

    @Test
    public void stopTurnsWatchingOff() throws Exception {
        get(brokenBase + "start?id=repository");
        assertTrue(text(get(brokenBase + "list")).contains(">stop</a>"));
        String page = text(get(brokenBase + "stop?id=repository"));
        // After stop, the state shows "off" together with a link to start.
        assertTrue(page, page.contains("off (<a href=\"start?id=repository\">start</a>)"));
    }
}
