package pl.edu.sybeto.yadda.ui;

import ch.qos.logback.access.jetty.RequestLogImpl;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.handler.RequestLogHandler;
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
				        "http://repo-host.example:9980/psjd-repo/descriptor",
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
	private static Server createServer(int port) {
		Server server = new Server();
		SocketConnector connector = new SocketConnector();
		connector.setPort(port);
		server.setConnectors(new Connector[] {connector});
		return server;
	}
	
	private static WebAppContext prepareContext(Server server, YaddaRunConfiguration env) {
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
		context.getInitParams().put("yaddaweb.mail.hostIP", "poczta.o2.pl");
		context.getInitParams().put("yaddaweb.mail.hostPort", "587");
		context.getInitParams().put("yaddaweb.mail.fromEmailAddress", "mailuser@mail.example");
		// Must match the port and context path set above, 8090 and /yaddaweb, or links built from
		// it will not resolve.
		context.getInitParams().put("yaddaweb.applicationRootUrl","http://localhost:8090/yaddaweb");

		// ResourceCollection supports multiple locations as target overlay
		ResourceCollection resources = new ResourceCollection(new String[] {"src/web"});
		context.setBaseResource(resources);
		
		return context;
	}

	private static RequestLogHandler prepareRequestLogHandler() {
		RequestLogHandler rlh = new RequestLogHandler();
		rlh.setRequestLog(new RequestLogImpl());
		return rlh;
	}
	

}
