/*
 * Builds the browse list of book series from a fixed hierarchy level. prepareFetcher asks
 * HierarchyService for the first page at that level and wraps the returned paging token in
 * BooksListFetcher, which moves the token through paging calls and turns the current page into
 * rows. getData exposes those rows as they are. getData2 takes the external ids of the current
 * page and loads each one through the DAOFactory catalog and browse views into a BookForBrowse,
 * with title, place attribute, authors and publisher. The hierarchyService and daoFactory setters
 * must be called before prepareFetcher or getData2 run.
 */
package pl.edu.sybeto.yadda.ui.view.browser.book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.hierarchy.ContributorEntry;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoEntry;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Attribute;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.CountingNotSupportedException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.view.admin.ErrorFetcher;
import pl.edu.sybeto.yadda.ui.view.browse.AbstractFetcherBasedAjaxListHandler;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

public class SeriesListHandler extends AbstractFetcherBasedAjaxListHandler<Serializable[]> {

	private static final Logger log = Logger.getLogger(SeriesListHandler.class);

	public static final String TYPE_BOOK = "BOOK";

	private HierarchyService hierarchyService;

	private DAOFactory daoFactory;

	{

		// Runs at construction, before any constructor body, and leaves this list with no sorter
		// and no filter.
		this.sorter = null;
		this.filter = null;
	}

	// -------------------------------------------------------------------------
	@Override
	public List<Serializable[]> getData() {
		// Each call builds a new list and copies the rows out of getPage. With BooksListFetcher,
		// getPage asks the service for the current page again. Without a fetcher the list is
		// empty.
		List<Serializable[]> dataList = new ArrayList<Serializable[]>();
		if (getFetcher() != null) {
			for (Serializable[] row : getFetcher().getPage().getData()) {
				dataList.add(row);
			}
		}
		return dataList;
	}

	/**
	 * Yields one entry per external id, in page order. A book that cannot be loaded becomes an
	 * empty placeholder, so the list is exactly as long as the page. Any fetcher other than
	 * BooksListFetcher gives an empty list.
	 */
	public List<BookForBrowse> getData2() {

		List<BookForBrowse> books = new ArrayList<BookForBrowse>();

		if (getFetcher() != null && getFetcher() instanceof BooksListFetcher) {
			for (String extId: ((BooksListFetcher)getFetcher()).getExtIds()) {
				BookForBrowse book = loadBookForBrowse(extId);
				if (book == null) {
					book = new BookForBrowse(true);
				}
				books.add(book);
			}
		}
		return books;
	}

	// -------------------------------------------------------------------------
	@Override
	protected Fetcher prepareFetcher() throws YaddaException {

		// The level id is fixed and the name filter is empty, so every element on that level is
		// browsed. Page size comes from pageSize in the base class.
		String levelId = "bwmeta1.level.hierarchy_Book_Series";
		String nameFilter = "";

		PagingResponse<ElementInfo> response = null;
		try {
			response = this.hierarchyService.browseByLevel(levelId, nameFilter,
					ElementInfoFieldData.ALL_FIELDS, this.pageSize);
		} catch (ServiceException e) {

		}
		// A ServiceException leaves response null, so the handler ends up with no fetcher.
		if (response == null) {
			return null;
		}
		// Only the paging token is kept; page contents are read later through the token.
		Token token = response.getToken();
		return new BooksListFetcher(token);
	}

	// =========================================================================

	@Deprecated
	private class Sorter implements ISorter {

		private static final long serialVersionUID = 1446837462148336440L;

		public String getCurrentSortField() {
			return null;
		}

		public String getCurrentSortOrder() {
			return null;
		}

		public void reset() {
		}

		public void setSortField(String sortField) {
		}

		public void setSortOrder(String sortOrder) {
		}

	}

	// -------------------------------------------------------------------------

	@Deprecated
	public class Filter implements IFilter {

		public String get(String field) {
			return null;
		}

		public String[] getFieldNames() {
			return null;
		}

		public int numberOfFields() {
			return 0;
		}

		public void put(String field, String value) {
		}

		public void reset() {
		}
	}

	// -------------------------------------------------------------------------

	public HierarchyService getHierarchyService() {
		return hierarchyService;
	}

	public void setHierarchyService(HierarchyService hierarchyService) {
		this.hierarchyService = hierarchyService;
	}

	// =========================================================================
	public class BooksListFetcher implements Fetcher {

		/**
		 * Holds the only state of this fetcher. Each fetch call replaces it with the token from
		 * the service response, and getPage, getExtIds, getCookie and the counting methods all
		 * read through it. The limit arguments are not used; the page size comes from the token.
		 */
		private Token currentToken = null;

