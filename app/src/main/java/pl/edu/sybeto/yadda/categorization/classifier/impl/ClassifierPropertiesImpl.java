/*
 * Keeps classifier metadata (language, corpus backend id and last update date) as string entries
 * in the inherited properties, and writes them out through writeProperties on every change. The
 * date is stored as milliseconds and cached after its first read.
 */
package pl.edu.sybeto.yadda.categorization.classifier.impl;

import java.util.Date;

import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.common.utils.PropertiesFile;

public class ClassifierPropertiesImpl extends PropertiesFile implements ClassifierProperties {
	private static final String P_LANGUAGE = "language";
	private static final String P_CORPUS_BACKEND_ID = "corpusBackendId";
	private static final String P_DATE = "date";
	
	/**
	 * Cache of the parsed date; null means not read yet, so a missing stored date is looked up
	 * again on each call.
	 */
	private Date date;
	
    @Override
    public synchronized Date getDate() throws CategorizationException {
    	if (date == null)
    		initDate();
    	
        return date;
    }
    
    @Override
    public synchronized void setDate(Date date) throws CategorizationException {
    	// The cache changes only after setProperty returns, so a failed write throws before the
    	// cached date is replaced.
    	setProperty(P_DATE, dateToString(date));
    	this.date = date;
    }
    
    private void initDate() throws CategorizationException {
    	date = stringToDate(properties.getProperty(P_DATE));
    }
    
    @Override
    public String getLanguage() throws CategorizationException {
    	return getProperty(P_LANGUAGE);
    }
    
    @Override
    public void setLanguage(String language) throws CategorizationException {
    	setProperty(P_LANGUAGE, language);
    }
    
    @Override
    public String getCorpusBackendId() throws CategorizationException {
    	return getProperty(P_CORPUS_BACKEND_ID);
    }
    
    @Override
    public void setCorpusBackendId(String id) throws CategorizationException {
    	setProperty(P_CORPUS_BACKEND_ID, id);
    }
    
    /**
     * Null in gives null out; text that is not a whole number, such as "abc", becomes a
     * CategorizationException carrying the parse error.
     */
    private static Date stringToDate(String dateString) throws CategorizationException {
    	if (dateString == null)
    		return null;
    	
    	long time = 0;    	
    	try {
    		time = Long.parseLong(dateString);
    	}
    	catch (Exception e) {
    		throw new CategorizationException("Could not parse date string [" + dateString + "]", e);
    	}
    	
    	return new Date(time);
    }
    
    private static String dateToString(Date date) {
    	// A Date at 1500 ms since the epoch is stored as "1500"; a null date becomes null, which
    	// setProperty turns into a removal of the key.
    	return date == null ? null : String.valueOf(date.getTime());
    }

	@Override
	public synchronized String getProperty(String name) {
		return properties.getProperty(name);
	}

	@Override
	public synchronized void setProperty(String name, String value) throws CategorizationException {
		// A null value removes the key instead, since java.util.Properties rejects null values.
		if (value == null)
			properties.remove(name);
		else
			properties.setProperty(name, value);
		
		try {
			writeProperties();
		}
		catch (Exception e) {
			throw new CategorizationException("Could not set property [" + name + "::" + value + "]");
		}
	}
}
