package pl.edu.sybeto.yadda.services.configuration;

/**
 * Thrown when a configuration parameter cannot be read or stored.
 */
public class ConfigurationServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConfigurationServiceException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure, such as an IOException reading stored values, as the cause.
     */
    public ConfigurationServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
