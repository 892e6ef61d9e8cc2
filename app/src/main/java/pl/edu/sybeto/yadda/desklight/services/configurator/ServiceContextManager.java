package pl.edu.sybeto.yadda.desklight.services.configurator;

import java.io.IOException;
import java.util.List;

import pl.edu.sybeto.yadda.desklight.config.BundleConfigurationManager;

/**
 * Keeps the repository configurations DeskLight can connect to, the selected one and the state
 * of the connection to it.
 */
public interface ServiceContextManager {

    /** The state of the connection to the repository. */
    enum State {
        /**
         * A connection moves from STOPPED through STARTING to STARTED.
         */
        STOPPED, STARTING, STARTED
    }

    State getState();

    /** @return the names of the known repository configurations */
    List<String> getServiceConfigNames();

    String getSelectedServiceConfiguration();

    void setSelectedServiceConfiguration(String name);

    /**
     * This is asked by name, so pass the names returned by getServiceConfigNames.
     */
    boolean isConfigurationValid(String name);

    /** @return a text saying what is wrong with the configuration, or null */
    String getConfigurationStatusDescription(String name);

    /** Writes the configurations to the user's settings. */
    void storeConfig() throws IOException;

    /** @return the settings of the selected configuration */
    BundleConfigurationManager getBundleConfigurationManager();
}
