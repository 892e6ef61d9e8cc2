/*
 * String constants naming the collection and session configuration scopes.
 */
package pl.edu.sybeto.yadda.ui.configuration;

public class ConfigurationScopes {
	public final static String COLLECTION = "COLLECTION";
	public final static String SESSION = "SESSION";

}
