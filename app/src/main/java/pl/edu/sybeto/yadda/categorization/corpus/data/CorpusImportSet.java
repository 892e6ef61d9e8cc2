/*
 * Declares a named corpus split into per-language category sets, which can be fetched all together
 * or by language.
 */
package pl.edu.sybeto.yadda.categorization.corpus.data;

import java.util.Collection;

public interface CorpusImportSet {
	public String getName();

	public Collection<? extends CategorySet> getLanguageCategoriesSets();

	public CategorySet getLanguageCategoriesSet(String language);
}
