package pl.edu.sybeto.yadda.remoting.watchdog.ui;

import pl.edu.sybeto.yadda.remoting.watchdog.ValidationResult;

/**
 * Maps the results of a check of a repository to a HTTP code.
 */
public interface IHTTPStatusMapper {
	/**
	 * The controller calls this only for a non-null result and sends the value as the response
	 * status.
	 */
	public int mapStatus(ValidationResult validationResult);
}
