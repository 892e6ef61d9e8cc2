package pl.edu.sybeto.yadda.service3.server;

import java.io.File;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.servlet.ServletHolder;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * Starts the repository server in Jetty: the web application of this package's "webapp"
 * resource folder (its web.xml and Spring context create the services, the database schema and
 * the content store, and serve each service over the HTTP invoker with the descriptor at
 * http://HOST:PORT/NAME-repo/descriptor). Settings are system properties: repo.host (localhost),
 * repo.port (9980), repo.name (demo), repo.db (postgresql or sqlite), repo.db.url,
 * repo.db.user, repo.db.password, repo.store.dir; see repository-*.properties for the defaults.
 * With the module search on the class path, repo.search is "solr": the context then imports
 * its repository-search-solr.xml (embedded Solr index, search, index and browse services).
 * repo.processes names a class path context whose processes the process service runs (none).
 */
public class RunRepositoryServer {

    public static void main(String[] args) throws Exception {
        // join blocks until the server stops.
        start().join();
    }

    public static Server start() throws Exception {
        // The port is read before any defaults are set. A non-numeric repo.port throws
        // NumberFormatException.
        int port = Integer.parseInt(System.getProperty("repo.port", "9980"));
        defaultSetting("repo.name", "demo");
        defaultSetting("repo.db", "postgresql");
        defaultSetting("repo.processes", "none");
        // Search is enabled only when the Solr index class of the search module can be loaded from
        // the class path.
        defaultSetting("repo.search", RunRepositoryServer.class.getClassLoader()
                .getResource("pl/edu/sybeto/yadda/search/solr/index/EmbeddedIndexes.class") != null ? "solr" : "none");
        // For example, repo.name demo gives /demo-repo.
        String contextPath = "/" + System.getProperty("repo.name") + "-repo";
        // the default places of the SQLite file and the content store (repository-*.properties)
        new File(System.getProperty("user.home"), ".yadda-repo/" + System.getProperty("repo.name")).mkdirs();
        if (System.getProperty("repo.url") == null) {
            System.setProperty("repo.url", "http://" + System.getProperty("repo.host", "localhost") + ":" + port
                    + contextPath);
        }
        Server server = new Server();
        SocketConnector connector = new SocketConnector();
        connector.setPort(port);
        server.setConnectors(new Connector[] { connector });
        WebAppContext context = new WebAppContext();
        context.setContextPath(contextPath);
        context.setWar(RunRepositoryServer.class.getResource("webapp").toExternalForm());
        // served in place, also from inside a jar (an extracted jar would not keep WEB-INF on top)
        context.setExtractWAR(false);
        // Classes are loaded from the launching class path first, the same one the server itself
        // uses.
        context.setParentLoaderPriority(true);
        server.addHandler(context);
        server.start();
        // The servlets are checked after start, so a servlet that could not initialize stops the
        // server and its cause is rethrown.
        for (ServletHolder servlet : context.getServletHandler().getServlets()) {
            if (!servlet.isAvailable()) {
                server.stop();
                throw new IllegalStateException("The repository did not start", servlet.getUnavailableException());
            }
        }
        return server;
    }

    /**
     * Only unset properties are filled in, so values given with -D on the command line win.
     */
    private static void defaultSetting(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
    }
}
