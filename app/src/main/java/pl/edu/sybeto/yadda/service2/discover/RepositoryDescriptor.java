/*
 * Holds what a repository publishes in four maps keyed by name, one of which maps each service
 * name to its EndpointReference.
 */
package pl.edu.sybeto.yadda.service2.discover;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.EndpointReference;

/**
 * What a repository publishes about itself: descriptions, features, properties and the
 * endpoints of its services by name.
 */
public class RepositoryDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All four maps start empty and have no setters. The getters return the live maps, so a
     * descriptor is filled by putting entries into them.
     */
    private Map<String, String> description = new HashMap<String, String>();
    private Map<String, Boolean> features = new HashMap<String, Boolean>();
    private Map<String, String> properties = new HashMap<String, String>();
    private Map<String, EndpointReference> services = new HashMap<String, EndpointReference>();

    public Map<String, String> getDescription() {
        return description;
    }

    public Map<String, Boolean> getFeatures() {
        return features;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public Map<String, EndpointReference> getServices() {
        return services;
    }
}
