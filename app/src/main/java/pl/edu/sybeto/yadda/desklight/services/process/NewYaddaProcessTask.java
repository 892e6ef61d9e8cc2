/*
 * Starts a named process on a remote process service and polls its statistics every POLL_INTERVAL
 * milliseconds until it is finished or interrupted. abort asks the service to interrupt the kept
 * id; the next poll then sees the interrupted status and marks the task aborted.
 */
package pl.edu.sybeto.yadda.desklight.services.process;

import java.io.Serializable;
import java.util.Map;

import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.service3.process.ProcessFacade;
import pl.edu.sybeto.yadda.service3.process.stats.BasicProcessStats;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

/**
 * Starts a process on the repository's process service and waits for it to end, polling its
 * statistics. Aborting interrupts the remote process.
 */
public class NewYaddaProcessTask extends AbstractTask {

    /** How often the process statistics are read, in milliseconds. */
    static final long POLL_INTERVAL = 1000;

    private final String processName;
    private final ProcessFacade processFacade;
    private final Map<String, Serializable> context;
    /**
     * Written by doJob and read by abort and getProgressString; volatile makes the latest value
     * visible to whichever thread calls those.
     */
    private volatile String processId;
    private volatile BasicProcessStats lastStats;

    public NewYaddaProcessTask(String processName, ProcessFacade processFacade, Map<String, Serializable> context) {
        this.processName = processName;
        this.processFacade = processFacade;
        this.context = context;
    }

    @Override
    protected void doJob() throws Exception {
        processId = processFacade.start(processName, context);
        while (true) {
            lastStats = processFacade.getBasicStats(processId);
            if (lastStats.getStatus() == StatusType.FINISHED) {
                // A finished process with errors fails the task, e.g. 3 errors gives "finished
                // with 3 error(s)".
                if (lastStats.getErrorsCount() > 0) {
                    throw new IllegalStateException("Process " + processName + " finished with "
                            + lastStats.getErrorsCount() + " error(s)");
                }
                return;
            }
            if (lastStats.getStatus() == StatusType.INTERRUPTED) {
                setStatus(Status.ABORTED);
                return;
            }
            Thread.sleep(POLL_INTERVAL);
        }
    }

    /** @return the id the process service gave the process, or null before it was started */
    public String getProcessId() {
        return processId;
    }

    @Override
    public boolean canAbort() {
        return true;
    }

    @Override
    public void abort() {
        // Before start has returned there is no id, so aborting does nothing and the process goes
        // on.
        if (processId != null) {
            try {
                processFacade.interrupt(processId);
            } catch (Exception e) {
                // A failing interrupt is recorded as the failure reason instead of thrown; the
                // poll loop keeps running.
                setFailureReason(e);
            }
        }
    }

    @Override
    public String getProgressString() {
        // Read once so the null check and the use see the same statistics; it is null before the
        // first poll.
        BasicProcessStats s = lastStats;
        return s == null ? null : s.getPercentageProgress() + "%";
    }
}
