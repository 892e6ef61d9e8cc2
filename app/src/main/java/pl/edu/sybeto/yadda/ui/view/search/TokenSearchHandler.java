/*
 * Pages through the items a given contributor took part in, using a paging token from the
 * hierarchy service, and turns each page into wrappers for a JSF result table. With no token,
 * prepareSearchCountAndDataModel starts a new browse from the contributor title and names; once a
 * token exists, later calls move it toward the page the view handler asks for. prepWrappers then
 * gets the total count, converts each ElementInfo into a SearchResult through the inner
 * TokenIterator (which merges catalog and browser-view data), and hands the results to the search
 * DAO. The token and the authors cache are shared state, and execute and every criteria setter
 * clear the token so the next call starts a fresh browse.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.ListDataModel;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.CountingNotSupportedException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.AbstractSearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;

/**
 * Class to prepare search results for the items contributed by a given
 * person, paged with a hierarchy service token, and convert them to
 * a wrapper list needed for a result table.
 */
public class TokenSearchHandler extends AbstractSearchHandler {

	HierarchyService hierarchyService;

	private String contrTitle = null;
	private String lastName = null;
	private String firstName =null;
	/**
	 * Null means no browse is open; otherwise it holds the service's position, and its page number
	 * is compared with the page the view handler requests.
	 */
	private Token token = null;
	/**
	 * Rows per service page; prepWrappers also compares a returned page's size with it to decide
	 * whether an uncounted page can be the whole result.
	 */
	private int pageSize = 10;
	/**
	 * Maps an element extId to its contributor triples [generatedId, title, role]; it is rebuilt
	 * for each page in prepWrappers, filled by TokenIterator and read back when wrappers get their
	 * authors.
	 */
	private Map<String, List<String[]>> authorsCache = null;

	private static final String[] usedFields = {
		"level", "defName", "defDescription", "journalName",
		"authorCoauthorSerialized", "authorCoauthorName"
		};

	/* (non-Javadoc)
	* @see pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler#prepareSearchableWrappers(pl.edu.sybeto.yadda.service2.catalog.CountingIterator, java.util.Map)
	*/
	@Override
	public List<ISearchableWrapper> prepareSearchableWrappers(
		CountingIterator<SearchResult> res, Map<String, Object> params) throws Exception {

		// The params map from prepWrappers is always empty; all data reaches the DAO through the
		// result fields that TokenIterator builds.
		return daoFactory.getSearchDAO().searchGeneral(res, params);
	}

	/**
	 * Gets a HierarchyService.
	 * @return hierarchyService
	 */
	public HierarchyService getHierarchyService() {
		return hierarchyService;
	}

	/**
	 * Sets a HierarchyService.
	 * @param hierarchyService
	 */
	public void setHierarchyService(HierarchyService hierarchyService) {
		this.hierarchyService = hierarchyService;
	}

	/**
	 * Gets contrTitle.
	 * @return contrTitle
	 */
	public String getContrTitle() {
		return contrTitle;
	}

	/**
	 * Sets contrTitle.
	 * @param contrTitle
	 */
	public void setContrTitle(String contrTitle) {
		this.contrTitle = contrTitle;
		// Dropping the token makes the next prepare call start a new browse with the changed
		// criteria instead of paging the old one.
		this.token = null;
	}

