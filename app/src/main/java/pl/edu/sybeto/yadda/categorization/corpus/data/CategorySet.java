/*
 * Declares the contract for one language's slice of a corpus: its category names, removal of a
 * category, and per-category iterators over test documents and labelled training documents.
 */
package pl.edu.sybeto.yadda.categorization.corpus.data;

import java.util.Iterator;

import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;

public interface CategorySet {
	public String getLanguage();

	public String[] getCategories();

	public void removeCategory(String categoryName);

	public Iterator<CDocument> getTestDocuments(String category)
			throws CategorizationException;

	public Iterator<CorpusDocument> getTrainingDocuments(String category)
			throws CategorizationException;
}
