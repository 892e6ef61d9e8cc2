/*
 * Checked exception for a request to move before the first page or past the last page.
 */
package pl.edu.sybeto.yadda.desklight.ui.paging;

public class NoSuchPageException extends Exception {

	public NoSuchPageException() {
		super();
	}

	public NoSuchPageException(String msg) {
		super(msg);
	}

	public NoSuchPageException(String message, Throwable cause) {
		super(message, cause);
	}

}