		public BooksListFetcher(Token token) {
			this.currentToken = token;
		}

		public void fetchCurrent(int limit) throws NoSuchRelationException, InvalidCookieException {
			try {
				// When the response is null or the call throws, the token is not changed, so the
				// fetcher stays on the same page.
				PagingResponse<ElementInfo> res = hierarchyService.fetchPage(this.currentToken,
						PagingService.PageSelector.CURRENT);
				if (res != null) {
					this.currentToken = res.getToken();
				}
			} catch (ServiceException e) {

			}
		}

		public void fetchFirst(int limit) throws NoSuchRelationException, InvalidCookieException {
			try {
				PagingResponse<ElementInfo> res = hierarchyService.fetchPage(this.currentToken,
						PagingService.PageSelector.FIRST);
				if (res != null) {
					this.currentToken = res.getToken();
				}
			} catch (ServiceException e) {

			}
		}

		public void fetchLast(int limit) throws NoSuchRelationException, InvalidCookieException {
			try {
				PagingResponse<ElementInfo> res = hierarchyService.fetchPage(this.currentToken,
						PagingService.PageSelector.LAST);
				if (res != null) {
					this.currentToken = res.getToken();
				}
			} catch (ServiceException e) {

			}
		}

		public void fetchNext(int limit) throws NoSuchRelationException, InvalidCookieException {
			try {
				PagingResponse<ElementInfo> res = hierarchyService.fetchPage(this.currentToken,
						PagingService.PageSelector.NEXT);
				if (res != null) {
					this.currentToken = res.getToken();
				}
			} catch (ServiceException e) {

			}
		}

		public void fetchNext(int limit, int skip) throws NoSuchRelationException,
				InvalidCookieException {
			// Converts a row offset into whole pages and drops the remainder. With page size 10, a
			// skip of 25 gives 2 NEXT calls, and a skip of 7 gives none.
			skip /= currentToken.getPageSize();
			while (skip > 0) {
				--skip;
				try {
					PagingResponse<ElementInfo> res = hierarchyService.fetchPage(this.currentToken,
							PagingService.PageSelector.NEXT);
					if (res != null) {
						this.currentToken = res.getToken();
					}

				} catch (ServiceException e) {
					// The first failure stops the walk, and the token stays on the last page
					// reached.
					break;
				}
			}
		}

		public void fetchPrevious(int limit) throws NoSuchRelationException,
				InvalidCookieException {
			try {
				PagingResponse<ElementInfo> res = hierarchyService.fetchPage(this.currentToken,
						PagingService.PageSelector.PREVIOUS);
				if (res != null) {
					this.currentToken = res.getToken();
				}
			} catch (ServiceException e) {

			}
		}

		public void fetchPrevious(int limit, int skip) throws NoSuchRelationException,
				InvalidCookieException {
			// Same page arithmetic as the forward skip, but the walk moves with PREVIOUS.
			skip /= currentToken.getPageSize();
			while (skip > 0) {
				--skip;
				try {
					PagingResponse<ElementInfo> res = hierarchyService.fetchPage(this.currentToken,
							PagingService.PageSelector.PREVIOUS);
					if (res != null) {
						this.currentToken = res.getToken();
					}

				} catch (ServiceException e) {
					break;
				}
			}

		}

		public Cookie getCookie() {
			return this.currentToken.getCookie();
		}

		public int getEstimatedCount() {
			try {
				return hierarchyService.countAllValues(this.currentToken);
			} catch (CountingNotSupportedException e) {

			} catch (ServiceException e) {

			}
			// Returned when the service cannot count or the call fails, so callers get -1 instead
			// of an exception.
			return -1;
		}

		public List<String> getExtIds() {

			List<String> extIds = new ArrayList<String>();

			List<ElementInfo> page = null;
			try {
				// Queries the service for the current page on every call. A failure yields an
				// empty id list.
				page = hierarchyService.currentPage(this.currentToken).getPage();
			} catch (ServiceException e1) {

			}
			if (page != null) {
				for (ElementInfo info : page) {
					extIds.add(info.getExtId());
				}
			}
			return extIds;
		}

