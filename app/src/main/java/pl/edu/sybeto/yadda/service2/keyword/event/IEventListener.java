package pl.edu.sybeto.yadda.service2.keyword.event;

/**
 * Receives the events of a keyword service.
 */
public interface IEventListener {

    /**
     * KeywordFacade calls this on the sender's thread; a throw stops delivery to later listeners.
     */
    void notify(IGenericEvent event);
}
