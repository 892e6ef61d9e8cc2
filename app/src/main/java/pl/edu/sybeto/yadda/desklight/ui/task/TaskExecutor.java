package pl.edu.sybeto.yadda.desklight.ui.task;

/**
 * Runs tasks for the user interface while it shows that they are running.
 */
public interface TaskExecutor {

    /**
     * Runs the task in the background while a modal dialog shows its progress (and lets the user
     * abort it when it can be aborted); returns when the task has ended.
     */
    void executeModalProgressTask(Task task);

    /**
     * Runs the task while the user interface is blocked, with a minimal wait indicator.
     *
     * @return true when the task finished, false when it failed or was aborted
     */
    boolean executeModalMinimalTask(Task task);
}
