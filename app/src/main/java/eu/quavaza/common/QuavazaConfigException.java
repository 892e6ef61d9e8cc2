package eu.quavaza.common;

/**
 * Exception was thrown, when internal configuration exception was occurred 
 *
 */
public class QuavazaConfigException extends RuntimeException{
	
	private static final long serialVersionUID = -7660687675125523679L;

	/**
	 * Unchecked, so configuration failures propagate without throws clauses in every caller.
	 */
	public QuavazaConfigException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public QuavazaConfigException(String message) {
		super(message);
	}
}
