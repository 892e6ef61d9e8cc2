package pl.edu.sybeto.yadda.service2.keyword.event;

/**
 * Stage of the synchronization of a keyword service client with its server.
 */
public class SynchronizationEvent extends AbstractStatefulEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Carries only the stage; the type is always SYNCHRONIZATION_EVENT.
     */
    public SynchronizationEvent(State state) {
        super(state);
    }

    @Override
    public EventType getEventType() {
        return EventType.SYNCHRONIZATION_EVENT;
    }
}
