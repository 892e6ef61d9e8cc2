package pl.edu.sybeto.yadda.service3.process.stats;

import java.io.Serializable;

/**
 * Progress of a process: its state, how much is done, when it started and ended (ms) and the
 * counts of its errors (of the processed messages, of the orchestration, other) and warnings.
 */
public class BasicProcessStats implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String processId;
    /**
     * No range check is made here. The value is stored as given.
     */
    private final int percentageProgress;
    /**
     * The array is shared, not copied. Later changes made through the caller's reference or
     * through the getter show up in these stats.
     */
    private final int[] processedCount;
    private final StatusType status;
    private final long startTime;
    private final long endTime;
    /**
     * The three error counts are kept apart: getMsgErrorsCount reports only this one, while
     * getErrorsCount sums all three. SimplifiedErrorAwareProcessStats relies on that difference to
     * rebuild the counts.
     */
    private final int msgErrorsCount;
    private final int orchestrationErrorsCount;
    private final int otherErrorsCount;
    private final int warningsCount;

    public BasicProcessStats(String processId, int percentageProgress, int[] processedCount, StatusType status,
            long startTime, long endTime, int msgErrorsCount, int orchestrationErrorsCount, int otherErrorsCount,
            int warningsCount) {
        this.processId = processId;
        this.percentageProgress = percentageProgress;
        this.processedCount = processedCount;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.msgErrorsCount = msgErrorsCount;
        this.orchestrationErrorsCount = orchestrationErrorsCount;
        this.otherErrorsCount = otherErrorsCount;
        this.warningsCount = warningsCount;
    }

    public String getProcessId() {
        return processId;
    }

    public int getPercentageProgress() {
        return percentageProgress;
    }

    /** Items processed and items known so far. */
    public int[] getProcessedCount() {
        return processedCount;
    }

    public StatusType getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** Errors met while processing the messages (items). */
    public int getMsgErrorsCount() {
        return msgErrorsCount;
    }

    /** All errors: of the messages, of the orchestration and other. */
    public int getErrorsCount() {
        // This is an int sum of three ints, so very large counts wrap around.
        return msgErrorsCount + orchestrationErrorsCount + otherErrorsCount;
    }

    public int getWarningsCount() {
        return warningsCount;
    }
}
