package pl.edu.sybeto.yadda.common.utils;

/**
 * Holds a shared object with a count of its users. close() marks the container closed; the object
 * itself is closed (doClose) once no user holds it any more, so a user never sees it closed
 * under its feet.
 *
 * @param <T> type of the held object
 * @param <E> exception thrown when closing it
 */
public abstract class SynchronizedObjectContainer<T, E extends Exception> {

    protected T object;

    /**
     * Acquires not yet released. closing is set by close(), and closed makes doClose run only
     * once.
     */
    private int users = 0;

    private boolean closing = false;

    private boolean closed = false;

    public SynchronizedObjectContainer(T object) {
        this.object = object;
    }

    /**
     * Registers one more user of the object. Each call must be matched by releaseObject.
     */
    public synchronized void acquireObject() {
        // Refused once close() has been called, even while earlier users still hold the object.
        if (closing) {
            throw new IllegalStateException("Container already closed");
        }
        users++;
    }

    public T getObject() {
        return object;
    }

    /**
     * Ends one use; the last user of a closing container closes the object.
     */
    public void releaseObject() throws E {
        synchronized (this) {
            // An unmatched release with no users does not make the count negative.
            if (users > 0) {
                users--;
            }
            if (!closing || users > 0 || closed) {
                return;
            }
            // Set under the lock, so exactly one caller runs doClose. doClose then runs outside
            // the monitor.
            closed = true;
        }
        doClose();
    }

    /**
     * Closes the object now if nobody uses it, else when the last user releases it.
     */
    public void close() throws E {
        synchronized (this) {
            closing = true;
            // A second close() returns here without closing again.
            if (users > 0 || closed) {
                return;
            }
            closed = true;
        }
        doClose();
    }

    /**
     * Closes the held object.
     */
    protected abstract void doClose() throws E;
}
