package pl.edu.sybeto.yadda.ui.view.message;

/**
 * A message on the message board that carries the exception it reports.
 */
public class ExceptionMessage extends Message {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setException is called; every exception overload of MessageBoard sets it before
	 * the message is added.
	 */
	private Exception exception;

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
