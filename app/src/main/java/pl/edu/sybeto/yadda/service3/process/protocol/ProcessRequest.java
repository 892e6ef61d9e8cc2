/*
 * Request naming a process by its id; it is the base of the statistics request.
 */
package pl.edu.sybeto.yadda.service3.process.protocol;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Names a running process.
 */
public class ProcessRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final String processId;

    public ProcessRequest(String processId) {
        this.processId = processId;
    }

    public String getProcessId() {
        return processId;
    }
}