	/**
	 * Gets last name.
	 * @return lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * Sets last name.
	 * @param lastName
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
		this.token = null;
	}

	/**
	 * Gets first name.
	 * @return firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Sets first name.
	 * @param firstName
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
		this.token = null;
	}

	@Override
	public String execute() {
		// Each new search starts from the first page of a fresh browse rather than the previously
		// stored position.
		this.token = null;
		return super.execute();
	}

	@Override
	public String prepareSearchCountAndDataModel() {
		if (token != null) {
			int currentPage = viewHandler.getCurrentPage();
			int tokenPage = token.getPageNumber();
			PagingResponse<ElementInfo> response = null;
			PagingService.PageSelector selector = null;

			// The selector moves relative to the token's page. For example, with the token on page
			// 2, a request for page 3 gives NEXT, and a request for the last page gives NEXT only
			// if it is one ahead, otherwise LAST.
			if (currentPage <= 0) {
				selector = PagingService.PageSelector.FIRST;
			}
			else if (currentPage == viewHandler.getNumberOfPages()) {
				if (currentPage - tokenPage == 1) {
					selector = PagingService.PageSelector.NEXT;
				}
				else {
					selector = PagingService.PageSelector.LAST;
				}
			}
			else if (currentPage > viewHandler.getNumberOfPages()) {
				selector = PagingService.PageSelector.LAST;
			}
			else {
				// For jumps of more than one page the token is stepped one page at a time. For
				// example, token page 2 and requested page 5 gives moveBy 3, so NEXT is fetched
				// three times, updating the token each time.
				int moveBy = currentPage - tokenPage;
				if (moveBy == -1) {
					selector = PagingService.PageSelector.PREVIOUS;
				}
				else if (moveBy == 1) {
					selector = PagingService.PageSelector.NEXT;
				}
				else if (moveBy == 0) {
					selector = PagingService.PageSelector.CURRENT;
				}
				else {
					selector = PagingService.PageSelector.CURRENT;
					while (moveBy != 0) {
						if (moveBy < 0) {
							selector = PagingService.PageSelector.PREVIOUS;
							moveBy++;
						}
						else if (moveBy > 0) {
							selector = PagingService.PageSelector.NEXT;
							moveBy--;
						}
						// Cleared so a failed fetch leaves the token where it was instead of
						// reusing the previous step's response; the step is still counted.
						response = null;

						try {
							response = hierarchyService.fetchPage(token, selector);
						}
						catch (ServiceException e) {
						}

						if (response != null) {
							token = response.getToken();
						}
					}
					// The token already sits on the target page, so the final fetch re-reads it
					// with CURRENT.
					selector = PagingService.PageSelector.CURRENT;
				}
			}

			try {
				response = hierarchyService.fetchPage(token, selector);
			}
			catch (ServiceException e) {
			}

			// A null response, after a swallowed ServiceException, falls through to "failure" and
			// keeps the old token.
			if (response != null) {
				this.token = response.getToken();
				return prepWrappers(response);
			}
		}
		else {
			// All three criteria are required; if any is null the service is not called and the
			// result is "failure".
			if (contrTitle != null && lastName != null && firstName != null) {
				ElementInfoFieldData[] fields = ElementInfoFieldData.ALL_FIELDS;
				// Only TAGS field data is requested here; descriptions, journal and contributors
				// are looked up per element in TokenIterator.
				fields = new ElementInfoFieldData[] {
					ElementInfoFieldData.TAGS
				};
				String nameFilter = "";
				PagingResponse<ElementInfo> response = null;

				try {
					response = hierarchyService.browseContributedItems(
						contrTitle, lastName, firstName, nameFilter, fields, pageSize);
				}
				catch (ServiceException e) {
				}

				// An empty first page counts as failure and no token is stored, so the next call
				// tries a new browse again.
				if (response != null && response.getPage().size() > 0) {
					this.token = response.getToken();
					return prepWrappers(response);
				}
			}
		}

		return "failure";
	}

	private String prepWrappers(PagingResponse<ElementInfo> response) {
		List<ElementInfo> infoList = response.getPage();
		int rowsCount = response.getPage().size();

		// The total is asked from the service, since a shorter page may be the last of several.
		// If counting fails, a shorter page is taken as the whole result set: for example, 7 rows
		// with a page size of 10 means 7 in total.
		try {
			rowsCount = hierarchyService.countAllValues(token);
		}
		catch (CountingNotSupportedException e) {
			// A full page with no known total cannot be told apart from the first of several
			// pages, so the result is "failure".
			if (rowsCount == pageSize) {
				return "failure";
			}
		}
		catch (ServiceException e) {
			if (rowsCount == pageSize) {
				return "failure";
			}
		}

		// A fresh cache per page keeps authors of earlier pages out. It must exist before
		// TokenIterator is built, since the iterator fills it in its constructor.
		authorsCache = new HashMap<String, List<String[]>> ();
		CountingIterator<SearchResult> searchResults = new TokenIterator(infoList);
		Map<String, Object> params = new HashMap<String, Object>();
		List<ISearchableWrapper> wrappersList = new ArrayList<ISearchableWrapper>();

		try {
			wrappersList = prepareSearchableWrappers(searchResults, params);
		}
		catch (Exception e) {
			// If the DAO throws, wrappersList keeps the empty list created above, so the view is
			// set up with zero rows and "success".
			log.error("Couldn't get wrapperList prepared in TokenSearchHandler.", e);
		}

		if (wrappersList != null) {
			for (int i = 0; i < wrappersList.size(); i++) {
				ISearchableWrapper wr = wrappersList.get(i);
				// The index is the row's position within this page; the offset from the view
				// handler places the page within the whole result.
				wr.setIndex(i);
				wr.setOffset(viewHandler.getOffset());
			}

			for (ISearchableWrapper wrapper : wrappersList) {
				// Contributors from the catalog replace the wrapper's authors; each cached triple
				// is passed in the order title, role, generatedId.
				if (authorsCache != null && authorsCache.containsKey(wrapper.getExtId())) {
					List<SElementContributor> contributors = new ArrayList<SElementContributor>();
					for (String[] c : authorsCache.get(wrapper.getExtId())) {
						SElementContributor contr = new SElementContributor(c[1], c[2], c[0]);
						contributors.add(contr);
					}
					if (contributors.size() > 0) {
						((AbstractSearchableWrapper) wrapper).setAuthors(contributors);
					}
				}
			}

			ListDataModel results = new ListDataModel(wrappersList);
			// The total from countAllValues, or the page size when counting failed, sets the
			// pager, not just the rows shown.
			viewHandler.setUp(rowsCount, results, getClass());
			viewHandler.setFormFields(formFields);
			return "success";
		}

		return "failure";
	}

	/**
	 * Gets pageSize.
	 * @return pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Sets pageSize.
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Builds every SearchResult eagerly in the constructor; counter stays null for an empty list,
	 * so hasNext is false and count is 0.
	 */
	private class TokenIterator implements CountingIterator<SearchResult> {