		public ResultPage getPage() {

			List<ElementInfo> page = null;
			try {
				page = hierarchyService.currentPage(this.currentToken).getPage();
			} catch (ServiceException e1) {

			}

			// When the page is null or empty, the array has no rows. Otherwise it has exactly one
			// slot per element.
			int rowsSize = 0;
			// Sizes the result so there is exactly one row per element of the current page.
			if (page != null && page.size() > 0) {
				rowsSize = page.size();
			}
			List<String> extIdList = new ArrayList<String>();

			final Serializable[][] rows = new Serializable[rowsSize][];

			if (page != null) {
				int idx = 0;
				for (ElementInfo info : page) {

					// Row layout: slot 0 holds the title, 1 the external id, 6 the joined author
					// names, and 8 and 9 the name and external id of an ancestor. Every other slot
					// stays null.
					Serializable[] row = new Serializable[10];

					String title;
					String extId;
					List<String[]> authors = new ArrayList<String[]>();

					title = info.getName();
					extId = info.getExtId();
					extIdList.add(extId);
					if (info.getContributors() != null) {
						for (ContributorEntry contributor : info.getContributors()) {
							String author = contributor.getText();
							String authorId = contributor.getExtId();
							authors.add(new String[] { author, authorId });
						}
					}
					row[0] = title;
					row[1] = extId;


					List<InfoEntry> wydawca = info.getAncestorPath();
					System.out.println(wydawca.size());
					// Each pass overwrites slots 8 and 9, so only the last entry of the ancestor
					// path is kept. With a path of entries A then B, the row holds B's name and
					// id.
					for (InfoEntry infoEntry : wydawca) {
						row[8] = infoEntry.getName();
						row[9] = infoEntry.getExtId();
					}
					if (authors.size() > 0) {
						String a = "";
						// Joins the names with ", ", for example "Smith, Jones". With no
						// contributors, slot 6 stays null.
						for (int i = 0; i < authors.size(); ++i) {
							if (i > 0) {
								a += ", ";
							}
							a += authors.get(i)[0];
						}
						row[6] = a;
					}

					rows[idx] = row;

					idx += 1;
				}
			}

			// Exposes the fixed rows array built above; every accessor reads that snapshot and
			// does not call the service again.
			return new ResultPage() {

				public int size() {
					return rows.length;
				}

				public Date getTimestamp(int row, int field) {
					return null;
				}

				public String getString(int row, int field) {
					// A field index past the row's length gives null. Slot values are cast to
					// String.
					if (row < rows.length && field < rows[row].length) {
						return (String) rows[row][field];
					} else
						return null;
				}

				public long getInteger(int row, int field) {
					try {
						// Parses the slot text. Text that is not a number gives 0.
						return new Integer(getString(row, field)).intValue();
					} catch (NumberFormatException e) {
						return 0;
					}
				}

				public double getFloat(int row, int field) {
					try {
						return new Float(getString(row, field)).floatValue();
					} catch (NumberFormatException e) {
						return 0;
					}
				}

				public Serializable[][] getData() {
					return rows;
				}

				public boolean getBoolean(int row, int field) {
					// Gives true only for the text "true" in any letter case; null and any other
					// text give false.
					return new Boolean(getString(row, field)).booleanValue();
				}

				public String[] getArray(int row, int field) {
					return null;
				}
			};
		}

		public boolean isUpToDate() {
			return true;
		}

		public boolean likelyHasNext() {
			try {
				// A service failure is reported as no next page.
				return hierarchyService.hasNextPage(this.currentToken);
			} catch (ServiceException e) {
				return false;
			}
		}

		public boolean likelyHasPrevious() {
			try {
				return hierarchyService.hasPreviousPage(this.currentToken);
			} catch (ServiceException e) {
				return false;
			}
		}

	}

	// =========================================================================

	private BookForBrowse loadBookForBrowse(String extId) {

		// Stays null when the catalog lookup fails or holds no BWMETA1 element; getData2 then
		// substitutes an empty placeholder.
		BookForBrowse book = null;

		Map<String, Object> objects = null;
		try {
			objects = this.daoFactory.getCatalogDAO().getObjects(extId,
					new String[] { "BWMETA1" });
		} catch (YaddaException e1) {

		}
		if (objects != null) {

			Element e = (Element) objects.get("BWMETA1");
			if (e != null) {
				book = new BookForBrowse();
				book.setExtId(extId);

				for (Attribute attr : e.getAttributeSet()) {
					// Copies the publication.place attribute. If several are present, the last one
					// in the attribute set wins.
					if ("publication.place".equals(attr.getKey())) {
						book.setYearAndPlace(attr.getValue());
					}
				}

				// The title stays null when there is no descriptable part or no default name.
				if (e.getDescriptable() != null && e.getDescriptable().getDefaultName() != null) {
					book.setTitle(e.getDescriptable().getDefaultName().getText());
				}

				// autorzy:.
				book.setAuthors(getAuthorsOfBook(extId));
				// Runs after the external id is set, because addPublisherToBook looks the book up
				// by that id.
				addPublisherToBook(book);
			}
		}

		return book;
	}

