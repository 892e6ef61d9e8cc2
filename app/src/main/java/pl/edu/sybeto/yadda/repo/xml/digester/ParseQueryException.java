package pl.edu.sybeto.yadda.repo.xml.digester;

import pl.edu.sybeto.yadda.repo.utils.RepositoryException;

/**
 * Acts as a wrapper for exceptions. 
 */
public class ParseQueryException extends RepositoryException {

	private static final long serialVersionUID = -8018780698469589754L;

	/**
	 * Creates a new exception.
	 * @param msg will be passed on in the exception. 
	 */
	public ParseQueryException(String msg) {
		super(msg);
	}
	
	/**
	 * Creates a new exception.
	 * @param msg will be passed on in the exception. 
	 * @param cause cause of the exception
	 */
	public ParseQueryException(String msg, Exception cause) {
		// Unlike XmlException, the cause here must be an Exception, not just any Throwable.
		super(msg, cause);
	}

}
