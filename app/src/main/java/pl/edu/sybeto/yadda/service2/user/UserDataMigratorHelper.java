/*
 * Copies one required command-line option value into a system property, or prints usage and exits
 * when it is absent.
 */
package pl.edu.sybeto.yadda.service2.user;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;

/**
 * Helper class for UserData migrator.
 *
 */
public class UserDataMigratorHelper {

	protected static void setSystemProperty(Options options, CommandLine cl, String paramName, String propertyName) {
		// No value is checked beyond presence; an empty value is still copied into the property.
		if(cl.hasOption(paramName)) {
			System.setProperty(propertyName, cl.getOptionValue(paramName));
		}
		else {
			System.err.println("required parameter is missing: " + paramName);
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("java " + UserDataMigrator.class.getCanonicalName(),
					options);
			System.exit(1);
		}
	}
}
