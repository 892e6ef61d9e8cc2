package pl.edu.sybeto.yadda.categorization.classifier.impl;

import java.util.Date;

import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;

/**
 * Contains some metadata about classifier holded in java properties file, such as language,
 * corpus backend id and last update date. 
 *
 */
public interface ClassifierProperties {
	/**
	 * Returns null when no date has been stored yet, which callers treat as "never updated".
	 */
	public Date getDate() throws CategorizationException;
	
	public void setDate(Date date) throws CategorizationException;

	public String getLanguage() throws CategorizationException;
	
	public void setLanguage(String language) throws CategorizationException;

	public String getCorpusBackendId() throws CategorizationException;
	
	public void setCorpusBackendId(String id) throws CategorizationException;
	
	
	public String getProperty(String name);
	
	/**
	 * Setting a null value removes the property; every change is written to the properties file at
	 * once.
	 */
	public void setProperty(String name, String value) throws CategorizationException;
}
