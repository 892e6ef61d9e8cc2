package pl.edu.sybeto.yadda.bean;

/**
 * Receives life-cycle events of an ILifeCycleAware bean.
 */
public interface ILifeCycleListener {

    /**
     * Called for each event the bean sends.
     */
    void handleLifeCycleEvent(LifeCycleEvent event);
}
