/*
 * Tracks one process run: its status, start and end times, progress counts and error counters, and
 * decides when the run should be interrupted. Progress and errors live in a ProgressMonitorEntry
 * and an ErrorHandlerEntry built for the same process id, while thresholds and the fatality
 * adapter arrive later through setters and are read by shouldInterrupt. Status is guarded by a
 * read/write lock that the progress and garbage checks also take, and the times and interruption
 * flag are atomics.
 */
package pl.edu.sybeto.yadda.process.stats;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import pl.edu.sybeto.yadda.process.stats.error.ErrorHandlerEntry;
import pl.edu.sybeto.yadda.process.stats.error.fatality.FatalityExceptionAdapter;
import pl.edu.sybeto.yadda.process.stats.progress.ProgressMonitorEntry;
import pl.edu.sybeto.yadda.service3.process.stats.StatusType;

public class ProcessingStatsEntry {

	/*********************
	 * error handling specific fields
	 */
	protected FatalityExceptionAdapter fatalityAdapter;

	public boolean isInterruptionOngoing() {
		return interruptionOngoing.get();
	}

	public void setInterruptionOngoing(boolean interruptionOngoing) {
		this.interruptionOngoing.set(interruptionOngoing);
	}

	public ProgressMonitorEntry getProgressMonitorEntry() {
		return progressMonitorEntry;
	}

	public ErrorHandlerEntry getErrorHandlerEntry() {
		return errorHandlerEntry;
	}
	
	
	/**
	 * Must be called before shouldInterrupt reaches its fatality check, since the adapter is
	 * dereferenced there.
	 */
	public void setFatalityAdapter(FatalityExceptionAdapter fatalityAdapter) {
		this.fatalityAdapter = fatalityAdapter;
	}

	/**
	 * A positive errorsThresholdAsValue overrides both percentage settings. Zero leaves the
	 * percentage rules in charge.
	 */
	protected int errorsThresholdAsPercentage = 0;
	/**
	 * When the total size is unknown, the percentage rule only runs once the processed count is
	 * strictly greater than this value.
	 */
	protected int errorsThresholdAsPercentageTrigger = 0;
	protected int errorsThresholdAsValue = 0;

	/*************************************************************************************/

	protected final String processId;

	protected final ProgressMonitorEntry progressMonitorEntry;

	protected final ErrorHandlerEntry errorHandlerEntry;

	protected AtomicLong startTime;

	protected AtomicLong endTime;

	/**
	 * Guards status, so the progress and garbage checks see one consistent status value while they
	 * compute.
	 */
	protected ReadWriteLock lock = new ReentrantReadWriteLock();

	protected StatusType status;

	/**
	 * While this flag is set, shouldInterrupt answers false for every throwable.
	 */
	protected AtomicBoolean interruptionOngoing;

	public ProcessingStatsEntry(String pid, StatusType status) {
		this.processId = pid;
		this.progressMonitorEntry = new ProgressMonitorEntry(pid);
		this.errorHandlerEntry = new ErrorHandlerEntry(pid);
		this.status = status;
		// The start time is taken at construction. The end time stays 0 until setEndTime is
		// called.
		this.startTime = new AtomicLong(System.currentTimeMillis());
		this.endTime = new AtomicLong();
		this.interruptionOngoing = new AtomicBoolean(false);
	}

	public void setTotalSize(int totalSize) {
		progressMonitorEntry.setTotalSize(totalSize);
	}

	public void setErrorsThresholdAsPercentage(int errorsThresholdAsPercentage) {
		this.errorsThresholdAsPercentage = errorsThresholdAsPercentage;
	}

	public void setErrorsThresholdAsPercentageTrigger(int errorsThresholdAsPercentageTrigger) {
		this.errorsThresholdAsPercentageTrigger = errorsThresholdAsPercentageTrigger;
	}

	public void setErrorsThresholdAsValue(int errorsThresholdAsValue) {
		this.errorsThresholdAsValue = errorsThresholdAsValue;
	}

