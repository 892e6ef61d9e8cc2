/*
 * Backs a paged search-results table in a JSF page. The row and count getters fetch data lazily by
 * publishing a SearchResultsViewHandlerWantsDataEvent, and setUp stores the rows, the total and
 * the handler class. A per-request counter shared by both getters holds that fetch back until
 * their second combined call. resetByFilter and showAbstractChanged clear the rows, the total and
 * the counter so that the next render fetches again. Page inputs map one-based numbers onto the
 * inherited zero-based currentPage, the limit-keyword methods turn the filter handler's
 * multi-field maps into indexed LimitKeyword rows, and getFirstSearchQuery turns the search
 * handler's criteria into label/value pairs.
 */
package pl.edu.sybeto.yadda.ui.view.results;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;
import javax.servlet.http.HttpServletRequest;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.messaging.LocalConsumer;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.MessagingContext;
import pl.edu.sybeto.yadda.ui.messaging.MessagingException;
import pl.edu.sybeto.yadda.ui.messaging.application.events.SearchResultsViewHandlerWantsDataEvent;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler;
import pl.edu.sybeto.yadda.ui.view.search.QuickSearchHandler;
import pl.edu.sybeto.yadda.ui.view.search.filter.ILuceneFilterHandler;
import pl.edu.sybeto.yadda.ui.view.search.filter.SearchArticleForPersonFilter;
import pl.edu.sybeto.yadda.ui.view.search.filter.SearchArticleListFilterHandler;
import pl.edu.sybeto.yadda.ui.view.search.filter.SearchArticleListFilterHandler.Keys;
import pl.edu.sybeto.yadda.ui.view.utils.BaseListHandler;

/**
 * Wrapper for a paged table containing search results.
 */
public class SearchResultsViewHandler extends BaseListHandler implements IResetableByFilter, LocalConsumer {
	/**
	 * Jakas dziwna referencja pozwalajaca ominac problem wykrywania braku wybranej strony przed wstepna inicjalizacja
	 * rozwiazanie hack
	 */
	int firstInputTextValue = 0;
	/**
	 * While this is 0, getFirstSearchQuery rebuilds its list on every call; any other value makes
	 * it return the stored list unchanged.
	 */
	private int licz = 0;
	private List<String[]> firstSearchQuery;

	/**
	 * Creates a new instance of SearchResultsViewHandler
	 */
	public SearchResultsViewHandler() {
		// Both filters are created here, so the casts to SearchArticleListFilterHandler in
		// getLimitKeywords succeed unless setLuceneFilter later installs another implementation.
		luceneFilter = new SearchArticleListFilterHandler();
		personFilter = new SearchArticleForPersonFilter();
	}

	/**
	 * Field initializers run before the constructor body, so the id defaults to the fully
	 * qualified class name until setId replaces it.
	 */
	private String id = getClass().getName();


	/**
	 * Search handler class for which data is requested.
	 */
	protected Class searchHandlerClass = QuickSearchHandler.class;
	/**
	 * -1 marks that no total has been loaded yet, and getRowsCount only asks for data while it
	 * still holds this value.
	 */
	protected int rowsCount = -1;
	protected DataModel allRows = null;
	private boolean showAbstract;
	private ILuceneFilterHandler luceneFilter;
	private SearchArticleForPersonFilter personFilter;
	private ISearchableWrapper wrap;
	// counts getter calls made by JSF within a request
	protected int jsfHitsPerRequestCounter = 0;
	private AbstractSearchHandler searchHandler = null;
	protected Map<String, String> formFields = null;
	//  Mapa zawierajaca pary klucz Keys, wartosc fieldtype dla pola multi
	private Map<Keys, String> linkedMultiFieldsMap = null;
	// cached query string built from form fields
	private String queryLink = null;

