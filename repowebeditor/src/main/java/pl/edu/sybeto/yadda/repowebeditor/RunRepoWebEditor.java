package pl.edu.sybeto.yadda.repowebeditor;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.resource.ResourceCollection;

/**
 * Runs the repository web editor embedded in a jetty, at http://localhost:PORT/repowebeditor
 * (webapp folder src/main/webapp, relative to where it runs: the module folder). Settings are
 * system properties: repowebeditor.port (8094), repowebeditor.descriptor (the repository
 * descriptor), repowebeditor.mail.host and repowebeditor.mail.port (the SMTP server, RunDumbster's
 * 6666); the others and their defaults are in repowebeditor.properties.
 */
public class RunRepoWebEditor {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("repowebeditor.port", "8094"));
        Server server = createServer(port);
        // Same port as the connector, so the mailed confirmation links point at this server.
        server.addHandler(prepareContext(server, "http://localhost:" + port + "/repowebeditor"));
        server.start();
        // Blocks until the server stops.
        server.join();
    }

    private static Server createServer(int port) {
        Server server = new Server();
        SocketConnector connector = new SocketConnector();
        connector.setPort(port);
        server.setConnectors(new Connector[] { connector });
        return server;
    }

    public static WebAppContext prepareContext(Server server, String url) {
        WebAppContext context = new WebAppContext();
        context.setServer(server);
        context.setContextPath("/repowebeditor");
        // the address the mailed confirmation links point to
        context.getInitParams().put("repowebeditor.url", url);
        // Classes on the launcher's classpath win over the webapp's own libraries.
        context.setParentLoaderPriority(true);
        // Relative to the working folder, so it must be run from the module folder.
        context.setBaseResource(new ResourceCollection(new String[] { "src/main/webapp" }));
        return context;
    }
}