		private SearchResult[] results = null;
		private Integer counter = null;

		public TokenIterator(List<ElementInfo> elementInfoList) {
			if (elementInfoList.size() > 0) {
				results = new SearchResult[elementInfoList.size()];

				for (int idx = 0; idx < results.length; idx++) {
					ElementInfo info = elementInfoList.get(idx);
					SearchResult sr = new SearchResult(info.getExtId());
					Map<String, Object> fields = new HashMap<String, Object>();
					// Every result gets the same score of 1, so the DAO sees no ranking among
					// them.
					sr.setScore(1);

					// level
					String levelId = checkString(info.getLevelId());
					if (levelId != null) {
						fields.put("level", levelId);
					}

					// defName
					String name = checkString(info.getName());
					if (name != null) {
						fields.put("defName", name);
					}

					// fields from catalog
					mergeMaps(fields, getElementDataFromCatalog(info.getExtId()));

					// fields from browser
					mergeMaps(fields, getElementDataFromBrowser(info.getExtId()));

					// set ResultFields
					if (fields.size() > 0) {
						// Fields now hold level and defName first, then catalog entries, then
						// browser entries only for keys still missing, so a catalog defDescription
						// wins over the browser one.
						List<ResultField> resultFields = new ArrayList<ResultField>();

						for (String key : fields.keySet()) {
							Object value = fields.get(key);
							String[] array = null;

							// Collections become arrays; for authorCoauthorName each element is a
							// triple and only its title is kept, so [["id1","T1","R1"]] becomes
							// ["T1"].
							if (value instanceof Collection && ((Collection) value).size() > 0) {
								array = new String[((Collection) value).size()];
								int i = 0;
								for (Object o : ((Collection) value)) {
									if (key.equals("authorCoauthorName")) {
										array[i++] = ((String[]) o)[1];
									}
									else {
										array[i++] = o.toString();
									}
								}
							}
							else {
								array = new String[] { (String) value };
							}

							resultFields.add(new ResultField(key, array, null));

							// fill the cache for authors
							if (authorsCache != null && key.equals("authorCoauthorName")) {
								// The full triples are cached so prepWrappers can rebuild
								// contributors with id and role, not just the titles placed in the
								// field.
								authorsCache.put(info.getExtId(), (List<String[]>) value);
							}
						}

						sr.setFields(resultFields);
					}

					// set in the result table
					results[idx] = sr;
				}

				counter = 0;
			}
			else {
				results = new SearchResult[0];
			}
		}

		public int count() {
			if (results != null) {
				if (counter != null) {
					// Returns the results still to be read, for example 5 results after two next
					// calls gives 3.
					return results.length - counter.intValue();
				}
				else {
					return results.length;
				}
			}
			else {
				return -1;
			}
		}

		public boolean hasNext() {
			if (counter != null) {
				return counter.intValue() < results.length;
			}

			return false;
		}

