package pl.edu.sybeto.yadda.categorization.classifier;

import pl.edu.sybeto.yadda.categorization.corpus.CorpusEventListener;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo;
import pl.edu.sybeto.yadda.service2.categorization.CategorizationResult;

/**
 * Generic classifier of documents into categores.
 * Performs categorization of documents when given a list of sample
 * documents (training set) for desctribed categories.
 * 
 * Categorization is done for documents in given language
 *
 */
public interface CategoryClassifier extends CorpusEventListener {
	/**
	 * Performs categorization of given document
	 * and returns list of matched categories 
	 * 
	 * @param doc category document to be categorized
	 * @return result of categorization
	 * @throws CategorizationException
	 */
	public CategorizationResult categorize(CDocument doc) throws CategorizationException;
	/**
	 * Returns <code>true</code> if no categories exists for a classifier
	 * @return <code>true</code> if no categories exists for a classifier
	 */
	public boolean isEmpty() throws CategorizationException;
	/**
	 * Returns information about category model stored in classifier
	 * @return information about category model stored in classifier
	 * @throws CategorizationException
	 */
	public CategoriesInfo getCategoriesInfo() throws CategorizationException;
}
