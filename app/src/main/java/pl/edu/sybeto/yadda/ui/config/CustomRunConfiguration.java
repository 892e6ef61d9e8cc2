/*
 * Holds a caller-supplied repository descriptor address and configuration location as a run
 * configuration outside the predefined environment list.
 */
package pl.edu.sybeto.yadda.ui.config;

/**
 * @see YaddaEnvironment
 */
public class CustomRunConfiguration implements YaddaRunConfiguration {

    private final String repositoryDescriptor;
    private final String applicationConfiguration;

    /**
     * Values are returned unchanged; no descriptor suffix or classpath prefix is added here.
     */
    public CustomRunConfiguration(String repositoryDescriptor, String applicationConfiguration) {
        this.repositoryDescriptor = repositoryDescriptor;
        this.applicationConfiguration = applicationConfiguration;
    }

    @Override
    public String getRepositoryDescriptor() {
        return repositoryDescriptor;
    }

    @Override
    public String getApplicationConfiguration() {
        return applicationConfiguration;
    }


}
