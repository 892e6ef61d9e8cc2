package pl.edu.sybeto.yadda.desklight.ui.task;

/**
 * Runs tasks one after another; stops at the first that does not finish and takes over its
 * status and failure reason.
 */
public class CombinedTask extends AbstractTask {

    private final Task[] tasks;
    private volatile Task current;

    public CombinedTask(Task... tasks) {
        // An empty array ends at once with the status FINISHED.
        this.tasks = tasks;
    }

    @Override
    protected void doJob() throws Exception {
        for (Task t : tasks) {
            // Set before run so that abort and canAbort reach the running step. After the last
            // task it keeps pointing to that task.
            current = t;
            t.run();
            if (t.getStatus() != Status.FINISHED) {
                setFailureReason(t.getFailureReason());
                // Any status other than FINISHED or ABORTED, NOT_STARTED included, becomes FAILED.
                setStatus(t.getStatus() == Status.ABORTED ? Status.ABORTED : Status.FAILED);
                return;
            }
        }
    }

    /** Abortable when the task running now is. */
    @Override
    public boolean canAbort() {
        Task t = current;
        return t != null && t.canAbort();
    }

    @Override
    public void abort() {
        Task t = current;
        if (t != null) {
            t.abort();
        }
    }

    @Override
    public String getProgressString() {
        Task t = current;
        return t == null ? null : t.getProgressString();
    }
}
