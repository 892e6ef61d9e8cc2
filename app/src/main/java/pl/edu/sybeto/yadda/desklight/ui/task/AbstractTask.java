package pl.edu.sybeto.yadda.desklight.ui.task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of tasks: runs {@link #doJob()} and keeps the status and the failure reason. A task that
 * sets FAILED or ABORTED itself in doJob keeps that status; an exception after an abort leaves it
 * ABORTED. A task counts its progress against a total; {@link #abort()} sets {@link #cancelled},
 * which abortable jobs check as they go.
 */
public abstract class AbstractTask implements Task {

    protected final Logger log = LoggerFactory.getLogger(getClass());
    /** Set by {@link #abort()}; the job stops when it sees it. */
    protected volatile boolean cancelled;
    /**
     * volatile because these values may be read by another thread while the job runs.
     */
    private volatile int totalCount;
    private volatile int progress;

    private String name;
    private String activityName;
    private volatile Status status = Status.NOT_STARTED;
    private Exception failureReason;

    public AbstractTask() {
    }

    public AbstractTask(String name) {
        this.name = name;
    }

    public AbstractTask(String name, String activityName) {
        this.name = name;
        this.activityName = activityName;
    }

    /** The work of the task. */
    protected abstract void doJob() throws Exception;

    public void run() {
        // Set before doJob so that the check below can detect a status that doJob changed itself.
        setStatus(Status.RUNNING);
        try {
            doJob();
            // Only RUNNING is replaced. A FAILED or ABORTED status set by doJob is kept.
            if (status == Status.RUNNING) {
                setStatus(cancelled ? Status.ABORTED : Status.FINISHED);
            }
        } catch (Exception e) {
            // An exception after abort counts as an abort, and failureReason is not recorded.
            if (cancelled && status == Status.RUNNING) {
                setStatus(Status.ABORTED);
            } else if (status != Status.ABORTED) {
                // If doJob had already set FAILED, its reason is replaced by this exception.
                failureReason = e;
                setStatus(Status.FAILED);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public Status getStatus() {
        return status;
    }

    protected void setStatus(Status status) {
        this.status = status;
    }

    public Exception getFailureReason() {
        return failureReason;
    }

    protected void setFailureReason(Exception failureReason) {
        this.failureReason = failureReason;
    }

    /**
     * Not abortable by default, although abort still sets cancelled.
     */
    public boolean canAbort() {
        return false;
    }

    public void abort() {
        cancelled = true;
    }

    /** @return the number of steps of the job, or 0 when not known */
    public int getTotalCount() {
        return totalCount;
    }

    protected void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** @return the number of steps done */
    public int getProgress() {
        return progress;
    }

    protected void incrementProgress(int steps) {
        // Call this only from the thread running the job. The volatile read and the write are two
        // separate steps.
        progress += steps;
    }

    public String getProgressString() {
        return null;
    }
}
