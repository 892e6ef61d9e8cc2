package pl.edu.sybeto.yadda.desklight.services;

/**
 * Connects DeskLight to the selected repository and disconnects it.
 */
public interface ServiceInitializer {

    /**
     * Failures in either direction come as ServiceInitializationException, not as repository
     * exceptions.
     */
    void connectToRepository() throws ServiceInitializationException;

    void disconnectRepository() throws ServiceInitializationException;
}
