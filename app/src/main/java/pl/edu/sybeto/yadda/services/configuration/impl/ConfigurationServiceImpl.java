/*
 * Resolves each parameter by asking the active dynamic providers in the order their slots were
 * first activated, and falls back to the static Properties when none of them returns a value.
 * getParameters builds on getParameter and splits the resolved text into a list. Providers live in
 * a synchronized map keyed by slot, so slots can be activated and deactivated while lookups run.
 */
package pl.edu.sybeto.yadda.services.configuration.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.services.configuration.DynamicConfigProvider;

/**
 * Configuration service over static parameters (set from the application context) and the
 * dynamic providers activated in named slots. A value found in an active provider wins; a
 * multi-valued parameter is written as values separated by commas.
 */
public class ConfigurationServiceImpl implements ConfigurationService {

    private Properties parameters = new Properties();

    /**
     * LinkedHashMap order decides which provider is asked first; putting a provider into a slot
     * that is already present keeps that slot's original position.
     */
    private final Map<String, DynamicConfigProvider> providers =
            Collections.synchronizedMap(new LinkedHashMap<String, DynamicConfigProvider>());

    public void setParameters(Properties parameters) {
        this.parameters = parameters;
    }

    public String getParameter(String name) throws ConfigurationServiceException {
        List<DynamicConfigProvider> active;
        // Iterating a synchronized map's view needs the map's own lock, so the values are copied
        // under it. The providers are then called outside the lock, and a concurrent activate or
        // deactivate cannot break the loop.
        synchronized (providers) {
            active = new ArrayList<DynamicConfigProvider>(providers.values());
        }
        for (DynamicConfigProvider provider : active) {
            String value = provider.getValue(name);
            if (value != null) {
                return value;
            }
        }
        return parameters.getProperty(name);
    }

    public List<String> getParameters(String name) throws ConfigurationServiceException {
        List<String> result = new ArrayList<String>();
        String value = getParameter(name);
        if (value != null) {
            // Blank items are dropped and the rest are trimmed, so " a, ,b," gives [a, b]; a
            // missing parameter gives an empty list, not null.
            for (String item : value.split(",")) {
                if (item.trim().length() > 0) {
                    result.add(item.trim());
                }
            }
        }
        return result;
    }

    public void activateProvider(String slot, DynamicConfigProvider provider) throws ConfigurationServiceException {
        if (provider == null) {
            // Rejecting null here keeps getParameter from ever calling a null provider.
            throw new ConfigurationServiceException("No provider given for slot " + slot);
        }
        providers.put(slot, provider);
    }

    public void deactivateProvider(String slot) throws ConfigurationServiceException {
        // Removing a slot that was never activated does nothing.
        providers.remove(slot);
    }
}
