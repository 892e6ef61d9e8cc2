package pl.edu.sybeto.yadda.remoting.watchdog;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * Runs the watchdog web application embedded in a jetty: http://localhost:8095/watchdog
 * (list, details, check, start, stop; each but list takes the repository "id"). Arguments:
 * [port [webapp folder]]; settings are system properties: watchdog.host (localhost), watchdog.port
 * (8095), watchdog.webapp (this package's "webapp" resource folder), watchdog.descriptor (the watched
 * repository's descriptor, http://localhost:9980/demo-repo/descriptor), watchdog.sample (the element
 * its check reads from the catalog, bwmeta1.element.watchdog).
 */
public class RunWatchdog {

    public static void main(String[] args) throws Exception {
        start(args).join();
    }

    public static Server start(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("watchdog.port", "8095"));
        String webapp = args.length > 1 ? args[1] : System.getProperty("watchdog.webapp",
                RunWatchdog.class.getResource("webapp").toExternalForm());
        Server server = createServer(System.getProperty("watchdog.host", "localhost"), port);
        WebAppContext context = prepareContext(server, webapp);
        server.addHandler(context);
        server.start();
        if (context.getUnavailableException() != null) {
            server.stop();
            throw new IllegalStateException("The watchdog did not start", context.getUnavailableException());
        }
        return server;
    }

    private static Server createServer(String host, int port) {
        Server server = new Server();
        SocketConnector connector = new SocketConnector();
        connector.setHost(host);
        connector.setPort(port);
        server.setConnectors(new Connector[] { connector });
        return server;
    }

    private static WebAppContext prepareContext(Server server, String webapp) {
        WebAppContext context = new WebAppContext();
        context.setServer(server);
        context.setContextPath("/watchdog");
        context.setWar(webapp);
        // the classes come from the class path the server runs with, not from WEB-INF
        context.setParentLoaderPriority(true);
        return context;
    }
}
