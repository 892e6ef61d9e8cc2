package pl.edu.sybeto.yadda.ui.view.results.wrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.ui.view.results.SearchableRenderer;

/**
 * Search result of the scientific hierarchy (institutions, entities, works, theses): the browser
 * row of the element (extId at 1) with the authors and texts of the search hit.
 */
public class ScientificWrapper extends AbstractSearchableWrapper {

	private final String wrapperId = ISearchableWrapper.SEARCHABLE_WRAPPER_ID_SCIENTIFIC;

	protected Serializable[] tuple;

	private List<SElementContributor> authors = new ArrayList<SElementContributor>();

	private List<List<String>> descriptionList;

	protected ScientificWrapper() {
	}

	public ScientificWrapper(Serializable[] tuple) {
		this.tuple = tuple;
		this.extId = (String) tuple[1];
		this.renderer = new SearchableRenderer("scientific");
	}

	/**
	 * Gives each author the contributor id (at 5) of the contributor row whose name (at 6) is the
	 * author's, then the highlighted names, in the authors' order.
	 * Null or empty highlightedNames stops it before either step, as in ArticleWrapper.
	 */
	public void initAuthors(String[] highlightedNames, Serializable[][] contrs) {
		if (highlightedNames == null || highlightedNames.length == 0) {
			return;
		}
		for (Serializable[] contr : contrs) {
			String name = ((String) contr[6]).trim();
			for (SElementContributor author : authors) {
				if (author.name != null && name.equals(author.name.trim())) {
					author.setContributorId((String) contr[5]);
				}
			}
		}
		for (int i = 0; i < authors.size() && i < highlightedNames.length; i++) {
			if (highlightedNames[i] != null) {
				authors.get(i).name = highlight(highlightedNames[i]);
			}
		}
	}

	public Serializable[] getTuple() {
		return tuple;
	}

	public String getDiscriminator() {
		return wrapperId;
	}

	public List<SElementContributor> getAuthors() {
		return authors;
	}

	public void setAuthors(List<SElementContributor> authors) {
		this.authors = authors;
	}

	public List<List<String>> getDescriptionList() {
		return descriptionList;
	}

	public void setDescriptionList(List<List<String>> descriptionList) {
		this.descriptionList = descriptionList;
	}
}
