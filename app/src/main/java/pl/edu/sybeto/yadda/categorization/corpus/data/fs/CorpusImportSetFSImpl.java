package pl.edu.sybeto.yadda.categorization.corpus.data.fs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.categorization.corpus.data.CategorySet;
import pl.edu.sybeto.yadda.categorization.corpus.data.CorpusImportSet;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;

/**
 * File system corpus import set.<br/>
 * 
 * Structure of test set files: <pre>
 * +--corpusSetDirectory
 * ..+--language1
 * ....+--category1
 * ......+--train
 * ........files containing text of corpus documents
 * ........
 * ......+--test
 * ........(optional)
 * ........files containing text of test documents
 * ........
 * ....+--category2
 * ....+--category3
 * .......
 * ..+--language2
 * ..+--language3
 * .......
 * </pre>
 * 
 */
public class CorpusImportSetFSImpl implements CorpusImportSet
{
	private static final Logger log = LoggerFactory.getLogger(CorpusImportSetFSImpl.class);
	
	private File corpusSetDir;
	private String name;
	private Map<String, CategorySet> languageSets = new HashMap<String, CategorySet>();

	public CorpusImportSetFSImpl() {
	}
	
	public CorpusImportSetFSImpl(File corpusSetDir) throws CategorizationException {
		setCorpusSetDir(corpusSetDir);
	}
	
	/**
	 * The set name is the root directory's name. Every non-hidden subdirectory becomes a language
	 * set keyed by its normalized name, so two directories that normalize alike leave only the
	 * later one in sorted order.
	 */
	private void init() throws CategorizationException {
		if (corpusSetDir == null) {
			throw new CategorizationException("Test directory not set");
		}
		
		name = corpusSetDir.getName();
		languageSets.clear();
		for (File langDir : FileIterator.listDirs(corpusSetDir)) {
			String lang = SimcatModelUtils.normalize(langDir.getName());
			// Each category set shares the corpus name, which prefixes its document ids.
			languageSets.put(lang, new CategorySetFSImpl(name, lang, langDir));
		}
		
		log.info("Corpus import set [" + name + "] initialized (number of language sets: " + languageSets.size() + ")");
	}

	/**
	 * 
	 * @return file system root of this corpus import set (see class description)
	 */
	public File getCorpusSetDir() {
		return corpusSetDir;
	}

	/**
	 * 
	 * @param testSetDir main directory for all languages in this test set
	 * @throws CategorizationException
	 */
	public void setCorpusSetDir(File testSetDir) throws CategorizationException {
		this.corpusSetDir = testSetDir;
		init();
	}

	@Override
	public Collection<CategorySet> getLanguageCategoriesSets() {
		// Returns a copy, so callers cannot alter the language map.
		return new ArrayList<CategorySet>(languageSets.values());
	}

	public String getName() {
		return name;
	}

	@Override
	public CategorySet getLanguageCategoriesSet(String language) {
		// Returns null for a language with no directory.
		language = SimcatModelUtils.normalize(language);
		return languageSets.get(language);
	}
	
	/**
	 * Describes the same layout as the class javadoc.
	 */
	public static String printHelp() {
		return  ""
			+ "Corpus import set directory structure (test dirs are optional):\n"
			+ "+--corpusSetDirectory\n"
			+ "..+--language1\n"
			+ "....+--category1\n"
			+ "......+--train\n"
			+ "........files containing text of corpus documents\n" 
			+ "......+--test\n"
			+ "........files containing text of test documents\n" 
			+ "....+--category2\n"
			+ "....+--category3\n"
			+ ".......\n"
			+ "..+--language2\n"
			+ "..+--language3\n"
			+ "......."
			;
	}
}
