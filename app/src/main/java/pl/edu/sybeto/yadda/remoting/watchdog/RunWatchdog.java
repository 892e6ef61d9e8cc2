package pl.edu.sybeto.yadda.remoting.watchdog;

import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.common.utils.EmbeddedWebApp;

/**
 * Runs the watchdog web application embedded in a jetty: http://localhost:8095/watchdog
 * (list, details, check, start, stop; each but list takes the repository "id"). Arguments:
 * [port [webapp folder]]; settings are system properties: watchdog.host (localhost), watchdog.port
 * (8095), watchdog.webapp (this package's "webapp" resource folder), watchdog.descriptor (the watched
 * repository's descriptor, http://localhost:9980/demo-repo/descriptor), watchdog.sample (the element
 * its check reads from the catalog, bwmeta1.element.watchdog).
 */
public class RunWatchdog {

    /**
     * join blocks the main thread until the server stops.
     */
    public static void main(String[] args) throws Exception {
        start(args).join();
    }

    /**
     * Returns the started server without waiting, so the caller can stop or join it.
     */
    public static Server start(String[] args) throws Exception {
        return EmbeddedWebApp.start("watchdog", "8095", RunWatchdog.class, "The watchdog", args);
    }
}
