/*
 * Keeps search forms in memory keyed by a UUID string; putting a form under an existing key
 * replaces it, and an unknown key returns null.
 */
package pl.edu.sybeto.yadda.ui.search;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.view.search.SearchForm;

/**
 * Service for storing recently used search forms.
 * 
 *
 */
public class SearchFormCache {
	
	private Map<String, SearchForm> forms = new HashMap<String, SearchForm>();

	public void putForm(String uuid, SearchForm form){ 
		forms.put(uuid, form);
	}
	
	public SearchForm getForm(String uuid){
		return forms.get(uuid);
	}

}
