/*
 * Checked exception that TokenAwareSecuredService throws when a cached token is requested under a
 * different security criterion.
 */
package pl.edu.sybeto.yadda.aas.proxy.token;

public class TokenSecurityException extends Exception {

	private static final long serialVersionUID = 1167335338260940720L;

	public TokenSecurityException() {
		super();
	}

	public TokenSecurityException(String message) {
		super(message);
	}

	public TokenSecurityException(Throwable cause) {
		super(cause);
	}

	public TokenSecurityException(String message, Throwable cause) {
		super(message, cause);
	}

}
