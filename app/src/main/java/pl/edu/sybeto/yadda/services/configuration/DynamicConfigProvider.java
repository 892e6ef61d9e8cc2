package pl.edu.sybeto.yadda.services.configuration;

/**
 * A source of configuration values that can be activated in the configuration service at run
 * time (for example the preferences of the logged-in user) and that takes changes.
 */
public interface DynamicConfigProvider {

    /** The value of the parameter, or null when this provider does not define it. */
    String getValue(String name) throws ConfigurationServiceException;

    /**
     * In ProfileConfigProvider a null value removes the name, and every change is written back to
     * the profile.
     */
    void setValue(String name, String value) throws ConfigurationServiceException;
}
