package pl.edu.sybeto.yadda.common.utils;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * Starts one of the project's small web applications embedded in a jetty at /NAME. Arguments:
 * [port [webapp folder]]; else the system properties NAME.port and NAME.webapp, and NAME.host
 * (localhost). The webapp folder defaults to the "webapp" resource folder beside the start class.
 */
public final class EmbeddedWebApp {

    private EmbeddedWebApp() {
    }

    public static Server start(String name, String defaultPort, Class<?> startClass, String title, String[] args)
            throws Exception {
        // An argument overrides the system property, which overrides defaultPort. A non-numeric
        // port throws NumberFormatException.
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty(name + ".port", defaultPort));
        String webapp = args.length > 1 ? args[1] : System.getProperty(name + ".webapp",
                startClass.getResource("webapp").toExternalForm());
        Server server = new Server();
        SocketConnector connector = new SocketConnector();
        // Without NAME.host the server listens on localhost only, so other machines cannot reach
        // it.
        connector.setHost(System.getProperty(name + ".host", "localhost"));
        connector.setPort(port);
        server.setConnectors(new Connector[] { connector });
        WebAppContext context = new WebAppContext();
        context.setServer(server);
        context.setContextPath("/" + name);
        context.setWar(webapp);
        // the classes come from the class path the server runs with, not from WEB-INF
        context.setParentLoaderPriority(true);
        server.addHandler(context);
        server.start();
        // start() does not throw when the web app fails to deploy; the failure is only recorded on
        // the context. Stopping the server releases the port.
        if (context.getUnavailableException() != null) {
            server.stop();
            throw new IllegalStateException(title + " did not start", context.getUnavailableException());
        }
        return server;
    }
}
