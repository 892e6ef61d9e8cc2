package pl.edu.sybeto.yadda.service2.process;

import java.io.Serializable;

import pl.edu.sybeto.yadda.process.IProcessListener;
import pl.edu.sybeto.yadda.process.ProcessingStats;

/**
 * A submitted run of a processor.
 */
public interface Process {

    Serializable getId();

    /**
     * The id of the processor that this run was started from.
     */
    String getProcessorId();

    /** State of the run, e.g. running, finished or cancelled. */
    String getState();

    /** Entry of the run's context, e.g. "PROCESSING_STATS". */
    Serializable getContext(String key);

    /**
     * Notifications about this run go to the listener returned here.
     */
    IProcessListener getListener();

    /** Waits for the run to end and returns its statistics. */
    ProcessingStats get() throws Exception;

    /** Cancels the run and waits until it stops. */
    void cancel();
}
