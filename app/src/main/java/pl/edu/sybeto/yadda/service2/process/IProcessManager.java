package pl.edu.sybeto.yadda.service2.process;

import java.util.Collection;

/**
 * Process service: the processors it defines and the runs it holds.
 */
public interface IProcessManager {

    /** The processor with this id, null when there is none. */
    Processor<?> processor(String id);

    /**
     * The runs the service holds at the time of the call.
     */
    Collection<Process> processes();
}
