/*
 * Represents one publisher hit identified directly by its external id rather than by a tuple, and
 * uses the publisher renderer. Publishers carry no authors here, so getAuthors returns null and
 * setAuthors ignores its input.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.util.List;

import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class PublisherWrapper extends AbstractSearchableWrapper {

	private final String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_PUBLISHER;
	
	public PublisherWrapper(String extId) {
		this.extId = extId;
		this.renderer = new SearchableRenderer("publisher");
	}

	@Override
	public String getDiscriminator() {
		return wrapperId;
	}

	@Override
	public List<SElementContributor> getAuthors() {
		return null;
	}

	@Override
	public void setAuthors(List<SElementContributor> authors) {
		
	}
}
