/*
 * Represents one journal hit built from a search tuple. Its external id comes from slot 0, unlike
 * most wrappers, which read slot 1. Journals carry no authors here, so getAuthors returns null and
 * setAuthors ignores its input.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;
import java.util.List;

import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class JournalWrapper  extends AbstractSearchableWrapper {

	private final String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_JOURNAL;
	private Serializable[] tuple = null;
	
	public JournalWrapper(Serializable[] tuple) {
		this.extId = (String)tuple[0];
		this.tuple = tuple;
		this.renderer = new SearchableRenderer("journal");
	}

	/**
	 * Slot 5 holds the publisher name; the __null__ marker is turned into an empty string.
	 */
	public String getPublisherDefaultName() {
		if (tuple[5].equals("__null__")) return "";
		return (String)tuple[5];
	}

	public String getPublisherExtId() {
		if (tuple[4].equals("__null__")) return "";
		return (String)tuple[4];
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
