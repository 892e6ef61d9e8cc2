/*
 * Base for events that report one stage of a longer operation, fixed when the event is built.
 */
package pl.edu.sybeto.yadda.service2.keyword.event;

/**
 * Event reporting a stage of a longer operation.
 */
public abstract class AbstractStatefulEvent implements IGenericEvent {

    private static final long serialVersionUID = 1L;

    public enum State {
        NEW, STARTED, ONGOING, FINISHED, STOPPED
    }

    /**
     * Cannot change after construction, so each new stage needs a new event.
     */
    private final State state;

    protected AbstractStatefulEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
