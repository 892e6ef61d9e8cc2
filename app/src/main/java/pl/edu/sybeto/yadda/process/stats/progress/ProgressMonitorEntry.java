package pl.edu.sybeto.yadda.process.stats.progress;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Progress of one process run: how many items it has to process (0 or less when unknown) and how
 * many it has processed.
 */
public class ProgressMonitorEntry {

    private final String processId;
    /**
     * Atomic so that several threads of one run can update the counts without a lock. It starts at
     * 0, which means the total is unknown.
     */
    private final AtomicInteger totalSize = new AtomicInteger();
    /**
     * The count is not capped at totalSize and can pass it.
     */
    private final AtomicInteger processedCount = new AtomicInteger();

    public ProgressMonitorEntry(String processId) {
        this.processId = processId;
    }

    public String getProcessId() {
        return processId;
    }

    public int getTotalSize() {
        return totalSize.get();
    }

    public void setTotalSize(int totalSize) {
        this.totalSize.set(totalSize);
    }

    public int getProcessedCount() {
        return processedCount.get();
    }

    /** Counts one more processed item and returns the new count. */
    public int incrementProcessedCount() {
        return processedCount.incrementAndGet();
    }
}
