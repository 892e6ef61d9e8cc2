/*
 * Builds a named in-memory corpus by routing each added training document to a per-language
 * CategorySetImpl, created on first use and kept in insertion order. The language comes from the
 * parameter or, when that normalizes to null, from the document; conflicting values are rejected.
 * Lookups by language normalize the key the same way.
 */
package pl.edu.sybeto.yadda.categorization.corpus.data.simple;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.categorization.corpus.data.CategorySet;
import pl.edu.sybeto.yadda.categorization.corpus.data.CorpusImportSet;
import pl.edu.sybeto.yadda.service2.categorization.CorpusDocument;
import pl.edu.sybeto.yadda.service2.categorization.SimcatModelUtils;

public class CorpusImportSetImpl implements CorpusImportSet
{
    private String name;
    private Map<String, CategorySetImpl> languageSets = new LinkedHashMap<String, CategorySetImpl>();

    public CorpusImportSetImpl(String name) {
	this.name = name;
    }

    public void addTrainingDocument(CorpusDocument doc, String language) {
	language = checkLanguage(doc, language);

	// A language seen for the first time creates its set, whose constructor normalizes the
	// language once more.
	CategorySetImpl dataSet = languageSets.get(language);
	if (dataSet == null) {
	    dataSet = new CategorySetImpl(language);
	    languageSets.put(language, dataSet);
	}

	dataSet.addTrainingDocument(doc);
    }

    @Override
    public Collection<? extends CategorySet> getLanguageCategoriesSets() {
	// Returns the live map view, so callers see documents and languages added later.
	return languageSets.values();
    }

    @Override
    public String getName() {
	return name;
    }

    @Override
    public CategorySet getLanguageCategoriesSet(String language) {
	language = SimcatModelUtils.normalize(language);
	return languageSets.get(language);
    }

    /*============== private ===============*/

    private String checkLanguage(CorpusDocument doc, String language) {
	// A null normalized parameter takes the document's language. A non-null one must equal the
	// document's language unless the document has none. When both are null, the second check
	// throws.
	language = SimcatModelUtils.normalize(language);
	if (language == null) {
	    language = doc.getLanguage();
	} else if (doc.getLanguage() != null && !doc.getLanguage().equals(language)) {
	    throw new IllegalArgumentException("Language conflict (document's lang: " + doc.getLanguage() + ", parameter lang: " + language + ")");
	}

	if (language == null) {
	    throw new IllegalArgumentException("Language of training document must be specified either in document or parameter");
	}
	return language;
    }
}
