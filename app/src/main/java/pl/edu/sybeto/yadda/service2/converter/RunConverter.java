package pl.edu.sybeto.yadda.service2.converter;

import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.common.utils.EmbeddedWebApp;

/**
 * Runs the converter web application embedded in a jetty: http://localhost:8092/converter
 * (convert, data, formats). Arguments: [port [webapp folder]]; settings are system properties:
 * converter.host (localhost), converter.port (8092), converter.webapp (this package's "webapp"
 * resource folder), converter.storage.dir (where async results are kept; java.io.tmpdir).
 */
public class RunConverter {

    public static void main(String[] args) throws Exception {
        // start returns while the server is running. join keeps the process alive until the server
        // stops.
        start(args).join();
    }

    public static Server start(String[] args) throws Exception {
        // "converter" names the webapp and its properties, and "8092" is the default port.
        return EmbeddedWebApp.start("converter", "8092", RunConverter.class, "The converter", args);
    }
}
