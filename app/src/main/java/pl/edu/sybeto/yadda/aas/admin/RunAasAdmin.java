package pl.edu.sybeto.yadda.aas.admin;

import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.common.utils.EmbeddedWebApp;

/**
 * Runs the AAS administration web application embedded in a jetty: http://localhost:8093/aas
 * (admin, certificates, certList), open only to the hosts of aas.admin.hosts. Arguments:
 * [port [webapp folder]]; settings are system properties: aas.host (localhost), aas.port (8093),
 * aas.webapp (this package's "webapp" resource folder), aas.admin.hosts (127.0.0.1, comma separated),
 * aas.keystore.dir (the trusted certificates; ~/.yadda-aas/trusted-certs).
 */
public class RunAasAdmin {

    public static void main(String[] args) throws Exception {
        // join blocks until the server stops, keeping the process alive.
        start(args).join();
    }

    public static Server start(String[] args) throws Exception {
        // "8093" is the port used when neither an argument nor aas.port gives one, as the class
        // note says.
        return EmbeddedWebApp.start("aas", "8093", RunAasAdmin.class, "The AAS administration", args);
    }
}
