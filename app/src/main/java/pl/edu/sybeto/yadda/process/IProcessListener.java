package pl.edu.sybeto.yadda.process;

import java.io.Serializable;

/**
 * Follows a process run: start and end, the volume read from its source and written to its sink,
 * changes of its properties and the operations it performs.
 */
public interface IProcessListener {

    void processStarted();

    /**
     * Called once at the end of a run; the flag tells a cancelled run from one that ran to the
     * end.
     */
    void processFinished(boolean cancelled);

    void sourceInput(double volume);

    void sinkOutput(double volume);

    void propertyChanged(String property, Serializable value);

    void notifyEvent(String operation, String[] args, String resultCode, String result);
}
