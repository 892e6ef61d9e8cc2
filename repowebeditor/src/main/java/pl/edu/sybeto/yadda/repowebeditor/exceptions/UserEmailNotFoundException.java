/*
 * Checked exception for an email that matches no user; the message embeds the email, e.g. "user
 * email 'x' not found".
 */
package pl.edu.sybeto.yadda.repowebeditor.exceptions;

/**
 * Thrown when user email not found.
 * 
 */
public class UserEmailNotFoundException extends Exception {

	private static final String MSG_FORMAT = "user email '%s' not found";

	private static final long serialVersionUID = -2838091629462813572L;

	public UserEmailNotFoundException(final String email) {
		super(String.format(MSG_FORMAT, email));
	}
}
