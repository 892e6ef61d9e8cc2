package pl.edu.sybeto.yadda.desklight.config.discovery;

import pl.edu.sybeto.yadda.desklight.config.ConfigException;

/**
 * Keeps the repository service descriptors DeskLight connects through.
 */
public interface DescriptorManagementService {

    /**
     * Reads the service descriptor at the URL and makes it the repository configuration to
     * connect to.
     */
    void bindToRepository(String descriptorUrl) throws ConfigException;
}
