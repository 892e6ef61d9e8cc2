package pl.edu.sybeto.yadda.service2.keyword.facade;

import pl.edu.sybeto.yadda.service2.keyword.event.IEventListener;

/**
 * Keyword facade that tells listeners about the loading and synchronization of its service.
 */
public interface INotifiableKeywordFacade extends IKeywordFacade {

    /**
     * Listeners are told of every event the facade's service sends.
     */
    void addEventListener(IEventListener listener);

    void removeEventListener(IEventListener listener);
}
