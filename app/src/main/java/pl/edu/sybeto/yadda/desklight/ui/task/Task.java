package pl.edu.sybeto.yadda.desklight.ui.task;

/**
 * A job run by a task executor, possibly in the background with a progress dialog.
 */
public interface Task extends Runnable {

    /** The state of a task. */
    enum Status {
        /**
         * run in AbstractTask moves a task from NOT_STARTED to RUNNING, then to one of the last
         * three.
         */
        NOT_STARTED, RUNNING, FINISHED, FAILED, ABORTED
    }

    String getName();

    Status getStatus();

    /** @return the exception that made the task fail, or null */
    Exception getFailureReason();

    boolean canAbort();

    /** Asks the task to stop; only tasks that {@link #canAbort()} do. */
    void abort();

    /** @return a text on the progress of the task, or null */
    String getProgressString();
}
