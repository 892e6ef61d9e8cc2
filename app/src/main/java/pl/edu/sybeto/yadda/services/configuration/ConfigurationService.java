package pl.edu.sybeto.yadda.services.configuration;

import java.util.List;

/**
 * Configuration parameters by name ("search/itemsPerPage"). Values of the active dynamic
 * providers take precedence over the static configuration.
 */
public interface ConfigurationService {

    /**
     * The first active provider that defines the name wins. Otherwise the static value is used, or
     * null in the implementation.
     */
    String getParameter(String name) throws ConfigurationServiceException;

    /** All values of a multi-valued parameter; empty when it is not defined. */
    List<String> getParameters(String name) throws ConfigurationServiceException;

    /**
     * Activating a slot that is already used replaces its provider.
     */
    void activateProvider(String slot, DynamicConfigProvider provider) throws ConfigurationServiceException;

    void deactivateProvider(String slot) throws ConfigurationServiceException;
}
