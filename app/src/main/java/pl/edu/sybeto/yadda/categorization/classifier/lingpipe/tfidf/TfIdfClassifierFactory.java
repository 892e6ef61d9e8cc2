/*
 * Keeps one TF-IDF classifier per language in a map, each tied to its own subdirectory of a
 * storage directory that holds a classifier.properties file. setStorageDir must be called before
 * init, which creates the storage directory if needed and loads a classifier for each existing
 * subdirectory. getClassifier can also create a directory named after a new language on demand.
 * The drop methods remove map entries and delete the matching directories. All map writes happen
 * under one mutex, while lookups read the Hashtable directly.
 */
package pl.edu.sybeto.yadda.categorization.classifier.lingpipe.tfidf;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.categorization.classifier.CategoryClassifier;
import pl.edu.sybeto.yadda.categorization.classifier.ClassifierFactory;
import pl.edu.sybeto.yadda.categorization.classifier.impl.ClassifierProperties;
import pl.edu.sybeto.yadda.categorization.classifier.impl.ClassifierPropertiesImpl;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.common.utils.FileUtils;

/**
 * Factory for creating {@link TfIdfClassifier} instances. Each {@link TfIdfClassifier} has
 * its own subdirectory under directory passed to the object by a property  
 * {@link #setStorageDir(File)}. Each classifier directory contains 
 * classifier.properties file with data for example last update time etc.
 *
 */
public class TfIdfClassifierFactory implements ClassifierFactory {
	
	private static final Log log = LogFactory.getLog(TfIdfClassifierFactory.class);
	
	/**
	 * Accepts only directories, so plain files in the storage directory are skipped by init and
	 * dropAllClassifiers.
	 */
	private static final FileFilter classifierDirsFilter = FileFilterUtils.directoryFileFilter();
	public static final String CLASSIFIER_PROPERTIES_FILE = "classifier.properties";

	
	private File storageDir;
	/**
	 * Keyed by the language each classifier reports; adding a second classifier with the same
	 * language replaces the first.
	 */
	private Map<String, TfIdfClassifier> classifiers = new Hashtable<String, TfIdfClassifier>();
	private Object classifiersMutex = new Object();

	public TfIdfClassifierFactory() {}
	
	public CategoryClassifier getClassifier(String language, boolean create)
			throws CategorizationException {
		// The first read skips locking when the classifier already exists. The second read inside
		// the lock keeps two threads from creating the same language twice. With create false, a
		// missing language returns null.
		TfIdfClassifier classifier = classifiers.get(language);
		if(classifier == null && create) {
			synchronized(classifiersMutex) {
				classifier = classifiers.get(language);
				if(classifier == null) { // still classifier does not exist
					File classifierDir = new File(storageDir, language);
					// An existing directory is reused, so any properties already stored there are
					// loaded rather than replaced.
					if(!classifierDir.exists() && !classifierDir.mkdirs()) {
						String msg = "Could not create classifier directory ["+classifierDir.getAbsolutePath()+"]";
						throw new CategorizationException(msg);
					}
					ClassifierProperties props = getClassifierProperties(classifierDir);
					// The language is set before the classifier is built because addClassifier
					// keys the map by the classifier's own language.
					props.setLanguage(language);
					classifier = addClassifier(classifierDir, props);
				}
			}
		}
		return classifier;
	}
	
	public Collection<CategoryClassifier> getClassifiers()
			throws CategorizationException {
		// Returns a copy, so later drops or creations do not change a collection the caller is
		// iterating.
		return new ArrayList<CategoryClassifier>(classifiers.values());
	}
	
	public void dropAllClassifiers() throws CategorizationException {
		synchronized(classifiersMutex) {
			// The map is emptied first, so if a directory deletion throws, the remaining
			// directories stay on disk while no classifiers stay registered.
			classifiers.clear();
			
			for(File dir: listClassifierDirs()) {
				deleteClassifierDir(dir);
			}
		}
		log.info("All TfIdf classifiers has been deleted");
	}
	
	public void dropClassifier(CategoryClassifier classifier) throws CategorizationException {
		if(!(classifier instanceof TfIdfClassifier)) {
			throw new CategorizationException("Classifier is not intance of "+TfIdfClassifier.class.getName()+
					" (classifier class: "+classifier.getClass().getCanonicalName()+")");
		}
		
		synchronized(classifiersMutex) {
			TfIdfClassifier cl = (TfIdfClassifier)classifier;
			// Compares identity, so a different instance with the same language is rejected
			// instead of having the managed classifier's directory deleted.
			if( cl != classifiers.get(cl.getLanguage()) ) {
				throw new CategorizationException("Factory does not manage specified instance of classifier");
			}
			classifiers.remove(cl.getLanguage());
			deleteClassifierDir(cl.getStorageDir());
			
			log.info("TfIdf classifier for language ["+cl.getLanguage()+"] has been dropped");
		}
	}
	
	public void init() throws CategorizationException {
		if(storageDir == null) {
			throw new CategorizationException("Storage directory not set");
		}
		// The exists check comes first because mkdirs returns false for a directory that is
		// already there.
		if(!storageDir.exists() && !storageDir.mkdirs()) {
			String msg = "Could not create storage directory ["+storageDir.getAbsolutePath()+"]";
			throw new CategorizationException(msg);
		}
		synchronized(classifiersMutex) {
			for(File dir: listClassifierDirs()) {
				// Passing null properties makes addClassifier read classifier.properties from each
				// directory.
				addClassifier(dir, null);
			}
		}
		log.info("TfIdf classifier factory initialized (storage dir="+storageDir.getAbsolutePath()+", existing classifiers="+classifiers.size()+")");
	}
	
	private TfIdfClassifier addClassifier(File classifierDir, ClassifierProperties props) 
			throws CategorizationException {
		if(props == null) {
			props = getClassifierProperties(classifierDir);
		}
		TfIdfClassifier classifier = new TfIdfClassifier(props,classifierDir);
		classifiers.put(classifier.getLanguage(), classifier);
		return classifier;
	}
	
	private void deleteClassifierDir(File dir) throws CategorizationException {
		try {
			FileUtils.deleteDirectory(dir);
		} catch(Exception e) {
			throw new CategorizationException("Error occurred while dropping all classifiers");
		}
	}
	
	private ClassifierProperties getClassifierProperties(File classifierDir) throws CategorizationException {
		File propsFile = new File(classifierDir, CLASSIFIER_PROPERTIES_FILE);
		ClassifierPropertiesImpl props = new ClassifierPropertiesImpl();
		try {
			props.setPropertiesFile(propsFile);
		} catch(Exception e) {
			throw new CategorizationException("Could not initialize classifier properties");
		}
		return props;
	}
	
	private File[] listClassifierDirs() {
		return storageDir.listFiles(classifierDirsFilter);
	}
	
	public void setStorageDir(File storageDir) {
		this.storageDir = storageDir;
	}
}
