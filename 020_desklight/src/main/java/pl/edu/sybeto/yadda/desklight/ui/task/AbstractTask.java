package pl.edu.sybeto.yadda.desklight.ui.task;

/**
 * Base of tasks: runs {@link #doJob()} and keeps the status and the failure reason. A task that
 * sets FAILED or ABORTED itself in doJob keeps that status; an exception after an abort leaves it
 * ABORTED.
 */
public abstract class AbstractTask implements Task {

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
        setStatus(Status.RUNNING);
        try {
            doJob();
            if (status == Status.RUNNING) {
                setStatus(Status.FINISHED);
            }
        } catch (Exception e) {
            if (status != Status.ABORTED) {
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

    public boolean canAbort() {
        return false;
    }

    public void abort() {
    }

    public String getProgressString() {
        return null;
    }
}