	/**
	 * The counter is shared with getRowsCount, so the fetch fires on whichever of the two getters
	 * makes the second call in total. Later calls return the cached rows without publishing again.
	 */
	@Override
	public DataModel getAllRows() {
		jsfHitsPerRequestCounter++;  // pierwsze wywolanie getAllRows nie jest finalnym, sluzy jedynie uformowaniu obiektu typu DataModel o odpowiedniej dlugosci
		try {
			if (allRows == null && jsfHitsPerRequestCounter == 2) {  // drugi raz ->ok
				do {
					// The loop reads allRows right after publishing, so the event must lead to
					// allRows being set, as setUp does.
					MessagingContext.getCurrentInstance().publish(new SearchResultsViewHandlerWantsDataEvent(searchHandlerClass));
					if (allRows.getRowCount() == 0) {
						// An empty page steps back and fetches again. For example, with
						// currentPage 3 where pages 3 and 2 are empty and page 1 has rows, the
						// loop stops at 1.
						currentPage--;
					}
				} while (currentPage >= 0 && allRows.getRowCount() == 0);
				// If every page down to 0 came back empty, the loop leaves currentPage at -1, and
				// this pulls it back to the first page.
				if (currentPage < 0) {
					currentPage = 0;
				}
			}


			return allRows;
		} catch (MessagingException e) {
			log.error("getAllRows() Error preparing data!", e);
		}
		// On a messaging failure an empty model is returned instead of whatever allRows holds.
		return new ListDataModel();
	}

	/**
	 * Uses the same lazy-fetch rule as getAllRows: it publishes only while rowsCount is -1 and the
	 * shared counter has just reached 2. On a messaging failure it returns 0.
	 */
	@Override
	public int getRowsCount() {
		jsfHitsPerRequestCounter++;  // pierwsze wywolanie getRowsCount nie jest finalnym, sluzy jedynie uformowaniu obiektu typu DataModel o odpowiedniej dlugosci
		try {
			if (rowsCount == -1 && jsfHitsPerRequestCounter == 2) // drugi raz ->ok
			{
				MessagingContext.getCurrentInstance().publish(new SearchResultsViewHandlerWantsDataEvent(searchHandlerClass));
			}

			return rowsCount;
		} catch (MessagingException e) {
			log.error("getAllRows() Error preparing data!", e);
		}
		return 0;
	}

	/**
	 * Stores the result of a data request, which ends the lazy fetching in both getters because
	 * allRows is no longer null and rowsCount is no longer -1.
	 */
	public void setUp(int rowsCount, DataModel allRows, Class clazz) {
		this.rowsCount = rowsCount;
		this.allRows = allRows;
		this.searchHandlerClass = clazz;
	}

	/**
	 * When new filters are applied the rows are cleared.
	 */
	@Override
	public void resetByFilter() {
		// All three must be cleared together, since the getters fetch again only when their field
		// is unset and the counter is back at its second hit.
		rowsCount = -1;
		allRows = null;
		jsfHitsPerRequestCounter = 0;
	}

	@Override
	public void onMessage(Message message) {
	}

	/**
	 * Does the same reset as resetByFilter and also drops the inherited buffered page, so the
	 * table is fetched again with the new abstract setting.
	 */
	public void showAbstractChanged(ValueChangeEvent event) {
		rowsCount = -1;
		allRows = null;
		jsfHitsPerRequestCounter = 0;
		resetBufferedPage();
	}

	/**
	 * With a search handler attached, its query is cleared and it recomputes the count and model
	 * itself. Otherwise an event flagged true is published, and a messaging failure yields the
	 * outcome "failure".
	 */
	@Override
	public String doFilter() {
		if (this.searchHandler != null) {
			String outcome = super.doFilter();
			searchHandler.setSearchQuery(null);
			searchHandler.prepareSearchCountAndDataModel();
			return outcome;
		} else {
			try {
				String outcome = super.doFilter();
				MessagingContext.getCurrentInstance().publish(new SearchResultsViewHandlerWantsDataEvent(searchHandlerClass, true));
				return outcome;
			} catch (MessagingException e) {
				log.error("getAllRows() Error preparing data!", e);
				return "failure";
			}
		}

	}

	/**
	 * numberOfPages holds the last zero-based page index, so one is added. For example, 4 gives
	 * "/5 ".
	 */
	public String getNumberOfPagesStatusNoInitCount() {
		return "/" + (numberOfPages + 1) + " ";
	}

	/**
	 * Joins the localized "results found" label with the inherited row count, such as "label: 42".
	 */
	public String getNumberOfRowsLabel() {
		String label = prefUtilsBean.getLocalizedLabel("search.resultsPage.resultsFound");
		return label + ": " + numberOfRows;
	}


	public boolean isShowAbstract() {
		return showAbstract;
	}

