/*
 * Checked exception carrying a message and, optionally, an underlying cause for callers to declare
 * and handle.
 */
package pl.edu.sybeto.yadda.process.stats;

/**
 * Base ProcessingStats module exception.
 */
public class ProcessingStatsException extends Exception {

	private static final long serialVersionUID = 4997845080185503360L;

	public ProcessingStatsException(String message) {
		super(message);
	}

	public ProcessingStatsException(String message, Throwable cause) {
		super(message, cause);
	}
}
