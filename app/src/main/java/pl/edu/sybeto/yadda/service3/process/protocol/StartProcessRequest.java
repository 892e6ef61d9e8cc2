/*
 * Request to start the named process with extra parameters. FeedProcessRequest extends it to pass
 * input items as well.
 */
package pl.edu.sybeto.yadda.service3.process.protocol;

import java.io.Serializable;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Starts the process of the given name with the extra parameters.
 */
public class StartProcessRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private final String processName;
    /**
     * Held as given, so later changes to the caller's map are seen by this request.
     */
    private final Map<String, Serializable> auxParams;

    public StartProcessRequest(String processName, Map<String, Serializable> auxParams) {
        this.processName = processName;
        this.auxParams = auxParams;
    }

    public String getProcessName() {
        return processName;
    }

    public Map<String, Serializable> getAuxParams() {
        return auxParams;
    }
}
