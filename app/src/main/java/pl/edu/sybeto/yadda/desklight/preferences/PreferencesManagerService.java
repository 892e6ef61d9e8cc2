package pl.edu.sybeto.yadda.desklight.preferences;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;

/**
 * Gives the user's preferences and the repository's configuration service they are kept with.
 */
public interface PreferencesManagerService {

    /**
     * Unset fields of the returned preferences are null or false.
     */
    Preferences getPreferences();

    ConfigurationService getConfigurationService();
}
