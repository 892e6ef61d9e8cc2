package pl.edu.sybeto.yadda.aas.admin;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * Runs the AAS administration web application embedded in a jetty: http://localhost:8093/aas
 * (admin, certificates, certList), open only to the hosts of aas.admin.hosts. Arguments:
 * [port [webapp folder]]; settings are system properties: aas.host (localhost), aas.port (8093),
 * aas.webapp (this package's "webapp" resource folder), aas.admin.hosts (127.0.0.1, comma separated),
 * aas.keystore.dir (the trusted certificates; ~/.yadda-aas/trusted-certs).
 */
public class RunAasAdmin {

    public static void main(String[] args) throws Exception {
        start(args).join();
    }

    public static Server start(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("aas.port", "8093"));
        String webapp = args.length > 1 ? args[1] : System.getProperty("aas.webapp",
                RunAasAdmin.class.getResource("webapp").toExternalForm());
        Server server = createServer(System.getProperty("aas.host", "localhost"), port);
        WebAppContext context = prepareContext(server, webapp);
        server.addHandler(context);
        server.start();
        if (context.getUnavailableException() != null) {
            server.stop();
            throw new IllegalStateException("The AAS administration did not start", context.getUnavailableException());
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
        context.setContextPath("/aas");
        context.setWar(webapp);
        // the classes come from the class path the server runs with, not from WEB-INF
        context.setParentLoaderPriority(true);
        return context;
    }
}
