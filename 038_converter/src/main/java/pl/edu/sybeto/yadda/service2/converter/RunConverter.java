package pl.edu.sybeto.yadda.service2.converter;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * Runs the converter web application embedded in a jetty: http://localhost:8092/converter
 * (convert, data, formats). Arguments: [port [webapp folder]]; settings are system properties:
 * converter.host (localhost), converter.port (8092), converter.webapp (this package's "webapp"
 * resource folder), converter.storage.dir (where async results are kept; java.io.tmpdir).
 */
public class RunConverter {

    public static void main(String[] args) throws Exception {
        start(args).join();
    }

    public static Server start(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("converter.port", "8092"));
        String webapp = args.length > 1 ? args[1] : System.getProperty("converter.webapp",
                RunConverter.class.getResource("webapp").toExternalForm());
        Server server = createServer(System.getProperty("converter.host", "localhost"), port);
        WebAppContext context = prepareContext(server, webapp);
        server.addHandler(context);
        server.start();
        if (context.getUnavailableException() != null) {
            server.stop();
            throw new IllegalStateException("The converter did not start", context.getUnavailableException());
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
        context.setContextPath("/converter");
        context.setWar(webapp);
        // the classes come from the class path the server runs with, not from WEB-INF
        context.setParentLoaderPriority(true);
        return context;
    }
}
