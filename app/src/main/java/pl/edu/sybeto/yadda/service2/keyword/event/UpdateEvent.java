/*
 * Reports that a synchronization with the server changed a keyword object, giving the object's id
 * and whether it was created, modified or deleted.
 */
package pl.edu.sybeto.yadda.service2.keyword.event;

import pl.edu.sybeto.yadda.service2.keyword.changelog.ChangeLogEntry.OperationType;

/**
 * A keyword object changed by a synchronization with the server.
 */
public class UpdateEvent implements IGenericEvent {

    private static final long serialVersionUID = 1L;

    private final String objectId;
    /**
     * Reuses the changelog's operation kinds, so listeners see the same CREATED, MODIFIED or
     * DELETED value as the changelog entry.
     */
    private final OperationType operationType;

    public UpdateEvent(String objectId, OperationType operationType) {
        this.objectId = objectId;
        this.operationType = operationType;
    }

    @Override
    public EventType getEventType() {
        // Fixed for this class, so listeners can tell it apart from the stage events by type.
        return EventType.UPDATE_EVENT;
    }

    public String getObjectId() {
        return objectId;
    }

    public OperationType getOperationType() {
        return operationType;
    }
}