		public SearchResult next() {
			if (hasNext()) {
				// The counter advances before indexing, so the element at its old value is
				// returned; past the end null is returned instead of an exception.
				counter++;
				return results[counter.intValue() - 1];
			}

			return null;
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	private String checkString(String s) {
		// Empty strings and the two sentinel values are treated as absent, so callers skip the
		// field.
		if (s == null || s.length() <= 0 || "__NULL__".equals(s) || "__ERROR__".equals(s)) {
			return null;
		}
		return s;
	}

	private Map<String, Object> getElementDataFromBrowser(String extId) {
		Map<String, Object> fields = new HashMap<String, Object>();
		Serializable[] tuple = null;

		try {
			// Index 2 of the tuple is read as the description and index 14 as the journal name; a
			// failed fetch is logged and yields an empty map.
			tuple = daoFactory.getBrowserViewsDAO().fetchElement(extId);
		}
		catch (YaddaException e) {
			log.error("Couldn't fetch element in TokenSearchHandler, extId=" + extId);
		}

		if (tuple != null) {
			// defDescription
			String description = checkString((String) tuple[2]);
			if (description != null) {
				fields.put("defDescription", description);
			}

			// journalName
			String journalName = checkString((String) tuple[14]);
			if (journalName != null) {
				fields.put("journalName", journalName);
			}
		}

		return fields;
	}

	private Map<String, Object> getElementDataFromCatalog(String extId) {
		Map<String, Object> fields = new HashMap<String, Object>();
		Map<String, Object> objects = null;

		try {
			// browse catalog
			daoFactory.getCatalogDAO();
			// Only the BWMETA1 format is requested, and the Element under that key supplies the
			// description and contributors.
			objects = daoFactory.getCatalogDAO().getObjects(extId, new String[] { "BWMETA1" });
		}
		catch (YaddaException e1) {
			log.error("Couldn't get element from catalog in TokenSearchHandler, extId=" + extId);
		}

		if (objects != null) {
			Element bwmeta1 = (Element) objects.get("BWMETA1");

			// defDescription
			Descriptable dsc = bwmeta1.getDescriptable();
			String description = null;

			if (dsc != null && dsc.getDefaultName() != null) {
				Name name = dsc.getDefaultName();
				description = name.getText();
			}

			if (description != null && description.length() > 0) {
				fields.put("defDescription", description);
			}


			// autorCoauthorName ([0]: generatedId, [1]: title, [2]: role)
			List<String[]> authors = new ArrayList<String[]>();
			for (Contributor contr : bwmeta1.getContributorSet()) {
				// The triple order [generatedId, title, role] is relied on by TokenIterator and
				// prepWrappers.
				authors.add(new String[] {contr.getGeneratedId(), contr.getTitle(), contr.getRole()});
			}
			if (authors.size() > 0) {
				fields.put("authorCoauthorName", authors);
			}
		}

		return fields;
	}

	/**
	 * Mutates withPriority in place, adding only keys it lacks.
	 */
	private void mergeMaps(Map withPriority, Map secondary) {
		// entries already present in withPriority are kept
		Object key;
		for (Object o : secondary.keySet()) {
			key = o;
			if (!withPriority.keySet().contains(key)) {
				withPriority.put(key, secondary.get(key));
			}
		}
	}

	/**
	 * Walks a token from FIRST through NEXT until an empty page or a failed fetch, collecting up
	 * to 1000 extIds, then logs if that number differs from countAllValues. Each step calls
	 * fetchPage with the same token object.
	 */
	private List<String> getAllExtIdsFromToken(Token token) {
		final int MAX_LIMIT = 1000;
		List<String> extIdList = new ArrayList<String>();
		Integer size = null;
		PagingResponse<ElementInfo> response = null;

		try {
			size = hierarchyService.countAllValues(token);
			response = hierarchyService.fetchPage(token, PagingService.PageSelector.FIRST);
		}
		catch (ServiceException e) {
		}

		while (response != null && response.getPage().size() > 0) {
			boolean toBreak = false;
			for (ElementInfo info : response.getPage()) {
				// The limit stops collection even mid-page; for example, 1005 items yield 1000 ids
				// and a logged mismatch.
				if (extIdList.size() >= MAX_LIMIT) {
					toBreak = true;
					break;
				}
				extIdList.add(info.getExtId());
			}
			if (toBreak) {
				break;
			}

			response = null;

			try {
				response = hierarchyService.fetchPage(token, PagingService.PageSelector.NEXT);
			}
			catch (ServiceException e) {
			}
		}

		if (size.intValue() != extIdList.size()) {
			log.error("Size mismatch in getAllExtIdsFromToken method in TokenSearchHandler. " +
				"Size is " + new Integer(extIdList.size()).toString() + " but should be " + size.toString() + ".");
		}

		return extIdList;
	}

	/**
	 * Browses the same contributor with page sizes 10 and 100, collects all extIds for each, and
	 * logs an error when the two counts differ, checking that the page size does not change the
	 * number of items reached.
	 */
	@Deprecated
	public void testBrowsing() {
		PagingResponse<ElementInfo> response = null;
		List<String> extIdList1;
		List<String> extIdList2;

		try {
			response = hierarchyService.browseContributedItems("Brzoza, T.", "Brzoza", "T.", "", ElementInfoFieldData.ALL_FIELDS, 10);
			extIdList1 = getAllExtIdsFromToken(response.getToken());

			response = hierarchyService.browseContributedItems("Brzoza, T.", "Brzoza", "T.", "", ElementInfoFieldData.ALL_FIELDS, 100);
			extIdList2 = getAllExtIdsFromToken(response.getToken());
		}
		catch (ServiceException e) {
			return;
		}

		if (extIdList1.size() != extIdList2.size()) {
			log.error("Sizes don't match in testBrowsing!");
		}
	}

}
