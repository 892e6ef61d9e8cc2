package pl.edu.sybeto.yadda.service3.process.protocol;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * The ids of the running processes.
 */
public class ListProcessesResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private List<String> processIds = new ArrayList<String>();

    public ListProcessesResponse(List<String> processIds) {
        this.processIds = processIds;
    }

    public ListProcessesResponse(YaddaError error) {
        super(error);
    }

    public List<String> getProcessIds() {
        return processIds;
    }
}
