/*
 * Reads a repository descriptor from a URL when the bean starts and keeps its exported XML text,
 * so a later re-read can be compared against it. Connected service objects are served from a
 * per-name cache that sits in front of the superclass lookup. afterPropertiesSet must run before
 * getService, getProperties or isSecured, because all of them read the descriptor it sets. The
 * authentication manager and the session service are each looked up once through getService unless
 * a setter supplied them. destroy empties the cache and drops both, so the next call connects
 * again.
 */
package pl.edu.sybeto.yadda.remoting.discover;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.UrlResource;

import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.service2.discover.HttpInvokerEndpointResolver;
import pl.edu.sybeto.yadda.service2.discover.IEndpointResolver;
import pl.edu.sybeto.yadda.service2.discover.RepositoryDescriptor;
import pl.edu.sybeto.yadda.service2.discover.SimpleServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.discover.xml.RepositoryDescriptorExporter;
import pl.edu.sybeto.yadda.service2.discover.xml.RepositoryDescriptorImporter;
import pl.edu.sybeto.yadda.service2.usersession.ISessionService;

/**
 * Finds the services of a repository from its descriptor, read from descriptorUrl. Each service
 * is connected once and then reused. A repository whose descriptor sets the feature "secured"
 * is used after logging in through its authentication manager (the service
 * "authenticationManager" unless one is set); its session service is the service "session".
 */
public class ServiceDiscoverer extends SimpleServiceDiscoverer implements InitializingBean, DisposableBean {

    public static final String FEATURE_SECURED = "secured";
    public static final String AUTHENTICATION_MANAGER_SERVICE = "authenticationManager";
    public static final String SESSION_SERVICE = "session";

    /** The descriptor names no service of this name. */
    public static class ServiceNotDefinedException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public ServiceNotDefinedException(String message) {
            super(message);
        }
    }

    /** The service is named, but connecting to it failed. */
    public static class ObjectForServiceNotCreatedProparly extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public ObjectForServiceNotCreatedProparly(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Must be set before afterPropertiesSet. It is turned into a UrlResource again on every read,
     * so isDescriptorUpdated fetches the current content at this URL.
     */
    private String descriptorUrl;
    /**
     * The exported text of the descriptor read at start. Descriptors are compared in this exported
     * form rather than as objects, so two reads count as equal when their exports are the same
     * string.
     */
    private String loadedDescriptor;
    /**
     * Connected services keyed by service name. Access goes through the synchronized getService
     * and destroy, which share the instance lock.
     */
    private final Map<String, Object> services = new HashMap<String, Object>();
    private IAuthenticationManager authenticationManager;
    private ISessionService sessionService;

    public void setDescriptorUrl(String descriptorUrl) {
        this.descriptorUrl = descriptorUrl;
    }

    /**
     * The order matters: the descriptor must be stored before it is exported, because the export
     * reads it back through getRepositoryDescriptor. The default resolver list is built only when
     * none was injected, so a configured list is kept as is, even an empty one.
     */
    public void afterPropertiesSet() throws Exception {
        setRepositoryDescriptor(readDescriptor());
        loadedDescriptor = new RepositoryDescriptorExporter().export(getRepositoryDescriptor());
        if (getEndpointResolvers() == null) {
            List<IEndpointResolver> resolvers = new ArrayList<IEndpointResolver>();
            resolvers.add(new HttpInvokerEndpointResolver());
            setEndpointResolvers(resolvers);
        }
    }

    protected RepositoryDescriptor readDescriptor() throws Exception {
        return (RepositoryDescriptor) new RepositoryDescriptorImporter(new UrlResource(descriptorUrl)).getObject();
    }

    /** True when the descriptor at descriptorUrl is no longer the one read at start. */
    public boolean isDescriptorUpdated() throws Exception {
        // Each call fetches and parses the descriptor again. A failed fetch propagates as an
        // exception rather than returning false.
        return !new RepositoryDescriptorExporter().export(readDescriptor()).equals(loadedDescriptor);
    }

    @Override
    public synchronized Object getService(String serviceName) {
        Object service = services.get(serviceName);
        // On a miss the name is checked against the descriptor first, so an unknown name fails
        // with ServiceNotDefinedException before any connection is attempted.
        if (service == null) {
            if (!getRepositoryDescriptor().getServices().containsKey(serviceName)) {
                throw new ServiceNotDefinedException("Service " + serviceName + " not found in the repository");
            }
            // Only RuntimeExceptions from the superclass lookup are wrapped. Nothing is cached on
            // failure, so the next call for the same name tries to connect again.
            try {
                service = super.getService(serviceName);
            } catch (RuntimeException e) {
                throw new ObjectForServiceNotCreatedProparly("Cannot connect to service " + serviceName, e);
            }
            services.put(serviceName, service);
        }
        return service;
    }

    public Map<String, String> getProperties() {
        return getRepositoryDescriptor().getProperties();
    }

    public boolean isSecured() {
        // Only a Boolean TRUE counts as secured; a missing feature, or a value of any other type
        // such as the string "true", gives false.
        return Boolean.TRUE.equals(getRepositoryDescriptor().getFeatures().get(FEATURE_SECURED));
    }

    /**
     * A manager supplied through the setter is returned without any lookup. Otherwise the first
     * call resolves the "authenticationManager" service and keeps it in this field.
     */
    public IAuthenticationManager getAuthenticationManager() {
        if (authenticationManager == null) {
            authenticationManager = (IAuthenticationManager) getService(AUTHENTICATION_MANAGER_SERVICE);
        }
        return authenticationManager;
    }

    public void setAuthenticationManager(IAuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    public ISessionService getSessionService() {
        if (sessionService == null) {
            sessionService = (ISessionService) getService(SESSION_SERVICE);
        }
        return sessionService;
    }

    public void setSessionService(ISessionService sessionService) {
        this.sessionService = sessionService;
    }

    /**
     * This also drops a manager or session service that was supplied through a setter, so after
     * destroy both getters fall back to looking them up as services.
     */
    public synchronized void destroy() {
        services.clear();
        authenticationManager = null;
        sessionService = null;
    }
}