	public void setShowAbstract(boolean showAbstract) {
		this.showAbstract = showAbstract;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public ILuceneFilterHandler getLuceneFilter() {
		return luceneFilter;
	}

	public void setLuceneFilter(ILuceneFilterHandler luceneFilter) {
		this.luceneFilter = luceneFilter;
	}

	public SearchArticleForPersonFilter getPersonFilter() {
		return personFilter;
	}

	public void setPersonFilter(SearchArticleForPersonFilter personFilter) {
		this.personFilter = personFilter;
	}

	public Class getSearchHandlerClass() {
		return searchHandlerClass;
	}

	public void setSearchHandlerClass(Class searchHandlerClass) {
		this.searchHandlerClass = searchHandlerClass;
	}

	public ISearchableWrapper getWrap() {
		return wrap;
	}

	public void setWrap(ISearchableWrapper wrap) {
		this.wrap = wrap;
	}

	public Map<String, String> getFormFields() {
		return formFields;
	}

	/**
	 * The query string is worked out once here. Later edits to the same map do not reach
	 * getQueryLink unless setFormFields or setQueryLink is called again.
	 */
	public void setFormFields(Map<String, String> formFields) {
		this.formFields = formFields;
		// cache the query string in queryLink
		this.queryLink = getQueryString();
	}

	/**
	 * Constructs query string (&s[paramName]=[value]... ) from non-empty form fields
	 */
	public String getQueryString(){

		// Each non-empty entry adds "&s" + key + "=" + value, in the map's iteration order. For
		// example, {title: "abc", year: ""} gives "&stitle=abc", and a null map gives "".
		if(formFields != null){
			String query = "";
			String v;
			for (String k : formFields.keySet()){
				v = formFields.get(k);

				if(v != null && v.length() > 0)
					query += "&s" + k + '=' + v;
			}
			return query;
		}
		return "";
	}

	/**
	 * Never returns null: an unset link is reported as an empty string.
	 */
	public String getQueryLink(){
		if(queryLink != null)
			return queryLink;
		return "";
	}

	public void setQueryLink(String link){
	   this.queryLink = link;
	}

    
	/**
	 * initCount is called before numberOfRows is read, so the value reflects the current count.
	 */
	public int getNumberOfRowsInitCount() {
		initCount();
		return numberOfRows;
	}

	public String getNumberOfPagesStatusInitCount() {
		initCount();
		return "/" + (numberOfPages + 1) + " ";
	}

	/**
	 * Describes one limit row or one known field type. The getters replace missing values with
	 * display placeholders so that the page never receives null strings.
	 */
	public class LimitKeyword {

		private Keys keys = null;
		private Integer index = null;
		private String fieldValue = null;
		private String fieldType = null;
		private String label = null;

		public LimitKeyword() {}

		public LimitKeyword(Keys keys, Integer index, String fieldType, String fieldValue, String label) {
			this.keys = keys;
			this.index = index;
			this.fieldValue = fieldValue;
			this.fieldType = fieldType;
			this.label = label;
		}

		public LimitKeyword(Integer index, String fieldType, String fieldValue, String label) {
			this.index = index;
			this.fieldValue = fieldValue;
			this.fieldType = fieldType;
			this.label = label;
		}

		public LimitKeyword(Integer index, String fieldType, String fieldValue) {
			this.index = index;
			this.fieldValue = fieldValue;
			this.fieldType = fieldType;
		}

		public Keys getKeys() {
			return (keys != null) ? keys : null;
		}

		/**
		 * A missing index comes back as "", and a missing value or type as the marker "__null__".
		 */
		public String getIndex() {
			return (index != null) ? index.toString() : "";
		}

		public String getFieldValue() {
			return (fieldValue != null) ? fieldValue : "__null__";
		}

		public String getFieldType() {
			return (fieldType != null) ? fieldType : "__null__";
		}

		public String getLabel() {
			// Only this getter adds the message-key prefix. For example, label "title" gives
			// "page.search.limit.field.type.title", while getLabelWithoutPrefix returns the bare
			// label.
			return (label != null) ? "page.search.limit.field.type." + label : "__null__";
		}

		/**
		 * Get fieldtype label for IResource
		 */
		public String getLabelWithoutPrefix() {
			return label;
		}
	}

	/**
	 * Flattens the filter's field-type-to-values map into one row per value. Each row's label is
	 * looked up by matching its field type against getLimitTypes. This call also stores the linked
	 * map that getReverseLimitKeywords reads.
	 */
	public List<LimitKeyword> getLimitKeywords() {
		Map<String, List<String>> multiFields = ((SearchArticleListFilterHandler) luceneFilter).getMultiFieldsMap();
		linkedMultiFieldsMap = ((SearchArticleListFilterHandler) luceneFilter).getLinkedMultiFieldsMap();

		List<LimitKeyword> limitKeywords = new ArrayList<LimitKeyword>();
		// The index runs across all field types rather than restarting per type. For example,
		// {names: [a, b], keyword: [c]} yields indices 0, 1 and 2, in keySet order.
		int count = 0;

		for (String fieldType : multiFields.keySet()) {
			String label = null;
			for (LimitKeyword keyword : getLimitTypes()) {
				if (keyword.getFieldType().equals(fieldType)) {
					label = keyword.getLabelWithoutPrefix();
					break;
				}
			}

			// A field type missing from getLimitTypes keeps a null label, and getLabel then shows
			// "__null__".
			for (String fieldValue : multiFields.get(fieldType)) {
				limitKeywords.add(new LimitKeyword(count, fieldType, fieldValue, label));
				count++;
			}
		}

		return limitKeywords;
	}

	/**
	 * Builds list of linked keys (Keys object) and corresponding index names for quick remove of field
	 */
	public List<LimitKeyword> getReverseLimitKeywords() {
		// Needs getLimitKeywords to have run first, because that call fills linkedMultiFieldsMap.
		// Each row carries its Keys object, with k.getKey() as the value and the mapped field
		// type.
		List<LimitKeyword> limitKeywords = new ArrayList<LimitKeyword>();
		int count = 0;

		// Map<Keys, String>
		for (Keys k : linkedMultiFieldsMap.keySet()) {

			String label = null;
			for (LimitKeyword keyword : getLimitTypes()) {

				if (keyword.getFieldType().equals(linkedMultiFieldsMap.get(k))) {
					label = keyword.getLabelWithoutPrefix();
					break;
				}
			}

			limitKeywords.add(new LimitKeyword(k, count, linkedMultiFieldsMap.get(k), k.getKey(), label));
			count++;
		}

		return limitKeywords;
	}

	public int getReverseLimitKeywordsSize() {
		return getReverseLimitKeywords().size();
	}

	public int getLimitKeywordsSize() {
		return getLimitKeywords().size();
	}

	/**
	 * Get IResource (il8n) labels for lucene field types
	 */
	public List<LimitKeyword> getLimitTypes() {
		// Each pair reads label first and field type second. For example, "title","names" becomes
		// LimitKeyword(1, "names", null, "title").
		String[] labelsIndexFiels = new String[]{
				"all", "all",
				"title", "names",
				"names", "defName",
				"author", "authorCoauthorName",
				"keyword", "keyword",
				"reference", "reference"
		};
		List<LimitKeyword> types = new ArrayList<LimitKeyword>();
		int idx = 0;
		int count = 0;
		while (idx < labelsIndexFiels.length) {

			// The index counts pairs, not array slots, so it runs from 0 to 5 while idx steps by
			// 2.
			types.add(new LimitKeyword(count, labelsIndexFiels[idx + 1], null, labelsIndexFiels[idx]));
			idx += 2;
			count++;
		}
		return types;
	}

	/**
	 * Returns true if the type is one of the known field types
	 */
	public boolean isValidType(String type) {
		// Compares against the field types, not the labels. So "defName" and "authorCoauthorName"
		// are valid, while "title" and "author" are not.
		if (type != null) {
			for (LimitKeyword keyword : getLimitTypes()) {
				if (type.equals(keyword.getFieldType()))
					return true;
			}
		}
		return false;
	}

	public AbstractSearchHandler getSearchHandler() {
		return searchHandler;
	}

	public void setSearchHandler(AbstractSearchHandler searchHandler) {
		this.searchHandler = searchHandler;
	}


	/**
	 * The inherited currentPage is zero-based, and the page shows it one-based.
	 */
	public Integer getInputCurrentPage() {
		return new Integer(currentPage + 1);
	}

	/**
	 * Accepts only 1 to numberOfPages + 1 and ignores anything else. For example, with
	 * numberOfPages 4, an input of 5 sets currentPage 4 and an input of 6 changes nothing.
	 */
	public void setInputCurrentPage(int inputCurrentPage) {
		if (inputCurrentPage > 0 && inputCurrentPage <= numberOfPages + 1)
			currentPage = inputCurrentPage - 1;
	}


	/**
	 * Unboxes first, so a null Integer fails before the range check. Otherwise it behaves the same
	 * as the int overload.
	 */
	public void setInputCurrentPage(Integer inputCurrentPageValue) {
		int inputCurrentPage = inputCurrentPageValue.intValue();
		if (inputCurrentPage > 0 && inputCurrentPage <= numberOfPages + 1)
			currentPage = inputCurrentPage - 1;
	}


	/**
	 * Read-only view of the page number: both setInputCurrentPage1 overloads discard their input.
	 */
	public Integer getInputCurrentPage1() {
		return new Integer(currentPage + 1);
	}
	//nic

	public void setInputCurrentPage1(int inputCurrentPage) {
	}

	public void setInputCurrentPage1(Integer inputCurrentPageValue) {

	}

	public Integer getInputCurrentPage2() {
		return new Integer(currentPage + 1);
	}

	/**
	 * Takes the input only while currentPage still equals firstInputTextValue (0). Otherwise
	 * currentPage is forced back to firstInputTextValue and the input is dropped.
	 */
	public void setInputCurrentPage2(int inputCurrentPage) {
		if (firstInputTextValue == currentPage) {
			if (inputCurrentPage > 0 && inputCurrentPage <= numberOfPages + 1)
				currentPage = inputCurrentPage - 1;
		} else
			currentPage = firstInputTextValue;
	}


	public void setInputCurrentPage2(Integer inputCurrentPageValue) {
		int inputCurrentPage = inputCurrentPageValue.intValue();
		if (firstInputTextValue == currentPage) {
			if (inputCurrentPage > 0 && inputCurrentPage <= numberOfPages + 1)
				currentPage = inputCurrentPage - 1;
		} else
			currentPage = firstInputTextValue;
	}


	@Override
	public int getItemsPerPage() {
		return itemsPerPage;
	}

	@Override
	public void setItemsPerPage(int _itemsPerPage) {
		itemsPerPage = _itemsPerPage;
	}


	/**
	 * The first, previous-set and previous buttons all disable on page 0.
	 */
	public boolean isScrollFirstDisabled() {
		return currentPage == 0;
	}

	public boolean isScrollPreviousSetDisabled() {
		return currentPage == 0;
	}

	public boolean isScrollPreviousDisabled() {
		return (currentPage == 0);
	}

	/**
	 * The last, next and next-set buttons disable once currentPage reaches numberOfPages, which is
	 * the last zero-based page.
	 */
	public boolean isScrollLastDisabled() {
		return currentPage == numberOfPages;
	}

	public boolean isScrollNextDisabled() {
		return currentPage == numberOfPages;
	}

	public boolean isScrollNextSetDisabled() {
		return currentPage == numberOfPages;
	}


	/**
	 * Same output as getNumberOfPagesStatusInitCount: the count is refreshed, then "/" plus the
	 * one-based page total is returned.
	 */
	public String getNumberOfPagesStatus() {
		initCount();
		return "/" + (numberOfPages + 1) + " ";

	}

	public int getLicz() {
		return licz;
	}

	public void setLicz(int licz) {
		this.licz = licz;
	}


	/**
	 * The list is rebuilt only while licz is 0. Otherwise the stored list is returned, which is
	 * null if it was never built and setFirstSearchQuerys was never called.
	 */
	public List<String[]> getFirstSearchQuery() {
		if (licz == 0) {
			firstSearchQuery = new ArrayList<String[]>();
			// Needs a search handler with a current query, since
			// getSearchHandler().getSearchQuery() is dereferenced directly.
			List<SearchCriterion> fieldCriterion = this.getSearchHandler().getSearchQuery().getCriteria();
			// With fewer than three criteria the list stays empty. Otherwise criteria from index 2
			// onward are listed, and the first two are skipped.
			if (fieldCriterion.size() >= 3) {
				int firstIndexValue = 0, firstIndexField = 0;
				String[] query;
				String datesFrom = "";
				String datesTo = "";
				String contentAvailable = "false";
				FacesContext facesContext = FacesContext.getCurrentInstance();
				HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
				Map bundle = (Map) request.getAttribute("labels");
				// Each criterion is read by parsing its toString() text. The labels come from the
				// Map stored in the request attribute "labels".
				for (int i = 2; i <= fieldCriterion.size() - 1; i++) {
					query = new String[2];
					// Adding 6 skips the text "field=". The field name runs up to the next comma
					// and becomes the key "search.first." + name, such as "search.first.title".
					firstIndexField = fieldCriterion.get(i).toString().indexOf("field=") + 6;
					query[0] = "search.first." + fieldCriterion.get(i).toString().substring(firstIndexField, fieldCriterion.get(i).toString().indexOf(",", firstIndexField));
					if ((fieldCriterion.get(i)).getType().toString().equals("FIELD")) {
						firstIndexValue = fieldCriterion.get(i).toString().indexOf("value=");
						// A contentAvailable field does not get its own row. It sets the flag and
						// ends the loop, so criteria after it are not listed.
						if (query[0].equals("search.first.contentAvailable")) {
							contentAvailable = "true";
							break;
						} else query[1] = fieldCriterion.get(i).toString().substring(firstIndexValue + 6, fieldCriterion.get(i).toString().length() - 1);
					} else if ((fieldCriterion.get(i)).getType().toString().equals("PHRASE")) {
						firstIndexValue = fieldCriterion.get(i).toString().indexOf("phrase=") + 7;
						// The phrase is read from after "phrase=" (7 characters) and stops two
						// characters before "matchWholeField=".
						query[1] = fieldCriterion.get(i).toString().substring(firstIndexValue, fieldCriterion.get(i).toString().indexOf("matchWholeField=") - 2);
					} else if ((fieldCriterion.get(i)).getType().toString().equals("RANGE")) {
						firstIndexValue = fieldCriterion.get(i).toString().indexOf("from=") + 5;
						// A "from" value whose text is null becomes "", so only bounds that are
						// set are shown.
						datesFrom = bundle.get("search.first.published.from") + " " + fieldCriterion.get(i).toString().substring(firstIndexValue, fieldCriterion.get(i).toString().indexOf(",", firstIndexValue));
						if (datesFrom.equals(bundle.get("search.first.published.from") + " null")) {
							datesFrom = "";
						}
						firstIndexValue = fieldCriterion.get(i).toString().indexOf("to=") + 3;
						fieldCriterion.get(i).toString().substring(firstIndexValue, fieldCriterion.get(i).toString().indexOf("]", firstIndexValue));
						datesTo = bundle.get("search.first.published.to") + " " + fieldCriterion.get(i).toString().substring(firstIndexValue, fieldCriterion.get(i).toString().indexOf("]", firstIndexValue));
						// A "to" value whose text is null becomes "". Otherwise it is cut to the
						// label length plus 5, which keeps the label, a space and four characters.
						if (datesTo.equals(bundle.get("search.first.published.to") + " null")) {
							datesTo = "";
						} else
							datesTo = datesTo.substring(0, bundle.get("search.first.published.to").toString().length() + 5);
						query[1] = datesFrom + " " + datesTo;
					} else {
						firstIndexValue = fieldCriterion.get(i).toString().indexOf("value=");
						// Other criterion types take the text after "value=" up to the first "]"
						// found from the field position.
						query[1] = fieldCriterion.get(i).toString().substring(firstIndexValue + 6, fieldCriterion.get(i).toString().indexOf("]", firstIndexField));
					}
					firstSearchQuery.add(query);
				}
				// A content-availability row is always appended last, and its text is looked up
				// under "search.first.contentAvailable.true" or ".false".
				query = new String[2];
				query[0] = "search.first.contentAvailable";
				query[1] = (String) bundle.get("search.first.contentAvailable." + contentAvailable);
				firstSearchQuery.add(query);

			}

		}
		return firstSearchQuery;
	}

	public void setFirstSearchQuerys(List<String[]> firstSearchQuery) {
		this.firstSearchQuery = firstSearchQuery;
	}

}
