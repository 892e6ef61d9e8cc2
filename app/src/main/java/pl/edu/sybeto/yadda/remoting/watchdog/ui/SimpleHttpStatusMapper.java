/*
 * Turns a validation result into an HTTP status: 403 once any issue's level is in checkedLevels,
 * otherwise 200.
 */
package pl.edu.sybeto.yadda.remoting.watchdog.ui;

import org.apache.commons.lang.ArrayUtils;

import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationIssue.Level;
import pl.edu.sybeto.yadda.remoting.watchdog.ValidationResult;

/**
 * HTTP status mapper returning 403 for when any Warning or Failure is detected.
 * 
 * @see IHTTPStatusMapper
 */
public class SimpleHttpStatusMapper implements IHTTPStatusMapper {

	/**
	 * Protected, so subclasses can replace which levels trigger 403.
	 */
	protected Level[] checkedLevels = {Level.WARNING, Level.FAILURE};
	
	@Override
	public int mapStatus(ValidationResult result) {
		
		// A null issue list is treated as no issues and yields 200.
		if (result.getIssues() != null) {
			for (ValidationIssue i : result.getIssues()) {
				if (ArrayUtils.contains(checkedLevels, i.getLevel())) {
					// Returns on the first matching issue without examining the rest.
					return 403;
				}
			}
		}
		return 200;
	}

}
