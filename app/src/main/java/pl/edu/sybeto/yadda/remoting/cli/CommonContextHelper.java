package pl.edu.sybeto.yadda.remoting.cli;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.cli.CommandLine;
import org.opensaml.lite.xacml.ctx.DecisionType;
import org.springframework.context.ConfigurableApplicationContext;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.SecuritySessionImpl;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.aas.AAError;
import pl.edu.sybeto.yadda.service2.user.token.AnonymousToken;
import pl.edu.sybeto.yadda.service2.user.token.IpAwareLoginPasswordToken;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/**
 * What the remote command-line tools share: the client context they load and the login to the
 * repository's authentication service.
 */
public final class CommonContextHelper {

    public static final String PROCESS_MANAGER_FACADE = "processManagerFacade";
    public static final String INDEX_MANAGER_FACADE = "indexManagerFacade";

    /** The client context: the repository services found through ${descriptorLocation}. */
    public static final String DEFAULT_CONTEXT_PATH = "classpath:pl/edu/sybeto/yadda/remoting/cli/cli-context-discovered.xml";

    static final String SECURITY_SESSION = "AasSecuritySession";
    static final String DEFAULT_IP = "127.0.0.1";

    private CommonContextHelper() {
    }

    /** The context given with -t, else the default client context. */
    public static String pickContextPath(CommandLine cli) {
        // A null command line also falls back to the default context.
        return cli != null && cli.hasOption("t") ? cli.getOptionValue("t") : DEFAULT_CONTEXT_PATH;
    }

    /**
     * Logs in to a secured repository of the context: with -u/-pass (-d domain, -i ip) when a
     * login is given, else anonymously from the -i address if allowAnonymousIp. A repository that
     * is not secured needs no login. Returns false (and says why) when the login was refused.
     */
    public static boolean maintainSession(String sessionIdPrefix, CommandLine cli, ConfigurableApplicationContext context,
            boolean allowAnonymousIp) {
        Map<?, ?> discoverers = context.getBeansOfType(ServiceDiscoverer.class);
        if (discoverers.isEmpty()) {
            return true;
        }
        // Only the first discoverer the map yields is used, even when the context holds several.
        ServiceDiscoverer discoverer = (ServiceDiscoverer) discoverers.values().iterator().next();
        if (!discoverer.isSecured()) {
            return true;
        }
        // Without -i the address is 127.0.0.1. The same address goes into the token and into the
        // security session.
        String ip = cli.hasOption("i") ? cli.getOptionValue("i") : DEFAULT_IP;
        SecurityToken token;
        if (cli.hasOption("u")) {
            String domain = cli.getOptionValue("d");
            // An explicit -d wins. Otherwise the domain is the "domain.root" property plus ".dl",
            // so "abc" gives "abc.dl". With neither, the domain stays null.
            if (domain == null && discoverer.getProperties().containsKey("domain.root")) {
                domain = discoverer.getProperties().get("domain.root") + ".dl";
            }
            token = new IpAwareLoginPasswordToken(cli.getOptionValue("u"), cli.getOptionValue("pass"), ip, domain);
        } else if (allowAnonymousIp) {
            token = new AnonymousToken(ip);
        } else {
            System.err.println("The repository is secured: give a login (-u) and a password (-pass)");
            return false;
        }
        // The security session is bound before the login call, and only when the repository offers
        // the session service. Its id is the prefix, a dash and a random UUID.
        if (discoverer.getRepositoryDescriptor().getServices().containsKey(ServiceDiscoverer.SESSION_SERVICE)) {
            discoverer.getSessionService().bind(SECURITY_SESSION,
                    new SecuritySessionImpl(sessionIdPrefix + "-" + UUID.randomUUID(), ip));
        }
        LoginResult result = discoverer.getAuthenticationManager().login(token);
        // Only Permit counts as success. Every other decision ends in false.
        if (result.getDecition() == DecisionType.DECISION.Permit) {
            return true;
        }
        System.err.println("Login refused: " + result.getDecition());
        // The error list may be null, so it is checked before it is printed.
        if (result.getErrors() != null) {
            for (AAError error : result.getErrors()) {
                System.err.println("  " + error);
            }
        }
        return false;
    }
}
