package pl.edu.sybeto.yadda.bean;

import java.util.Map;

/**
 * A bean that can be configured and shut down and tells listeners about it.
 */
public interface ILifeCycleAware {

    /**
     * @return an id under which the listener can be removed, or null
     */
    String addLifeCycleListener(ILifeCycleListener listener);

    void removeLifeCycleListener(ILifeCycleListener listener);

    /**
     * Takes the id returned by addLifeCycleListener.
     */
    void removeLifeCycleListener(String listenerID);

    void removeAllListeners();

    /**
     * Parameters are name-value pairs.
     */
    void configure(Map<String, String> parameters) throws Exception;

    void shutdown() throws Exception;
}
