/*
 * Represents one article hit built from a search tuple; slot 1 of the tuple supplies the external
 * id. After construction, setAuthors supplies the list and initAuthors then links each author to
 * contributor tuples by name, swaps in the highlighted names and sorts the list by index. The
 * journal title follows the same highlighted-first rule as the inherited title.
 */
package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.ViewConstants;
import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

public class ArticleWrapper extends AbstractSearchableWrapper {
	protected static final Logger log = Logger.getLogger(ArticleWrapper.class);
	private final String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_ARTICLE;
	private List<SElementContributor> authors = new ArrayList<SElementContributor>();

	private String journalTitle;
	private String journalTitleHighlightedValue;
	private List<List<String>> descriptionList;
	private Serializable[] tuple = null;

	/**
	 * Keeps the tuple itself so that getTuple can hand back the raw search values.
	 */
	public ArticleWrapper(Serializable[] tuple, boolean showAbstract) {
		this.journalTitle = null;
		this.journalTitleHighlightedValue = null;
		this.descriptionList = null;
		this.tuple = tuple;
		extId = (String)tuple[1];
		renderer = new SearchableRenderer("article");
	}

	/**
	 * Each contributor tuple's name in slot 6 is compared with every author's normalized name.
	 * Equality, or containment in either direction, copies slot 5 into that author's contributor
	 * id, and a later match overwrites an earlier one. This matching runs before the names are
	 * replaced, so it compares plain names. An empty trimmed name is contained in every string and
	 * therefore matches every tuple.
	 */
	public void initAuthors(String[] highlightedNames, Serializable[][] contrs) {
		String title, authorTitle;
		
		if (highlightedNames == null || highlightedNames.length == 0) {
			log.error("Can not initialize authors! caused: there is no highlighted names.");
			return;
		}
		
		for(Serializable[] tuple: contrs) {
			title = new String((String)tuple[6]);
			for(SElementContributor author : authors) {
				try {
					// If normalization throws, the raw name is used instead, so matching still
					// goes ahead.
					authorTitle = ViewConstants.normalize(new String(author.name.toCharArray()), true);
				} catch(Exception e) {
					authorTitle = new String(author.name.toCharArray());
					log.error("Error normalizing author's title!", e);
				}
				if(title.trim().equals(authorTitle.trim()) || title.trim().contains(authorTitle.trim()) || authorTitle.trim().contains(title.trim()))
					author.setContributorId((String)tuple[5]);
			}
		}
		
		// Entry i of highlightedNames belongs to author i; a null entry leaves that author's name
		// unchanged.
		for(int i=0; i<authors.size(); i++) {
			if(highlightedNames[i] != null)
				authors.get(i).name = highlight(highlightedNames[i]);
		}
		
		// Orders authors by index. Pairs involving a null author or a null index compare equal,
		// and Collections.sort is stable, so such pairs keep their relative order.
		Collections.sort(this.authors, new Comparator<SElementContributor>() {
			
			public int compare(SElementContributor o1, SElementContributor o2) {
				if (o1 == null || o2 == null || o1.index == null || o2.index == null) {
					return 0;
				}
				return new Integer(o1.index).compareTo(new Integer(o2.index));
			}
		});

	}

	public Serializable[] getTuple() {
		return this.tuple;
	}

	/**
	 * Returns the highlighted journal title when set, else the plain title, else an empty string.
	 */
	public String getJournalTitle() {
		if (journalTitleHighlightedValue != null) {
			return this.highlight(this.journalTitleHighlightedValue);
		}
		if (journalTitle == null) {
			return "";
		}
		return this.journalTitle;
	}

	public String getDiscriminator() {
		return wrapperId;
	}

	public void setJournalTitle(String titleOfJournal) {
		this.journalTitle = titleOfJournal;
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
	
	public List<List<String>> getDescriptionList() {
		return this.descriptionList;
	}
	
	public void setDescriptionList(List<List<String>> descriptionList) {
		this.descriptionList = descriptionList;
	}

}
