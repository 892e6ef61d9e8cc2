package pl.edu.sybeto.yadda.service2.process;

import java.io.Serializable;
import java.util.Map;

/**
 * A process definition that can be run.
 */
public interface Processor<T> {

    /** A processor that runs with the given context entries. */
    Processor<T> withContextMap(Map<String, Serializable> contextMap);

    /** Starts a run. */
    Process submit();
}
