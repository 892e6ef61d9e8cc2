/*
 * Collects category names per language in a map from language to a set of categories, filled one
 * pair at a time or by merging another CategoriesInfo; the getters hand out the map's own key set
 * and sets rather than copies.
 */
package pl.edu.sybeto.yadda.categorization.classifier.impl;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo;

/**
 * See {@link CategoriesInfo} interface for details.
 *
 */
public class CategoriesInfoImpl implements CategoriesInfo, Serializable {
	private static final long serialVersionUID = -7772448681936072325L;

	private Map<String, Set<String>> languageCategoryMap = new HashMap<String, Set<String>>();
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo#getCategories(java.lang.String)
	 */
	@Override
	public Collection<String> getCategories(String language) {
	    // Returns null for a language that has never been added.
	    return languageCategoryMap.get(language);
	}
	
	/* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.service2.categorization.CategoriesInfo#getCategoryLanguages()
     */
	@Override
    public Collection<String> getCategoryLanguages() {
	    return languageCategoryMap.keySet();
	}
	
	public void addCategory(String language, String category) {
	    Set<String> categories = languageCategoryMap.get(language);
	    // The first category of a language creates its set, and the set keeps each category only
	    // once.
	    if (categories == null) {
	        categories = new HashSet<String>();
	        languageCategoryMap.put(language, categories);
	    }
	    categories.add(category);
	}
	
	public void addInfo(CategoriesInfo info) {
	    // Merging copies every language and category pair, so a category present in both stays
	    // once.
	    for (String language : info.getCategoryLanguages()) {
	        for (String category : info.getCategories(language)) {
	            addCategory(language, category);
	        }
	    }
	}
}
