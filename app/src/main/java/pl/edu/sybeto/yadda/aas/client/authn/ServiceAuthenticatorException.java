/*
 * Checked exception for failed service authentication, thrown by the authenticator and by the
 * request builders. Each of the four constructors passes its message and cause on to Exception.
 */
package pl.edu.sybeto.yadda.aas.client.authn;

public class ServiceAuthenticatorException extends Exception {

	/** serial version uid */
	private static final long serialVersionUID = 117123905390161057L;

	public ServiceAuthenticatorException() {
		super();
	}

	public ServiceAuthenticatorException(String message) {
		super(message);
	}
	
	public ServiceAuthenticatorException(Throwable cause) {
		super(cause);
	}
	
	public ServiceAuthenticatorException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
