package pl.edu.sybeto.yadda.aas.proxy.token;

/**
 * Checked exception raised when a cached token is presented with a criterion different from the
 * one stored for it.
 */
public class TokenSecurityException extends Exception {

	private static final long serialVersionUID = 1167335338260940720L;

	public TokenSecurityException() {
		super();
	}

	public TokenSecurityException(String arg0) {
		super(arg0);
	}

	public TokenSecurityException(Throwable arg0) {
		super(arg0);
	}

	public TokenSecurityException(String arg0, Throwable arg1) {
		super(arg0, arg1);
	}

}
