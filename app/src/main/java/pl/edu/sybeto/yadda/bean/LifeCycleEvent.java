/*
 * Carries to ILifeCycleListener.handleLifeCycleEvent the event kind and the object that raised it,
 * both set once in the constructor.
 */
package pl.edu.sybeto.yadda.bean;

/**
 * Event a life-cycle aware bean sends to its listeners.
 */
public class LifeCycleEvent {

    public enum EVENT_TYPE {
        /**
         * The sole kind defined.
         */
        CONFIGURE
    }

    private final EVENT_TYPE type;

    private final Object source;

    public LifeCycleEvent(EVENT_TYPE type, Object source) {
        this.type = type;
        this.source = source;
    }

    public EVENT_TYPE getType() {
        return type;
    }

    public Object getSource() {
        return source;
    }
}
