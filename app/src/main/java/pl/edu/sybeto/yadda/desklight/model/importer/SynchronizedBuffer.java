package pl.edu.sybeto.yadda.desklight.model.importer;

import java.util.LinkedList;

/**
 * Bounded buffer between one producer and several consumer threads. {@link #add(Object)} blocks
 * while the buffer is full; {@link #get()} blocks while it is empty and returns null once
 * {@link #setEndOfData()} was called and everything queued has been taken.
 */
public class SynchronizedBuffer {

    private final LinkedList<Object> items = new LinkedList<Object>();
    private final int capacity;
    private boolean endOfData = false;

    /**
     * Capacity must be at least 1; with 0, add waits forever.
     */
    public SynchronizedBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(Object o) throws InterruptedException {
        // The wait sits in a loop because notifyAll wakes producers and consumers alike, so the
        // condition has to be checked again.
        while (items.size() >= capacity) {
            wait();
        }
        items.addLast(o);
        notifyAll();
    }

    public synchronized Object get() throws InterruptedException {
        while (items.isEmpty() && !endOfData) {
            wait();
        }
        // The buffer can only be empty here after setEndOfData.
        if (items.isEmpty()) {
            return null;
        }
        Object o = items.removeFirst();
        notifyAll();
        return o;
    }

    public synchronized void setEndOfData() {
        endOfData = true;
        notifyAll();
    }
}
