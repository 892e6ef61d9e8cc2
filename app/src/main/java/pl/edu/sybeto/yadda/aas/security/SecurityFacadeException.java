/*
 * Checked exception through which YaddaSecurityFacade reports decryption and signature-validation
 * failures, carrying the library exception as its cause.
 */
package pl.edu.sybeto.yadda.aas.security;

public class SecurityFacadeException extends Exception {
	
	private static final long serialVersionUID = 3999711578237346404L;

	public SecurityFacadeException () {
		super();
	}

	public SecurityFacadeException(String message) {
		super(message);
	}

	public SecurityFacadeException(Throwable cause) {
		super(cause);
	}

	public SecurityFacadeException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
