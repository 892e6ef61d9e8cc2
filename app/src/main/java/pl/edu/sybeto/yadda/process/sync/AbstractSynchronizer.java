package pl.edu.sybeto.yadda.process.sync;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

/**
 * Copies the objects changed in a source since a date to a target. Each changed object is
 * written when it is new in the target or descends from the target's version; two unrelated
 * versions are a conflict, recorded in the report.
 *
 * @param <M> the metadata of an object
 * @param <D> the data of an object
 */
public abstract class AbstractSynchronizer<M, D> {

    /** What one run did: counts, errors, conflicts and the newest timestamp synchronized. */
    public static class Report {
        private final String sourceId;
        private final String targetId;
        private int synchronizedCount;
        private int failedCount;
        private Date lastTimestamp;
        private final List<String> errors = new ArrayList<String>();
        private final List<IResource<?, ?>[]> conflicts = new ArrayList<IResource<?, ?>[]>();

        public Report(String sourceId, String targetId) {
            this.sourceId = sourceId;
            this.targetId = targetId;
        }

        public void error(String message) {
            errors.add(message);
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getTargetId() {
            return targetId;
        }

        public int getSynchronizedCount() {
            return synchronizedCount;
        }

        public int getFailedCount() {
            return failedCount;
        }

        /** The newest timestamp of the objects synchronized, the start of the next run. */
        public Date getLastTimestamp() {
            return lastTimestamp;
        }

        public List<String> getErrors() {
            return errors;
        }

        /** Pairs of (source resource, target resource) left unresolved. */
        public List<IResource<?, ?>[]> getConflicts() {
            return conflicts;
        }
    }

    /**
     * A new report is created at the start of each run. Subclasses add errors and conflicts to it,
     * so it is only meaningful while synchronize(Date) is running.
     */
    protected Report report;

    /** Synchronizes every object changed in the source since from (all when null). */
    public synchronized Report synchronize(Date from) throws SynchronizationException {
        // The method is synchronized so that two runs never share or replace one report.
        report = new Report(getSourceId(), getTargetId());
        try {
            CountingIterator<M> dirty = findDirty(from);
            while (dirty.hasNext()) {
                M meta = dirty.next();
                if (synchronize(meta)) {
                    report.synchronizedCount++;
                    Date timestamp = getTimestamp(meta);
                    // Only objects that were written move lastTimestamp forward. For example,
                    // writes stamped 10:00 and then 09:00 leave 10:00. The value stays null when
                    // no written object has a timestamp.
                    if (timestamp != null && (report.lastTimestamp == null || timestamp.after(report.lastTimestamp))) {
                        report.lastTimestamp = timestamp;
                    }
                } else {
                    // Conflicts, read failures and recorded errors all count as failed.
                    report.failedCount++;
                }
            }
        } finally {
            // The history is flushed even when findDirty or a write throws, so records registered
            // so far are still stored.
            flushHistory();
        }
        return report;
    }

    /** Records two unrelated versions of one object. */
    protected void registerConflict(IResource<M, D> sourceResource, IResource<M, D> targetResource) {
        report.conflicts.add(new IResource<?, ?>[] { sourceResource, targetResource });
    }

    /** Brings one changed object to the target; false when it was not written. */
    protected abstract boolean synchronize(M meta);

    /** Writes the new version over the old one it descends from. */
    protected abstract boolean merge(IResource<M, D> newResource, IResource<M, D> oldResource)
            throws SynchronizationException;

    /** Writes the new version in place of the old one. */
    protected abstract boolean save(IResource<M, D> newResource, IResource<M, D> oldResource)
            throws SynchronizationException;

    /**
     * A null from selects every object, as the doc of synchronize(Date) states.
     */
    protected abstract CountingIterator<M> findDirty(Date from) throws SynchronizationException;

    protected abstract void flushHistory();

    /**
     * This may return null. Objects without a timestamp do not move lastTimestamp.
     */
    protected abstract Date getTimestamp(M meta);

    protected abstract String getSourceId();

    protected abstract String getTargetId();
}
