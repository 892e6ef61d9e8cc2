/*
 * Mutable harvest counters: the start time is taken at construction, the count is raised by the
 * increment methods or set directly, and the end time stays null until set, which toString reports
 * as not finished.
 */
package pl.edu.sybeto.yadda.process.harvester.impl;

import java.util.Date;

import pl.edu.sybeto.yadda.process.harvester.IHarvestStats;

public class HarvestStats implements IHarvestStats {

    private static final long serialVersionUID = -4897581515288634640L;

    /**
     * Neither constructor sets id, so it stays null until setId.
     */
    private String id;

    private long processedCount = 0;

    private Date startTime = null;

    private Date endTime = null;

    public HarvestStats() {
        startTime = new Date(System.currentTimeMillis());
    }

    /**
     * Copies the count and both dates but not id; the Date references are shared with the source,
     * not cloned.
     */
    public HarvestStats(HarvestStats stats) {
        this.processedCount = stats.processedCount;
        this.startTime = stats.startTime;
        this.endTime = stats.endTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public long getProcessedCount() {
        return processedCount;
    }

    public void setProcessedCount(long processedCount) {
        this.processedCount = processedCount;
    }

    public void incrementCount() {
        processedCount++;
    }

    public void incrementCount(long change) {
        processedCount += change;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // While endTime is null, duration is measured against the current clock, so a run started
        // 1000 ms ago prints "duration: 1000ms"; startTime must be non-null here.
        return new StringBuilder().append("Processed count: ").append(processedCount).append(", duration: ")
                .append((endTime == null ? System.currentTimeMillis() : endTime.getTime()) - startTime.getTime())
                .append("ms, finished: ")
                .append(endTime == null ? "not finished yet" : "finished at " + endTime).toString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
