/*
 * Response listing processes as BasicProcessStats entries, or carrying an error instead.
 */
package pl.edu.sybeto.yadda.service3.process.protocol;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;

/**
 * The running processes, with their statistics.
 */
public class ListProcessesResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Initialised to an empty list, so a response built from an error returns an empty list, not
     * null. The other constructor replaces it with the given list as it is.
     */
    private List<BasicProcessStats> entries = new ArrayList<BasicProcessStats>();

    public ListProcessesResponse(List<BasicProcessStats> entries) {
        this.entries = entries;
    }

    public ListProcessesResponse(YaddaError error) {
        super(error);
    }

    public List<BasicProcessStats> getEntries() {
        return entries;
    }
}
