/*
 * Checked exception that DBInitializerImpl throws when a schema script cannot be read, carrying
 * the IOException as its cause.
 */
package pl.edu.sybeto.yadda.db;

public class DBInitializerException extends Exception {

	private static final long serialVersionUID = 1370562447166854348L;

	public DBInitializerException() {
	}

	public DBInitializerException(String message, Throwable cause) {
		super(message, cause);
	}

	public DBInitializerException(String message) {
		super(message);
	}

	public DBInitializerException(Throwable cause) {
		super(cause);
	}

	

}
