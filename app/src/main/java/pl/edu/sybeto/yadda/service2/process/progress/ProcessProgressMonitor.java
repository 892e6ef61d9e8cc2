package pl.edu.sybeto.yadda.service2.process.progress;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the progress the tasks of a process report; put into a run's context under
 * "ProcessProgressMonitor".
 */
public class ProcessProgressMonitor implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, TaskProgress> tasks = new LinkedHashMap<String, TaskProgress>();

    /** Records the progress of a task and returns the progress of all tasks. */
    public synchronized ProcessProgress taskProgress(String taskId, long current, long total) {
        // A repeated report for the same task replaces its entry but keeps the entry's original
        // place in the order.
        tasks.put(taskId, new TaskProgress(taskId, current, total));
        // The returned progress is a copy, so it does not change with later reports.
        return new ProcessProgress(tasks);
    }
}
