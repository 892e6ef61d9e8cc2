/*
 * Wraps one browser row of a journal year as a search result. The constructor takes the extId from
 * position 1 and uses a "year" renderer. The journal title shown prefers the highlighted hit text
 * over the plain title.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

/**
 * Search result of a journal year: the browser row (extId at 1) with the title and journal title
 * of the search hit.
 */
public class YearWrapper extends AbstractSearchableWrapper {

	private final String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_YEAR;

	/**
	 * Final and stored as given, so the wrapper shares the array the caller passed.
	 */
	private final Serializable[] tuple;

	private List<SElementContributor> authors = new ArrayList<SElementContributor>();

	private String journalTitle;

	private String journalTitleHighlightedValue;

	public YearWrapper(Serializable[] tuple) {
		this.tuple = tuple;
		this.extId = (String) tuple[1];
		this.renderer = new SearchableRenderer("year");
	}

	public Serializable[] getTuple() {
		return tuple;
	}

	public String getDiscriminator() {
		return wrapperId;
	}

	public String getJournalTitle() {
		// A set highlighted value wins, even an empty one; with neither value set the page gets ""
		// rather than null.
		if (journalTitleHighlightedValue != null) {
			return highlight(journalTitleHighlightedValue);
		}
		return journalTitle == null ? "" : journalTitle;
	}

	public void setJournalTitle(String journalTitle) {
		this.journalTitle = journalTitle;
	}

	public void setJournalTitleHighlightedValue(String journalTitleHighlightedValue) {
		this.journalTitleHighlightedValue = journalTitleHighlightedValue;
	}

	public List<SElementContributor> getAuthors() {
		return authors;
	}

	public void setAuthors(List<SElementContributor> authors) {
		this.authors = authors;
	}
}