	private void addPublisherToBook(BookForBrowse book) {

		String extId = null;
		if (book != null && (extId = book.getExtId()) != null) {

			Fetcher fetcher = null;
			try {
				fetcher = this.daoFactory.getBrowserViewsDAO().browseElements(1,
						Arrays.asList(new String[] { extId }));
			} catch (YaddaException e) {
				log.error("Couldn't get fetcher from browseViewsDAO for extId=" + extId);

				// nie udalo sie tego dostac, mamy atrape fetcher'a, zeby ladnie
				// wyswietlic bledy
				fetcher = new ErrorFetcher();
			}

			// An ErrorFetcher also passes through this size check.
			if (fetcher != null && fetcher.getPage().size() > 0) {
				// Only the first tuple is read; with no tuple the book keeps no publisher. Column 12
				// holds the publisher name and column 11 its id.
				Serializable[] tuple = fetcher.getPage().getData()[0];
				book.setPublisher((String) tuple[12]);
				book.setPublisherId((String) tuple[11]);
			}
		}

	}

	/**
	 * Collects authors as pairs, each holding column 6 and then column 5 of a contributor tuple,
	 * reading pages of 200 rows for the one element. The result is null rather than empty when
	 * nothing is found.
	 */
	private List<String[]> getAuthorsOfBook(String extId) {

		List<String[]> authors = new ArrayList<String[]>();

		Fetcher contributors = null;
		List<String> elementsExtIds = new ArrayList<String>();
		elementsExtIds.add(extId);
		try {
			contributors = this.daoFactory.getBrowserViewsDAO().browseContributorsByElementId(200,
					elementsExtIds, null, null);
			if (contributors != null) {
				// The loop ends only when a page comes back empty. fetchNext moves the fetcher
				// before each recheck.
				while (contributors.getPage().size() != 0) {
					for (Serializable[] tuple : contributors.getPage().getData()) {
						String md5 = (String) tuple[5];
						String name = (String) tuple[6];
						authors.add(new String[] { name, md5 });
					}
					contributors.fetchNext(200);
				}
			}

		} catch (YaddaException e) {
			// On any of these failures the authors gathered so far are still returned.
			log.error("Couldn't read authors for book with extId=" + extId);
		} catch (NoSuchRelationException e) {
			log.error("Couldn't fetch next round of authors for book with extId=" + extId);
		} catch (InvalidCookieException e) {
			log.error("Couldn't fetch next round of authors for book with extId=" + extId);
		}

		if (authors.size() > 0) {
			return authors;
		} else {
			return null;
		}
	}

	// =========================================================================

	public DAOFactory getDaoFactory() {
		return daoFactory;
	}

	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	// =========================================================================

	public class BookForBrowse {

		/**
		 * Marks a placeholder book. While it is set, the getters return an empty string or a new
		 * empty list instead of the stored values.
		 */
		private boolean empty = false;

		private String title;

		private String extId;

		private List<String[]> authors;

		private String publisher;

		private String publisherId;

		private String yearAndPlace;

		private String yearId;

		public BookForBrowse() {

		}

		public BookForBrowse(boolean empty) {
			this.empty = empty;
		}

		public String getTitle() {
			if (empty)
				return "";
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getExtId() {
			if (empty)
				return "";
			return extId;
		}

		public void setExtId(String extId) {
			this.extId = extId;
		}

		public List<String[]> getAuthors() {
			if (empty)
				return new ArrayList<String[]>();
			return authors;
		}

		public void setAuthors(List<String[]> authors) {
			this.authors = authors;
		}

		public String getPublisher() {
			if (empty)
				return "";
			return publisher;
		}

		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}

		public String getPublisherId() {
			if (empty)
				return "";
			return publisherId;
		}

		public void setPublisherId(String publisherId) {
			this.publisherId = publisherId;
		}

		/**
		 * Joins the first element of each author pair with ", ", so two authors A and B give "A,
		 * B". This getter does not check the empty flag; a null author list gives "".
		 */
		public String getAuthorsAsString() {
			String authorsAsString = "";
			if (authors != null) {
				for (String[] author : authors) {
					authorsAsString += (authorsAsString.length() > 0 ? ", " : "") + author[0];
				}
			}
			return authorsAsString;
		}

		public String getYearAndPlace() {
			if (empty)
				return "";
			return yearAndPlace;
		}

		public void setYearAndPlace(String yearAndPlace) {
			this.yearAndPlace = yearAndPlace;
		}

		public String getYearId() {
			if (empty)
				return "";
			return yearId;
		}

		public void setYearId(String yearId) {
			this.yearId = yearId;
		}
	}

}
