/*
 * Serves a category set from a directory tree in which each subdirectory is a category holding a
 * train folder and an optional test folder. Setting the root directory rescans it and rebuilds the
 * map from category name to directory, so changes on disk are seen only after another
 * setTestSetDir call. The document iterators walk every non-hidden file under the chosen folder,
 * recursively. They read each file's whole text lazily on next() and tag it with an id built from
 * the set name, the language and the path relative to the root.
 */
package pl.edu.sybeto.yadda.categorization.corpus.data.fs;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.categorization.corpus.data.CategorySet;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;

/**
 * Test set in file system.
 * 
 * Structure of test set files: +--root directory (= name of test set) +--category
 * directory +--train directory -- text files +--test directory -- text files
 * 
 */
public class CategorySetFSImpl implements CategorySet 
{
	private static final Logger log = LoggerFactory.getLogger(CategorySetFSImpl.class);
	private static final String TRAIN_DIR = "train";
	private static final String TEST_DIR = "test";
	private String name;
	private String language;
	private File setDir;
	/**
	 * Keyed by the raw directory name, not a normalized one; filled only by init and shrunk by
	 * removeCategory.
	 */
	private Map<String, File> categoryDirs = new HashMap<String, File>();

	/**
	 * Leaves the root unset, so the category map stays empty until setTestSetDir is called.
	 */
	public CategorySetFSImpl() {
	}
	
	public CategorySetFSImpl(String name, String language, File testSetDir) throws CategorizationException {
		this.name = name;
		this.language = language;
		setTestSetDir(testSetDir);
	}
	
	/**
	 * Clears the map before scanning so a second call does not keep categories from an earlier
	 * root. A subdirectory without train is skipped with a warning. A missing test folder only
	 * logs at debug level and the category is kept, because FileIterator yields nothing for a
	 * directory that does not exist.
	 */
	private void init() throws CategorizationException {
		if (setDir == null) {
			throw new CategorizationException("Test directory not set");
		}
		
		categoryDirs.clear();
		for (File categoryDir : FileIterator.listDirs(setDir)) {
			if (!new File(categoryDir, TRAIN_DIR).exists()) {
				log.warn("Directory [" + categoryDir + "] is not valid category directory (no " + TRAIN_DIR + " directory)");
			} else {
				if (!new File(categoryDir, TEST_DIR).exists()) {
					log.debug("Directory [" + categoryDir + "] has no " + TEST_DIR + " directory");
				}
				categoryDirs.put(categoryDir.getName(), categoryDir);
			}
		}
	}

	@Override
	public String[] getCategories() {
		String[] ret = new String[categoryDirs.size()];
		categoryDirs.keySet().toArray(ret);
		return ret;
	}

	@Override
	public void removeCategory(String category) {
		// Tries the name as given and, only if nothing was removed, tries its normalized form,
		// since the keys are raw directory names.
		if (categoryDirs.remove(category) == null) {
			categoryDirs.remove(SimcatModelUtils.normalize(category));
		}
	}

	@Override
	public Iterator<CDocument> getTestDocuments(String category)
			throws CategorizationException {
		// An unknown category throws CategorizationException; a known category without a test
		// folder gives an empty iterator.
		return new TestDocsIterator(language, new FileIterator(getTestDir(category)));
	}

	@Override
	public Iterator<CorpusDocument> getTrainingDocuments(String category)
			throws CategorizationException {
		// Every training document from this call is labelled with the category string exactly as
		// the caller passed it.
		return new TrainDocsIterator(language, category, new FileIterator(getTrainDir(category)));
	}

	/**
	 * 
	 * @param category
	 * @return directory inside test set directory with text files for specific category
	 * @throws CategorizationException 
	 */
	private File getTestDir(String category) throws CategorizationException {
		File catDir = categoryDirs.get(category);
		if (catDir == null) {
			throw new CategorizationException("Category [" + category + "] does not exist in this data set");
		}
		return new File(catDir, TEST_DIR);
	}

	/**
	 * 
	 * @param category
	 * @return directory inside test set directory with text files for specific category
	 * @throws CategorizationException 
	 */
	private File getTrainDir(String category) throws CategorizationException {
		File catDir = categoryDirs.get(category);
		if (catDir == null) {
			throw new CategorizationException("Category [" + category + "] does not exist in this data set");
		}
		return new File(catDir, TRAIN_DIR);
	}
	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @return file system root of this test set (see class description)
	 */
	public File getTestSetDir() {
		return setDir;
	}

	/**
	 * 
	 * @param testSetDir
	 *            main directory for all categories in this test set
	 * @throws CategorizationException
	 */
	public void setTestSetDir(File testSetDir) throws CategorizationException {
		this.setDir = testSetDir;
		init();
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}
	
	/**
	 * Builds name_language_relativePath by cutting the root's absolute path off the front and then
	 * a leading slash. For example, name corpus, language en, root /data/en and file
	 * /data/en/math/train/a.txt give corpus_en_math/train/a.txt. A file outside the root throws
	 * RuntimeException.
	 */
	String getDocumentId(File file) {
		String path = file.getAbsolutePath();
		String rootPath = setDir.getAbsolutePath();
		if (path.startsWith(rootPath)) {
			path = path.substring(rootPath.length());
			if (path.startsWith("/")) {
				path = path.substring(1);
			}
			return name + "_" + language + "_" + path;
		}
		
		throw new RuntimeException ("Unexpected file path (root=" + rootPath + ", path=" + path + ")");
	}

	/**
	 * Inner class, so getDocumentId uses the outer set's root, name and language fields. The
	 * language and category stored on each document come from the values captured at construction.
	 */
	class TrainDocsIterator implements Iterator<CorpusDocument> {
		private String language;
		private String category;
		private Iterator<File> fileIterator;

		TrainDocsIterator(String language, String category, Iterator<File> files) {
			this.language = language;
			this.category = category;
			fileIterator = files;
		}

		@Override
		public boolean hasNext() {
			return fileIterator.hasNext();
		}
		
		@Override
		public CorpusDocument next() {
			try {
				File f = fileIterator.next();
				// Reads the whole file with the platform default encoding. Any read or id failure
				// is wrapped in an unchecked exception because Iterator.next cannot throw checked
				// ones.
				String text = FileUtils.readFileToString(f);
				return new CorpusDocument(getDocumentId(f), category, language, text);
			} catch (Exception e) {
				throw new RuntimeException("Error occurred while iterating over training corpus documents", e);
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Same lazy reading as the training iterator, but its documents carry no category.
	 */
	class TestDocsIterator implements Iterator<CDocument> {
		private String language;
		private Iterator<File> fileIterator;

		TestDocsIterator(String language, Iterator<File> files) {
			this.language = language;
			fileIterator = files;
		}

		@Override
		public boolean hasNext() {
			return fileIterator.hasNext();
		}
		
		@Override
		public CDocument next() {
			try {
				File f = fileIterator.next();
				String text = FileUtils.readFileToString(f);
				return new CDocument(getDocumentId(f), language, text);
			} catch (Exception e) {
				throw new RuntimeException("Error occurred while iterating over test documents", e);
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
