package pl.edu.sybeto.yadda.service3.process.protocol;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * The id of the process a request started or acted on.
 */
public class ProcessResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * This stays null when the response is built from an error, so check the error before reading
     * the id.
     */
    private String processId;

    public ProcessResponse(String processId) {
        this.processId = processId;
    }

    public ProcessResponse(YaddaError error) {
        super(error);
    }

    public String getProcessId() {
        return processId;
    }
}
