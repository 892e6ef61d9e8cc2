package pl.edu.sybeto.yadda.service2.config;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client view of the configuration parameters of a repository.
 */
public interface ConfigFacade {

    /** The value of the parameter, or null when the repository does not set it. */
    String getConfigurationParameterValue(String name) throws ServiceException;
}
