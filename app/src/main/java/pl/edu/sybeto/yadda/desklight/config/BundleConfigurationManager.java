package pl.edu.sybeto.yadda.desklight.config;

import java.util.Properties;

/**
 * Keeps the settings (a properties bundle) of the selected repository configuration.
 */
public interface BundleConfigurationManager {

    /** @return a copy of the settings */
    Properties getConfiguration();

    /** Replaces the settings and writes them to the user's configuration. */
    void storeConfiguration(Properties configuration) throws ConfigException;
}
