/*
 * Starts an embedded Jetty server on port 8091 that serves the web application at /oai from the
 * source webapp folder, passes it a catalog descriptor URL as an init parameter, and logs each
 * request through Logback access.
 */
package pl.edu.sybeto.yadda.oaiserver;

import ch.qos.logback.access.jetty.RequestLogImpl;

import org.apache.commons.lang.StringUtils;
import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.handler.RequestLogHandler;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.resource.ResourceCollection;

public class RunOaiServer {

	public static void main(String[] args) throws Exception {

		Server server = createServer(8091);
		// A system property of this name overrides the default; an empty value leaves the init
		// parameter unset, because prepareContext skips empty URLs.
		String bwmetaDescriptor = System.getProperty("BwmetaCatalog.descriptor", "http://oai-repo.example:9180/mathbwn-repo/descriptor");
		WebAppContext context = prepareContext(server, bwmetaDescriptor);
		server.addHandler(prepareRequestLogHandler());
		server.addHandler(context);
		server.start();
		// Blocks the main thread until the server stops, which keeps the process alive.
		server.join();

	}

	private static Server createServer(int port) {
		Server server = new Server();
		SocketConnector connector = new SocketConnector();

		connector.setPort(port);

		server.setConnectors(new Connector[] { connector });

		return server;
	}

	private static WebAppContext prepareContext(Server server, String descriptorUrl) {
		WebAppContext context = new WebAppContext();

		context.setServer(server);
		if (StringUtils.isNotEmpty(descriptorUrl)) {
			context.getInitParams().put("BwmetaCatalog.descriptor", descriptorUrl);
		}
		context.setContextPath("/oai");

		// This relative path is resolved against the working directory, so the server must be
		// started from the module root to find the webapp files.
		ResourceCollection resources = new ResourceCollection(new String[] { "src/main/webapp" });
		context.setBaseResource(resources);
		return context;
	}

	private static RequestLogHandler prepareRequestLogHandler() {
		RequestLogHandler rlh = new RequestLogHandler();
		rlh.setRequestLog(new RequestLogImpl());
		return rlh;
	}
}
