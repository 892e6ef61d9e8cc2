/*
 * Immutable snapshot of one task's progress, current items done out of total, keyed by task id
 * inside ProcessProgress.
 */
package pl.edu.sybeto.yadda.service2.process.progress;

import java.io.Serializable;

/**
 * Progress of one task of a process: items done of the total.
 */
public class TaskProgress implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String taskId;
    private final long current;
    private final long total;

    public TaskProgress(String taskId, long current, long total) {
        this.taskId = taskId;
        // No check keeps current between 0 and total; values are stored as given.
        this.current = current;
        this.total = total;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }
}
