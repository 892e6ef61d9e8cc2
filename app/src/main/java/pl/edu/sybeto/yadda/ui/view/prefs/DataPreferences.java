/*
 * Stores the set of default collection names, starting empty.
 */
package pl.edu.sybeto.yadda.ui.view.prefs;

import java.util.HashSet;
import java.util.Set;

public class DataPreferences {

	private Set<String> defaultCollections;
	
	public DataPreferences() {
		defaultCollections = new HashSet<String>();
	}

	public Set<String> getDefaultCollections() {
		return defaultCollections;
	}

	/**
	 * Keeps the given set itself, not a copy; null is accepted.
	 */
	public void setDefaultCollections(Set<String> defaultCollections) {
		this.defaultCollections = defaultCollections;
	}
}
