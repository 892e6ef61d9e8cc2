package pl.edu.sybeto.yadda.desklight.config;

/**
 * Thrown when a DeskLight configuration (e.g. a repository service descriptor) cannot be read or
 * applied.
 */
public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause for logging and stack traces.
     */
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
