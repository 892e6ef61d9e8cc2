/*
 * Builds Spring HTTP invoker proxies for http or https endpoints that have a port type. When the
 * "facade" parameter names a class, connect returns a new instance of that class holding the
 * proxy. getEndpointInterface reports that facade class in the same case and the port type
 * otherwise; both methods load classes by name through the thread's context class loader.
 */
package pl.edu.sybeto.yadda.service2.discover;

import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.EndpointReference;

/**
 * Connects to services published over HTTP (Spring HTTP invoker). The port type of the endpoint
 * names the service interface; the parameter "facade", when present, names the client facade
 * class wrapped around the service (an AbstractServiceFacade), which is then what is returned.
 */
public class HttpInvokerEndpointResolver implements IEndpointResolver {

    public static final String FACADE_PARAMETER = "facade";

    public boolean supports(EndpointReference reference) {
        String scheme = reference.getAddress() == null ? null : reference.getAddress().getScheme();
        // A null address or a missing port type means this resolver does not apply.
        return ("http".equals(scheme) || "https".equals(scheme)) && reference.getPortType() != null;
    }

    public Object connect(EndpointReference reference) {
        HttpInvokerProxyFactoryBean factory = new HttpInvokerProxyFactoryBean();
        factory.setServiceInterface(load(reference.getPortType()));
        factory.setServiceUrl(reference.getAddress().toString());
        // Must run before getObject, because the proxy is built here from the interface and URL
        // just set.
        factory.afterPropertiesSet();
        Object service = factory.getObject();
        String facadeClass = reference.getParameters().get(FACADE_PARAMETER);
        if (facadeClass == null) {
            return service;
        }
        try {
            @SuppressWarnings("unchecked")
            AbstractServiceFacade<Object> facade = (AbstractServiceFacade<Object>) load(facadeClass).newInstance();
            facade.setService(service);
            return facade;
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot create facade " + facadeClass, e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot create facade " + facadeClass, e);
        }
    }

    @SuppressWarnings("rawtypes")
    public Class getEndpointInterface(EndpointReference reference) {
        String facadeClass = reference.getParameters().get(FACADE_PARAMETER);
        return load(facadeClass != null ? facadeClass : reference.getPortType());
    }

    private static Class<?> load(String className) {
        try {
            // Initializes the class as it loads; a missing class becomes an IllegalStateException.
            return Class.forName(className, true, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unknown class " + className, e);
        }
    }
}
