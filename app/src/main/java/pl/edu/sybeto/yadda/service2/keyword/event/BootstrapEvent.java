package pl.edu.sybeto.yadda.service2.keyword.event;

/**
 * Stage of the bootstrap of a keyword service client with its server.
 */
public class BootstrapEvent extends AbstractStatefulEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Carries only the stage; the type is fixed to BOOTSTRAP_EVENT.
     */
    public BootstrapEvent(State state) {
        super(state);
    }

    @Override
    public EventType getEventType() {
        return EventType.BOOTSTRAP_EVENT;
    }
}
