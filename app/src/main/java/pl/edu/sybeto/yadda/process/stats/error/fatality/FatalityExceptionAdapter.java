package pl.edu.sybeto.yadda.process.stats.error.fatality;

/**
 * Strategy deciding whether an exception should stop processing.
 */
public interface FatalityExceptionAdapter {

	/**
	 * Returns true if given exception is fatal, and false otherwise.
	 */
	boolean isFatal(Throwable t);
}
