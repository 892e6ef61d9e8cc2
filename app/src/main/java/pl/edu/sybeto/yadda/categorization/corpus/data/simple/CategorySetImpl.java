/*
 * Holds one language's training and test documents in memory, grouped by category in insertion
 * order. Each add method rejects a document whose language differs from the set's normalized
 * language. getCategories reports only categories that received training documents, so a test-only
 * category is stored but not listed. The iterators read the live sets, and a category with no
 * documents yields null rather than an empty iterator.
 */
package pl.edu.sybeto.yadda.categorization.corpus.data.simple;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.categorization.corpus.data.CategorySet;
import pl.edu.sybeto.yadda.categorization.errors.CategorizationException;
import pl.edu.sybeto.yadda.service2.categorization.CDocument;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;

public class CategorySetImpl implements CategorySet
{
    private String language;
    private Map<String, Set<CorpusDocument>> trainingDocs = new LinkedHashMap<String, Set<CorpusDocument>>();
    private Map<String, Set<CDocument>> testDocs = new LinkedHashMap<String, Set<CDocument>>();

    public CategorySetImpl(String language) {
	this.language = SimcatModelUtils.normalize(language);
    }

    public void addTestDocument(CDocument doc, String category) {
	String lang = doc.getLanguage();
	// The document's language is compared without normalization here, and a null language is
	// accepted.
	if (lang != null && !lang.equals(language)) {
	    throw new IllegalArgumentException("Expected test document with language [" + language + "] but was [" + lang + "]");
	}

	// Test categories are always stored under their normalized name.
	category = SimcatModelUtils.normalize(category);

	Set<CDocument> docs = testDocs.get(category);
	if (docs == null) {
	    docs = new LinkedHashSet<CDocument>();
	    testDocs.put(category, docs);
	}
	docs.add(doc);
    }

    public void addTrainingDocument(CorpusDocument doc) {
	String lang = SimcatModelUtils.normalize(doc.getLanguage());
	if (lang != null && !lang.equals(language)) {
	    throw new IllegalArgumentException("Expected training document with language [" + language + "] but was [" + lang + "]");
	}

	// Training documents are keyed by the category string stored in the document itself. The
	// LinkedHashSet drops a document equal to one already present.
	Set<CorpusDocument> docs = trainingDocs.get(doc.getCategory());
	if (docs == null) {
	    docs = new LinkedHashSet<CorpusDocument>();
	    trainingDocs.put(doc.getCategory(), docs);
	}
	docs.add(doc);
    }

    @Override
    public String[] getCategories() {
	return trainingDocs.keySet().toArray(new String[trainingDocs.size()]);
    }

    @Override
    public void removeCategory(String category) {
	// Training keys come straight from documents and may be unnormalized, so the raw name is tried
	// first. Test keys are always normalized, so only that form is removed from them.
	if (trainingDocs.remove(category) == null) {
	    trainingDocs.remove(SimcatModelUtils.normalize(category));
	}
	testDocs.remove(SimcatModelUtils.normalize(category));
    }

    @Override
    public String getLanguage() {
	return language;
    }

    @Override
    public Iterator<CDocument> getTestDocuments(String category) throws CategorizationException {
	category = SimcatModelUtils.normalize(category);
	Set<CDocument> docs = testDocs.get(category);
	return (docs == null) ? null : docs.iterator();
    }

    @Override
    public Iterator<CorpusDocument> getTrainingDocuments(String category) throws CategorizationException {
	category = SimcatModelUtils.normalize(category);
	Set<CorpusDocument> docs = trainingDocs.get(category);
	return (docs == null) ? null : docs.iterator();
    }
}
