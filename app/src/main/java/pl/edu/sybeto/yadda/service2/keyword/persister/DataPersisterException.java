/*
 * Checked exception that IVersionedDataPersister methods declare; its four constructors pass
 * message and cause straight to Exception.
 */
package pl.edu.sybeto.yadda.service2.keyword.persister;

public class DataPersisterException extends Exception {

	private static final long serialVersionUID = 7710019548274932511L;

	public DataPersisterException() {
		super();
	}

	public DataPersisterException(String message) {
		super(message);
	}

	public DataPersisterException(Throwable cause) {
		super(cause);
	}

	public DataPersisterException(String message, Throwable cause) {
		super(message, cause);
	}

}
