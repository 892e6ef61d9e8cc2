package pl.edu.sybeto.yadda.service2.archive;

import java.io.InputStream;

import pl.edu.sybeto.yadda.service2.EndpointReference;

/**
 * Reads part data from where an endpoint reference points.
 */
public interface IArchiveClient {

    InputStream getData(EndpointReference reference);

    /**
     * Negotiates a transfer with the source for the named part and returns its data.
     */
    InputStream negotiateAndGet(String partId, IContentSource source);

    boolean supports(EndpointReference reference);
}
