package pl.edu.sybeto.yadda.ui;

import ch.qos.logback.access.jetty.RequestLogImpl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.handler.RequestLogHandler;
import org.mortbay.jetty.webapp.WebAppClassLoader;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.resource.ResourceCollection;

import pl.edu.sybeto.yadda.ui.config.CustomRunConfiguration;
import pl.edu.sybeto.yadda.ui.config.YaddaRunConfiguration;

/**
 * Runs the web application embedded in a jetty on port 8090,
 * using the configuration set classpath:configuration-sets/application-only-psjd.xml.
 */
public class RunYaddaweb {

	public static void main(String[] args) throws Exception {
		int port = 8090;

		Server server = createServer(port);
		WebAppContext context = prepareContext(server,
				new CustomRunConfiguration(
				        System.getProperty("yaddaweb.descriptor", "http://repo-host.example:9980/psjd-repo/descriptor"),
				        "classpath:configuration-sets/application-only-psjd.xml"
				        )
				);

		// The request log handler is added before the web application so requests pass through it
		// first.
		server.addHandler(prepareRequestLogHandler());
		server.addHandler(context);

		server.start();
		server.join();
	}
	
	/**
	 * A single blocking socket connector; no other ports are opened.
	 */
	static Server createServer(int port) {
		Server server = new Server();
		SocketConnector connector = new SocketConnector();
		connector.setPort(port);
		server.setConnectors(new Connector[] {connector});
		return server;
	}
	
	static WebAppContext prepareContext(Server server, YaddaRunConfiguration env) throws IOException {
		WebAppContext context = new WebAppContext();
		context.setServer(server);
		
		// The descriptor and application configuration come from the run configuration; the other
		// init parameters are fixed here.
		context.getInitParams().put("descriptorLocation", env.getRepositoryDescriptor());
		context.getInitParams().put("yaddaweb.application-configuration", env.getApplicationConfiguration());
		context.getInitParams().put("user.data.provider", "aas");
		context.setContextPath("/yaddaweb");
		
		context.getInitParams().put("buildNumber", "devel");
		context.getInitParams().put("project.name", "Yaddaweb");
		context.getInitParams().put("project.version", "-");

		context.getInitParams().put("yaddaweb.mail.hostLogin", "mailuser");
		context.getInitParams().put("yaddaweb.mail.hostPass", "CHANGE_ME");
		// -Dyaddaweb.mail.host=localhost -Dyaddaweb.mail.port=6666 point the mail at RunDumbster
		context.getInitParams().put("yaddaweb.mail.hostIP", System.getProperty("yaddaweb.mail.host", "poczta.o2.pl"));
		context.getInitParams().put("yaddaweb.mail.hostPort", System.getProperty("yaddaweb.mail.port", "587"));
		context.getInitParams().put("yaddaweb.mail.fromEmailAddress", "mailuser@mail.example");
		// Must match the port and context path set above, 8090 and /yaddaweb, or links built from
		// it will not resolve.
		context.getInitParams().put("yaddaweb.applicationRootUrl","http://localhost:8090/yaddaweb");

		// ResourceCollection supports multiple locations as target overlay
		// the webapp folder, relative to where it runs unless -Dyaddaweb.web says otherwise
		ResourceCollection resources = new ResourceCollection(new String[] {System.getProperty("yaddaweb.web", "src/web")});
		context.setBaseResource(resources);

		// Jasper finds the tag libraries (JSF, Tomahawk, JSTL) only in the jars of URL class loaders,
		// which the application class loader is not since Java 9: one over the class path goes between.
		List<URL> classPath = new ArrayList<URL>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			classPath.add(new File(entry).toURI().toURL());
		}
		context.setClassLoader(new WebAppClassLoader(
				new URLClassLoader(classPath.toArray(new URL[classPath.size()]), RunYaddaweb.class.getClassLoader()), context));
		
		return context;
	}

	private static RequestLogHandler prepareRequestLogHandler() {
		RequestLogHandler rlh = new RequestLogHandler();
		rlh.setRequestLog(new RequestLogImpl());
		return rlh;
	}
	

}
