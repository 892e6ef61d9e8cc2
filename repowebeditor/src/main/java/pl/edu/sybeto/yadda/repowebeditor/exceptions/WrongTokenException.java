/*
 * Checked exception for an invalid reset token; the message quotes the token, so token 'abc' gives
 * "token 'abc' is invalid".
 */
package pl.edu.sybeto.yadda.repowebeditor.exceptions;

/**
 * Thrown when token is wrong.
 * 
 */
public class WrongTokenException extends Exception {

	private static final String MSG_FORMAT = "token '%s' is invalid";

	private static final long serialVersionUID = -1486710535674277573L;

	public WrongTokenException(final String token) {
		super(String.format(MSG_FORMAT, token));
	}
}
