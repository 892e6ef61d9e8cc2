package pl.edu.sybeto.yadda.service2.discover;

/**
 * Finds the services of a repository by name.
 */
public interface IServiceDiscoverer {

    Object getService(String serviceName);

    /**
     * The type of what getService returns for the same name.
     */
    @SuppressWarnings("rawtypes")
    Class getServiceType(String serviceName);
}
