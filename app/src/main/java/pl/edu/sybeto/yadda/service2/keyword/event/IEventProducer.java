/*
 * Delivers events to the listeners registered with it.
 */
package pl.edu.sybeto.yadda.service2.keyword.event;

import java.util.List;

/**
 * Delivers events to the registered listeners.
 */
public interface IEventProducer {

    void sendEvent(IGenericEvent event);

    void addEventListener(IEventListener listener);

    void removeEventListener(IEventListener listener);

    /**
     * Sets the listener list as a whole.
     */
    void setEventListeners(List<IEventListener> listeners);
}
