package pl.edu.sybeto.yadda.ui.view;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the portal's features (e.g. "features.license"), given in the Spring configuration.
 */
public class SystemConfiguration {

    private Map<String, String> settings = new HashMap<String, String>();

    public void setSettings(Map<String, String> settings) {
        // Replaces the whole map; a null map makes both getters throw.
        this.settings = settings;
    }

    /**
     * @return the setting, or null when not set
     */
    public String getAsString(String key) {
        return settings.get(key);
    }

    /**
     * @return true when the setting is "true" (in any case)
     */
    public boolean getAsBoolean(String key) {
        // A missing key or any value other than "true" gives false, "yes" and "1" included.
        return Boolean.parseBoolean(settings.get(key));
    }
}
