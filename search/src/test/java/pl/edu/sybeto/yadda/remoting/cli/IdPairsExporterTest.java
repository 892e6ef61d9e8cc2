/*
 * Runs the id-pairs exporter against a live repository server and a local HTTP target. It checks
 * that a catalog object whose metadata cannot be parsed is skipped while the rest are still sent.
 * The repository is started through RepositorySearchTest's helper and reached through its
 * descriptor. Two objects are saved through the editor service, then the exporter's main runs, and
 * the request paths that reached the target are compared.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

import org.junit.Test;
import org.mortbay.jetty.Server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identifier;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service3.server.RepositorySearchTest;

/**
 * Id pairs of the catalog of a repository server (with the search module, which the tool's client context asks for)
 * are sent to a target that answers every POST.
 */
public class IdPairsExporterTest {

    @SuppressWarnings("unchecked")
    @Test
    public void objectThatCannotBeReadIsSkippedAndTheRestAreSent() throws Exception {
        // The list is synchronized because the target's handler runs on the HTTP server's threads
        // while the test reads it.
        final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 lets the system pick a free port; the actual port is read from getAddress when
        // the target URL is built.
        HttpServer target = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        target.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                sent.add(exchange.getRequestURI().getPath());
                // Status 200 with length -1 sends no body, so every request the exporter makes
                // succeeds whatever its method.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        target.start();
        Server server = RepositorySearchTest.startServer("idpairs");
        // startServer publishes the port it chose in the repo.port system property.
        String port = System.getProperty("repo.port");
        try {
            String descriptor = "http://localhost:" + port + "/idpairs-repo/descriptor";
            ServiceDiscoverer discoverer = new ServiceDiscoverer();
            discoverer.setDescriptorUrl(descriptor);
            // afterPropertiesSet is called by hand after the URL is set and before the first
            // getService call.
            discoverer.afterPropertiesSet();
            IEditorFacade<String> editor = (IEditorFacade<String>) discoverer.getService("editor");
            CatalogObject<String> broken = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.a"));
            // The BWMETA1 part holds plain text, so reading this object's metadata fails.
            broken.addPart(new CatalogObjectPart<String>("BWMETA1", "not BWMETA"));
            editor.save(broken);
            Element element = new Element("bwmeta1.element.b");
            // The element carries a DOI identifier, the schema the exporter is later told to pair.
            element.setIdentifiers(Arrays.asList(new Identifier("bwmeta1.id-class.DOI", "10.1/b")));
            CatalogObject<String> readable = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.b"));
            readable.addPart(new CatalogObjectPart<String>("BWMETA1", new BwmetaSerializer105().toString(null, element)));
            editor.save(readable);

            IdPairsExporter.main(new String[] { "-s", descriptor, "-u", "user", "-p", "secret", "-target",
                    "http://localhost:" + target.getAddress().getPort() + "/pairs/", "-schema", "bwmeta1.id-class.DOI" });
            // Only element b reaches the target, its id appended to the target path; the
            // unreadable object sent nothing and did not stop the run.
            assertEquals("[/pairs/bwmeta1.element.b]", sent.toString());
        } finally {
            // Clears the user preferences and system properties the run left behind, so later
            // tests in the same JVM start without them.
            Preferences.userRoot().remove("serviceRootUrl");
            Preferences.userRoot().remove("descriptorLocation");
            for (String name : new String[] { "repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir", "repo.index.dir", "repo.url", "repo.search" }) {
                System.clearProperty(name);
            }
            // Both servers are stopped even when an assertion fails.
            server.stop();
            target.stop(0);
        }
    }
}
