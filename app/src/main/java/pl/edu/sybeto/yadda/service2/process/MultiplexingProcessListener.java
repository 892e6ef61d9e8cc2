/*
 * Fans each IProcessListener notification out, unchanged, to every listener added, in the order
 * they were added.
 */
package pl.edu.sybeto.yadda.service2.process;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.edu.sybeto.yadda.process.IProcessListener;

/**
 * Passes every notification on to all the listeners added to it.
 */
public class MultiplexingProcessListener implements IProcessListener {

    /**
     * Copy-on-write, so a listener added while a notification is being delivered does not disturb
     * that loop and only gets later notifications. Listeners are never removed.
     */
    private final List<IProcessListener> listeners = new CopyOnWriteArrayList<IProcessListener>();

    public void addProcessListener(IProcessListener listener) {
        // No check for duplicates: a listener added twice is called twice per notification.
        listeners.add(listener);
    }

    @Override
    public void processStarted() {
        // An exception from one listener propagates, and the listeners after it miss that
        // notification.
        for (IProcessListener l : listeners) {
            l.processStarted();
        }
    }

    @Override
    public void processFinished(boolean cancelled) {
        for (IProcessListener l : listeners) {
            l.processFinished(cancelled);
        }
    }

    @Override
    public void sourceInput(double volume) {
        for (IProcessListener l : listeners) {
            l.sourceInput(volume);
        }
    }

    @Override
    public void sinkOutput(double volume) {
        for (IProcessListener l : listeners) {
            l.sinkOutput(volume);
        }
    }

    @Override
    public void propertyChanged(String property, Serializable value) {
        for (IProcessListener l : listeners) {
            l.propertyChanged(property, value);
        }
    }

    @Override
    public void notifyEvent(String operation, String[] args, String resultCode, String result) {
        for (IProcessListener l : listeners) {
            l.notifyEvent(operation, args, resultCode, result);
        }
    }
}
