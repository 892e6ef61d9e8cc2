package pl.edu.sybeto.yadda.service2.keyword;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventListener;

/**
 * A keyword service that tells listeners about its loading and synchronization.
 */
public interface INotifiableKeywordService {

    /**
     * Lets callers check whether the service has finished loading or synchronizing before they
     * read from it.
     */
    ISReadyResponse isReady(GenericRequest request);

    void addEventListener(IEventListener listener);

    void removeEventListener(IEventListener listener);
}
