package pl.edu.sybeto.yadda.service2.keyword.event;

import java.io.Serializable;

/**
 * Event sent by a keyword service to its listeners.
 */
public interface IGenericEvent extends Serializable {

    /**
     * Each event class returns one fixed type, so listeners can switch on it before casting.
     */
    enum EventType {
        BOOTSTRAP_EVENT, SYNCHRONIZATION_EVENT, IMPORT_EVENT, UPDATE_EVENT
    }

    EventType getEventType();
}
