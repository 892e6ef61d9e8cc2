/*
 * Counts errors and warnings for one process in four independent atomic counters, so concurrent
 * workers can record failures without locking. Each add method only increments its own counter.
 * The message id, throwable, exception list and warning text passed in are not stored.
 */
package pl.edu.sybeto.yadda.process.stats.error;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ErrorHandlerEntry {

	private final String processId;
	
	private AtomicInteger msgErrorsCount = new AtomicInteger(0);
	private AtomicInteger otherErrorsCount = new AtomicInteger(0);
	private AtomicInteger orchestrationErrorsCount = new AtomicInteger(0);
	private AtomicInteger warningsCount = new AtomicInteger(0);
	
	public String getProcessId() {
		return processId;
	}

	public ErrorHandlerEntry(String processId) {
		this.processId = processId;
	}
	
	public void addMessageError(String msgId, Throwable throwable) {		
		msgErrorsCount.incrementAndGet();
	}
	
	public void addOrchestrationError(String msgId, List<Exception> exceptions) {		
		orchestrationErrorsCount.incrementAndGet();		
	}
	
	public void addOtherError(Exception ex) {
		otherErrorsCount.incrementAndGet();
	}
	
	public void addWarning(String messageId, String warningText, Exception exception) {
		warningsCount.incrementAndGet();
	}
	
	/**
	 * Returns only the message error count. ProcessingStatsEntry uses this value for its
	 * interruption thresholds, so orchestration and other errors never trigger them.
	 */
	public int getErrorsCount() {		
		return msgErrorsCount.get();
	}
	
	public int getOtherErrorsCount() {
		return otherErrorsCount.get();
	}
	
	public int getOrchestrationErrorsCount() {
		return orchestrationErrorsCount.get();
	}
	
	public int getWarningsCount() {
		return warningsCount.get();
	}

}
