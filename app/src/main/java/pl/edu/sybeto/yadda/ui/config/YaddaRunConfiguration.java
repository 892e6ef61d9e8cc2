package pl.edu.sybeto.yadda.ui.config;

/**
 * Implementations return complete values; callers add no prefix or suffix.
 */
public interface YaddaRunConfiguration {

    /**
     * @return The address (URL) from which the repository descriptor is fetched.
     */
    public String getRepositoryDescriptor();

    /**
     * @return Location of the context configuration XML
     */
    public String getApplicationConfiguration();

}