	/**
	 * Checks run in order: ongoing interruption, then error threshold, then fatality of the given
	 * throwable.
	 */
	public boolean shouldInterrupt(Throwable t) {
		if (isInterruptionOngoing()) {
			return false;
		}

		/**
		 * We interrupt if we have too many errors or exception is fatal.
		 */
		if (errorThresholdExceeded()) {
			return true;
		}

		return fatalityAdapter.isFatal(t);
	}

	private boolean errorThresholdExceeded() {
		/**
		 * errors threshold check: non-zero threshold value has priority upon
		 * any percentage related setting.
		 */
		if (errorsThresholdAsValue > 0) {
			// Uses >=, so with a value of 5 the fifth message error interrupts. Only message
			// errors count, because ErrorHandlerEntry.getErrorsCount returns that counter alone.
			if (getErrorsCount() >= errorsThresholdAsValue) {
				return true;
			}
		} else {
			// Index 1 is the total size. The limit uses integer division: 10% of 250 gives 25, so
			// the 26th error interrupts, while 10% of 9 gives 0, so the first error interrupts.
			if (getProcessedCount()[1] > 0) {
				/*
				 * total size is known, so the threshold can be applied
				 */
				if (getErrorsCount() > errorsThresholdAsPercentage * getProcessedCount()[1] / 100) {
					return true;
				}
			} else {
				/*
				 * total size is not known, so we cannot just calculate the
				 * percentage errors of total processed count, but we can
				 * trigger the calculation only after passing particular stage
				 * based on the number of processed entries
				 */
				if (getProcessedCount()[0] > errorsThresholdAsPercentageTrigger) {
					// Example: with a trigger of 100 and 10%, at 101 processed the limit is 10, so
					// 11 errors interrupt.
					if (getErrorsCount() > errorsThresholdAsPercentage * getProcessedCount()[0] / 100) {
						return true;
					}
				}
			}

		}

		return false;
	}

	public String getProcessId() {
		return processId;
	}

	public long getStartTime() {
		return startTime.get();
	}

	public long getEndTime() {
		return endTime.get();
	}

	public void setEndTime(long time) {
		endTime.set(time);
	}

	public StatusType getStatus() {
		lock.readLock().lock();
		try {
			return status;
		} finally {
			lock.readLock().unlock();
		}
	}

	public void setStatus(StatusType status) {
		lock.writeLock().lock();
		try {
			this.status = status;
		} finally {
			lock.writeLock().unlock();
		}
	}

	public int getPercentageProgress() {
		lock.readLock().lock();
		try {
			// done - should be ready for garbage
			if (status == StatusType.FINISHED) {
				return 100;
			}

			// Integer.MIN_VALUE is returned as the marker for an unknown total.
			if (progressMonitorEntry.getTotalSize() <= 0) {
				// cannot calculate - no totalSize is set
				return Integer.MIN_VALUE;
			}
			// the job is not finished here, so progress is capped below 100
			int resultCandidate = progressMonitorEntry.getProcessedCount() * 100 / progressMonitorEntry.getTotalSize();
			// Example: 3 of 7 gives 300/7 = 42. A run that is not finished never shows 100, so 7
			// of 7 reports 99.
			return resultCandidate < 100 ? resultCandidate : 99;
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Returns a new two-element array: processed count at index 0, total size at index 1.
	 */
	public int[] getProcessedCount() {
		int[] result = new int[2];
		result[0] = progressMonitorEntry.getProcessedCount();
		result[1] = progressMonitorEntry.getTotalSize();
		return result;
	}

	public int getErrorsCount() {
		return errorHandlerEntry.getErrorsCount();
	}

	public boolean isGarbage(long garbageTTL) {
		lock.readLock().lock();
		try {
			// An entry is garbage once FINISHED or INTERRUPTED and at least garbageTTL ms have
			// passed since endTime. Example: a TTL of 60000 with an end 30 s ago gives -30000, so
			// the entry is kept.
			if (!isFinished() || (System.currentTimeMillis() - endTime.get() - garbageTTL) < 0) {
				return false;
			}
			return true;
		} finally {
			lock.readLock().unlock();
		}
	}

	/**
	 * Reads status without locking, so it relies on the caller, isGarbage, holding the read lock.
	 */
	private boolean isFinished() {
		return status == StatusType.FINISHED || status == StatusType.INTERRUPTED;
	}
}
