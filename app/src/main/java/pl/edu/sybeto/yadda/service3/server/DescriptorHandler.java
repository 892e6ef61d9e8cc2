/*
 * Builds a repository descriptor from the configured maps and writes it as XML in answer to an
 * HTTP request. getDescriptor copies the descriptions, features and properties that are set, then
 * asks each other DescriptorHandler bean of the Spring context to add its services, and adds this
 * handler's own services last. Every service, including those of the other beans, gets an address
 * under this handler's baseUrl. The setters are filled by bean configuration before any request,
 * and the context arrives through ApplicationContextAware.
 */
package pl.edu.sybeto.yadda.service3.server;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.HttpRequestHandler;

import pl.edu.sybeto.yadda.service2.EndpointReference;
import pl.edu.sybeto.yadda.service2.discover.HttpInvokerEndpointResolver;
import pl.edu.sybeto.yadda.service2.discover.RepositoryDescriptor;
import pl.edu.sybeto.yadda.service2.discover.xml.RepositoryDescriptorExporter;

/**
 * Serves the repository descriptor (descriptions, features such as "secured", properties): for
 * each service (name to interface) its HTTP invoker address under baseUrl and, when given, the client facade the discoverer wraps around it. The
 * services and facades of the other DescriptorHandler beans of the context (e.g. of a module's
 * context imported when present) are served too.
 */
public class DescriptorHandler implements HttpRequestHandler, ApplicationContextAware {

    /**
     * Prefix of every service address; the other handlers' services are placed under this value
     * too, not under their own.
     */
    private String baseUrl;
    private Map<String, String> descriptions;
    private Map<String, Boolean> features;
    private Map<String, String> properties;
    /**
     * Service name to interface name; must be set before a descriptor is built, because
     * addServices walks it directly.
     */
    private Map<String, String> services;
    /**
     * Optional map from service name to facade class name; a service without an entry gets no
     * facade parameter.
     */
    private Map<String, String> facades;
    private ApplicationContext context;

    public RepositoryDescriptor getDescriptor() {
        RepositoryDescriptor descriptor = new RepositoryDescriptor();
        if (descriptions != null) {
            descriptor.getDescription().putAll(descriptions);
        }
        if (features != null) {
            descriptor.getFeatures().putAll(features);
        }
        if (properties != null) {
            descriptor.getProperties().putAll(properties);
        }
        if (context != null) {
            // getBeansOfType returns this bean as well, so it is skipped here and added after the
            // loop; its entries then replace any same-named service of another handler, since put
            // keeps the last value.
            for (DescriptorHandler part : context.getBeansOfType(DescriptorHandler.class).values()) {
                if (part != this) {
                    part.addServices(descriptor, baseUrl);
                }
            }
        }
        addServices(descriptor, baseUrl);
        return descriptor;
    }

    private void addServices(RepositoryDescriptor descriptor, String baseUrl) {
        for (Map.Entry<String, String> service : services.entrySet()) {
            EndpointReference reference = new EndpointReference();
            // For example, a baseUrl B and the service name storage give the address B/storage.
            reference.setAddress(URI.create(baseUrl + "/" + service.getKey()));
            reference.setPortType(service.getValue());
            if (facades != null && facades.containsKey(service.getKey())) {
                reference.getParameters().put(HttpInvokerEndpointResolver.FACADE_PARAMETER, facades.get(service.getKey()));
            }
            descriptor.getServices().put(service.getKey(), reference);
        }
    }

    public void handleRequest(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The content type and charset are set before getWriter, because the servlet API ignores a
        // charset set after the writer is obtained.
        response.setContentType("text/xml; charset=UTF-8");
        response.getWriter().write(new RepositoryDescriptorExporter().export(getDescriptor()));
    }

    public void setApplicationContext(ApplicationContext context) {
        this.context = context;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setDescriptions(Map<String, String> descriptions) {
        this.descriptions = descriptions;
    }

    public void setFeatures(Map<String, Boolean> features) {
        this.features = features;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setServices(Map<String, String> services) {
        this.services = services;
    }

    public void setFacades(Map<String, String> facades) {
        this.facades = facades;
    }
}
