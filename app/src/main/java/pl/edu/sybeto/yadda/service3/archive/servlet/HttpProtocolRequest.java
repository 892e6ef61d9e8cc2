package pl.edu.sybeto.yadda.service3.archive.servlet;

import pl.edu.sybeto.yadda.service2.archive.IProtocolRequest;

/**
 * Asks the archive to hand out part data over HTTP.
 */
public class HttpProtocolRequest implements IProtocolRequest {

    /**
     * This class has no fields; the request is its type alone.
     */
    private static final long serialVersionUID = 1L;
}
