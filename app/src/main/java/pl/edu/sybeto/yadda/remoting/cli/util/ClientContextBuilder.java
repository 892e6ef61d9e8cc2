package pl.edu.sybeto.yadda.remoting.cli.util;

import java.util.prefs.Preferences;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import pl.edu.sybeto.yadda.remoting.cli.CommonContextHelper;

/**
 * Utility class that allows for easy creation and setup of {@link ConfigurableApplicationContext}.
 * Spring client context is usually needed in command-line apps to connect with Repo application server. This class
 * uses provided command line parameters to determine at which location spring context file is, stores the
 * descriptor location in user preferences, creates the context and then opens a session.
 */
public class ClientContextBuilder {
    
    private final static Logger log = LoggerFactory.getLogger(ClientContextBuilder.class);
    
    
    private CommandLine commandLine;
    
    private String contextPath;
    
    private String descriptorLocation;
    
    private String sessionIdPrefix = "client";
    
    private boolean allowAnonymousIpAuthentication = true;
    
    /**
     * Set remoting descriptor location. This will be substituted for  ${descriptorLocation} spring property 
     */
    public ClientContextBuilder withDescriptorLocation(String descriptorLocation) {
        this.descriptorLocation = descriptorLocation;
        return this;
    }
    
    /**
     * Specify different default session ID prefix. Defaults to "client"
     */
    public ClientContextBuilder withSessionIdPrefix(String sessionIdPrefix) {
        this.sessionIdPrefix = sessionIdPrefix;
        return this;
    }
    
    /**
     * Set anonymous IP authentication allowed flag. If not set explicitly, default is 'true'
     */
    public ClientContextBuilder withAnonymousIpAuthenticationAllowed(boolean allowAnonymousIpAuthentication) {
        this.allowAnonymousIpAuthentication = allowAnonymousIpAuthentication;
        return this;
    }
    
    /**
     * Set command line explicitly. Options "s" and "t" override the descriptor location and context path.
     */
    public ClientContextBuilder withCommandLine(CommandLine commandLine) {
        this.commandLine = commandLine;
        
        // Values from the command line replace any set earlier. A later withDescriptorLocation
        // call still wins. A null commandLine fails here.
        if (commandLine.hasOption("s")) {
            descriptorLocation = commandLine.getOptionValue("s");
        }
        
        if (commandLine.hasOption("t")) {
            contextPath = commandLine.getOptionValue("t");
        }
        
        return this;

    }
    
    private String contextPath() {
        // A null or empty contextPath falls back to the path picked from the command line.
        return (StringUtils.isNotEmpty(contextPath)) ? contextPath : CommonContextHelper.pickContextPath(commandLine);
    }
    
    
    private ConfigurableApplicationContext createContext() {
        try {
            // The location is stored in user preferences before the context is built.
            // Preferences.put rejects a null value, so an unset location surfaces as
            // ClientInitializationException.
            Preferences.userRoot().put("descriptorLocation", descriptorLocation);
            return new ClassPathXmlApplicationContext(contextPath());
        } catch (Exception e) {
             throw new ClientInitializationException("Initialization error", e);
        }
    }
    
    private void connect(ConfigurableApplicationContext context) {
        boolean success = false;
        try {
            // A false result and a thrown exception both count as a failed connection.
            success = CommonContextHelper.maintainSession(sessionIdPrefix, commandLine, context, allowAnonymousIpAuthentication);
        } catch (Exception e) {
            handleConnectionError(context, e);
        }
        // handleConnectionError always throws, so after an exception this check is never reached.
        if (!success) {
            handleConnectionError(context, null);
        }
    }
    
    /**
     * The context is closed before throwing, so a caller that gets this exception has nothing to
     * close. A cause with message "timeout" gives "Connection to repository failed (timeout)". A
     * null cause adds no suffix.
     */
    private void handleConnectionError(ConfigurableApplicationContext context, Exception cause) {
        safeClose(context);
        String detailedMsg = cause == null ? "" : String.format(" (%s)", cause.getMessage());
        throw new ClientInitializationException("Connection to repository failed" + detailedMsg, cause);
    }
    
    /**
     * Close errors are only logged so they never hide the connection error being thrown.
     */
    private void safeClose(ConfigurableApplicationContext context) {
        try {
            if (context != null) {
                context.close();
            }
        } catch (Exception e) {
            log.warn("Error occurred when closing client context", e);
        }
    }
    
    /**
     * Initialize and prepare context for later use.
     * Remember that you have to close context when you don't need it anymore.
     */
    public ConfigurableApplicationContext buildAndConnect() throws ClientInitializationException {
        // If connecting fails the context is already closed. On success the caller owns it and
        // must close it.
        ConfigurableApplicationContext result = createContext();
        connect(result);
        return result;
    }
    
}
