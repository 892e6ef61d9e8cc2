/*
 * Carries the id that an asynchronous convert call returned, so that getStatus can look the
 * conversion up by it.
 */
package pl.edu.sybeto.yadda.service2.converter;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Names an asynchronous conversion by its id.
 */
public class ProcessIdRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final String processId;

    public ProcessIdRequest(String processId) {
        this.processId = processId;
    }

    public String getProcessId() {
        return processId;
    }
}
