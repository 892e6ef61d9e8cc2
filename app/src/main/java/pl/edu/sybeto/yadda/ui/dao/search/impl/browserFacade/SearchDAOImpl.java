/*
 * Turns one page of search hits into display wrappers by joining each hit's index fields with rows
 * fetched from browser views. Those fields are title, description, highlighted values, serialized
 * authors, score and licence flags. Each per-type method cuts the hit iterator to a page and looks
 * up element rows by the hits' doc ids. Most types also page through contributor rows grouped by
 * element id. searchGeneral and searchArticlesAndOAIs split hits by their "level" field, call the
 * per-type methods and append the returned lists in a fixed order. init must run first, because
 * firstValue invokes the reflected getters it stores.
 */
package pl.edu.sybeto.yadda.ui.dao.search.impl.browserFacade;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.NotImplementedException;
import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.search.model.SElementContributor;
import pl.edu.sybeto.yadda.search.model.SModelUtils;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.dao.CatalogDAO;
import pl.edu.sybeto.yadda.spring.IPropertySource;
import pl.edu.sybeto.yadda.ui.configuration.ConfigurationManager;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.dao.search.SearchDAO;
import pl.edu.sybeto.yadda.ui.utils.StringUtils;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.AbstractSearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ArticleWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.BookWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.JournalWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.MasterWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.MockWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.OAIWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.PhdWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.PublisherWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ScientificWrapper;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.YearWrapper;

/**
 * When search result is displayed it's put into specific list of wrapped
 * searchable objects. These objects aggregate the result with data taken
 * from the browser views.
 */
public class SearchDAOImpl implements SearchDAO {

	/**
	 * Shared logger, used for catalog read errors and for the timing lines in searchArticles.
	 */
	private static final Logger log = Logger.getLogger(SearchDAOImpl.class);

	/**
	 * Reflected ResultField getter set by init; passing it or getValues to firstValue lets one
	 * lookup routine return either highlighted or plain values.
	 */
	private Method getHighlightedValues = null;

	/**
	 * Reflected ResultField getter for the plain values, set by init alongside
	 * getHighlightedValues.
	 */
	private Method getValues = null;

	protected ICatalogFacade<String> catalogFacade;

	/**
	 * Source of catalog objects read by getDescriptions; a failed read is logged and yields no
	 * description list.
	 */
	private CatalogDAO catalogDAO;

	/**
	 * Supplies the element, journal and contributor rows that every search method except
	 * searchPublishers joins with the hits.
	 */
	private BrowserViewsDAO browserDAO;
	
	/**
	 * When true, searchArticles logs how long the element and contributor browse calls took; it
	 * starts out true.
	 */
	private boolean debug=true;
	
	private DAOFactory daoFactory;

	/**
	 * Its request("BAZTECH") answer decides whether scientific, article, master and PhD wrappers
	 * get a multi-language description list.
	 */
	private ConfigurationManager configurationManager;
	
	/**
	 * Read only by getContentLicenceFilter, for the licence filter property.
	 */
	private IPropertySource propertySource;
	
	/**
	 * Tri-state cache: null means the property has not been read yet, otherwise it holds the value
	 * computed by getContentLicenceFilter.
	 */
	private Boolean contentLicenceFilter=null;
	
	/**
	 * Provides the items-per-page value that caps how many hits countingIteratorToSearchResults
	 * takes.
	 */
	private SearchResultsViewHandler searchResultsViewHandler;
	
	public DAOFactory getDaoFactory() {
		return daoFactory;
	}

	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	/**
	 * Resolves the two no-argument ResultField getters by reflection; until this runs both fields
	 * are null, and firstValue's method.invoke would throw NullPointerException, so it must be
	 * called before any search method.
	 */
	public void init() throws SecurityException, NoSuchMethodException {
		getHighlightedValues = ResultField.class.getMethod("getHighlightedValues");
		getValues = ResultField.class.getMethod("getValues");
	}

	/**
	 * Builds ScientificWrappers: it fetches element rows for the page's doc ids, groups
	 * contributor rows by element id, then fills each wrapper from its hit's fields and
	 * contributors, adding a description list when BAZTECH is configured.
	 */
	@Override
	public List<ISearchableWrapper> searchScientific(
			CountingIterator<SearchResult> cit, Map<String, Object> params) throws Exception {
		// wrap results into ScientificWrapper
		SearchResults sr = countingIteratorToSearchResults(cit);

		// Every slot is pre-filled with one shared MockWrapper so wraps.set(idx) can address any
		// hit position even though browse rows may come back in another order; for 3 hits with
		// rows only for hits 2 and 0, the result is [wrapper0, mock, wrapper2].
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		ISearchableWrapper isw = new MockWrapper();
		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}

		// The ids are in hit order, so a row's position in this list equals its hit's index in
		// sr.getResults().
		List<String> extIds = searchResultsToExtIdList(sr);
		
		// The page size is passed as the row limit; each returned row carries the element ext id
		// at tuple[1], which later drives both indexOf and contributor grouping.
		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);
		// find hierarchy elements by extID
		
		Serializable[][] tuples = f.getPage().getData();
		
		// Collects the ext id of every returned row, so contributors are requested only for
		// elements that were actually found.
		List<String> elementsExtIds = new ArrayList<String>();
		for (Serializable[] tuple : tuples) {
			elementsExtIds.add((String)tuple[1]);
		}
		
		Map<String,List<Serializable[]>> contributorsByElement = new HashMap<String, List<Serializable[]>>();
		// Contributor rows are read 200 per page; the loop below keeps calling fetchNext until a
		// page comes back empty.
		int maxResults=200;
		Fetcher contributors=this.browserDAO.browseContributorsByElementId(maxResults, elementsExtIds, null, null);
		// Groups contributor rows by tuple[1], the element they belong to; rows (c1,e1), (c2,e1),
		// (c3,e2) become {e1: [c1 row, c2 row], e2: [c3 row]}, each list in fetch order.
		while(contributors.getPage().size()!=0){
			for (Serializable[] tuple : contributors.getPage().getData()) {
				if (!contributorsByElement.containsKey((String)tuple[1])) {
					contributorsByElement.put((String) tuple[1], new ArrayList<Serializable[]>());
				}
				contributorsByElement.get((String)tuple[1]).add(tuple);
			}
			contributors.fetchNext(maxResults);
		}
		
		
		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			ScientificWrapper aw = new ScientificWrapper(tuple);
			// Maps the browse row back to its hit, so score, fields and final list position all
			// come from the same search result.
			int idx = extIds.indexOf((String)tuple[1]);
			// Sets the content-available and licence flags from the hit, or forces both true when
			// the filter feature is off.
			wrapperContentLicence(aw, sr.getResults().get(idx));
			// Indexes the hit's fields by name; if two fields share a name, the later one wins.
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults().get(idx).getFields());
			aw.setHitRatio(sr.getResults().get(idx).getScore());

			// Plain and highlighted variants are read from the same field through the two
			// reflected getters; a missing field or empty value array yields null.
			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));
			
			// change description
			if(configurationManager.request("BAZTECH"))
				aw.setDescriptionList( getDescriptions(aw) );

			// add authors from lucene
			if (mapper.containsKey("authorCoauthorSerialized")) {
				// Each serialized author string becomes an SElementContributor appended to the
				// wrapper's author list; a null array is treated as empty.
				String[] arr = mapper.get("authorCoauthorSerialized").getValues();
				for (String s : notNullArray(arr)) {
					aw.getAuthors().add(SModelUtils.deserializeElementContributor(s));
				}
				
				// Elements with no contributor rows keep the deserialized authors but skip
				// initAuthors.
				List<Serializable[]> contributorsList = contributorsByElement.get((String)tuple[1]);

				if(contributorsList!=null){
					// The grouped contributor rows are turned into the 2-D array form that
					// initAuthors takes alongside the highlighted author names.
					Serializable[][] contrs = contributorsList.toArray(new Serializable[contributorsList.size()][]);
					// Highlighted names come from authorCoauthorName when the hit has that field,
					// otherwise from authorCoauthorNameUnnormalized.
					if(mapper.containsKey("authorCoauthorName"))
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorName").getHighlightedValues()), contrs);
					else
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorNameUnnormalized").getHighlightedValues()), contrs);
				}
			}

			// Replaces the MockWrapper at the hit's position, keeping the output in hit order.
			wraps.set(idx, aw);
		}

		return wraps;
	}

	/**
	 * Same join as searchScientific but produces BookWrappers and never builds the BAZTECH
	 * description list.
	 */
	@Override
	public List<ISearchableWrapper> searchBooks(
			CountingIterator<SearchResult> cit, Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);

		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		ISearchableWrapper isw = new MockWrapper();
		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}

		List<String> extIds = searchResultsToExtIdList(sr);
		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);
		Serializable[][] tuples = f.getPage().getData();

		// find hierarchy elements by extID
		List<String> elementsExtIds = new ArrayList<String>();
		for(Serializable[] tuple : tuples){
			elementsExtIds.add((String)tuple[1]);
		}
		
		Map<String,List<Serializable[]>> contributorsByElement = new HashMap<String, List<Serializable[]>>();
		int maxResults=200;
		Fetcher contributors = this.browserDAO.browseContributorsByElementId(maxResults, elementsExtIds, null, null);
		while(contributors.getPage().size()!=0){
			for (Serializable[] tuple : contributors.getPage().getData()) {
				if(!contributorsByElement.containsKey((String)tuple[1])){
					contributorsByElement.put((String)tuple[1], new ArrayList<Serializable[]>());
				}
				contributorsByElement.get((String)tuple[1]).add(tuple);
			}
			contributors.fetchNext(maxResults);
		}

		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			BookWrapper aw = new BookWrapper(tuple);
			int idx = extIds.indexOf((String)tuple[1]); // TODO tuple[1] is not
															// pattern id but
															// extid
			
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults().get(idx).getFields());
			// The licence flags are set after the field map is built here, while the other methods
			// set them first; the two steps do not depend on each other.
			wrapperContentLicence(aw, sr.getResults().get(idx));
			aw.setHitRatio(sr.getResults().get(idx).getScore());

			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));
			if (mapper.containsKey("authorCoauthorSerialized")) {
				String[] arr = mapper.get("authorCoauthorSerialized").getValues();
				for (String s : notNullArray(arr)) {
					aw.getAuthors().add(SModelUtils.deserializeElementContributor(s));
				}
				
				List<Serializable[]> contributorsList = contributorsByElement.get((String)tuple[1]);

				if(contributorsList!=null){
					Serializable[][] contrs = contributorsList.toArray(new Serializable[contributorsList.size()][]);
					if(mapper.containsKey("authorCoauthorName"))
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorName").getHighlightedValues()), contrs);
					else
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorNameUnnormalized").getHighlightedValues()), contrs);
				}
			}
			wraps.set(idx, aw);
		}

		return wraps;
	}

	/**
	 * Like searchBooks, but first asks infoService for every info field of the page's ext ids and
	 * writes each element's position number, publication date and place into slots 21 to 23 of its
	 * browse row, so the BookWrapper built from that row sees them.
	 */
	@Override
	public List<ISearchableWrapper> searchBooksInfo(
			CountingIterator<SearchResult> cit, Map<String, Object> params, HierarchyService hierarchyService, InfoService infoService)
			throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr
				.getSize());
		ISearchableWrapper isw = new MockWrapper();
		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}
		List<String> extIds = searchResultsToExtIdList(sr);
		// All info fields are requested, and the null hierarchy argument is passed through as is
		// to extractInfos.
		ElementInfoFieldData[] fields = ElementInfoFieldData.ALL_FIELDS;
		String hierarchy = null;
		List<ObjectInfo> list = infoService.extractInfos(extIds, fields, hierarchy);

		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);
		Serializable[][] tuples = new Serializable[extIds.size()][26];
		tuples = f.getPage().getData();
		Iterator<ObjectInfo> iter = list.iterator();
		while (iter.hasNext()) {
			 // Each returned info is cast to ElementInfo, since only that type exposes the
			 // position, date and place read below.
			 ElementInfo object = (ElementInfo) iter.next();
			 // add object data to tuples explicitly
			 String position = null;
			 // Linear search for the browse row whose ext id at index 1 matches this info; only
			 // the first matching row is updated.
			 for (Serializable[] serializables : tuples) {
				 // check object id and tuples id.
				if(object.getExtId().equals(serializables[1])){
					// add fields: book number, publication date, publication place.
					position = object.getPosition();

					// -1 marks that no number could be read from the position.
					int number = -1;
					
					try
					{
						// A plain numeric position parses directly; a null or non-numeric value
						// throws and is swallowed, leaving -1.
						number=Integer.parseInt(position);
					}
					catch(Exception e)
					{;}				
					
					// position is not a plain number: take the first group of digits
					if(number==-1 && position!=null)
					{
					
						// Scans for the first run of digits: for "vol. 12a" the run "12" is parsed
						// when the 'a' ends it, giving 12. The run is parsed only when a non-digit
						// character follows it.
						boolean inDigits=false;
						String digits="";
						char[] chars = position.toCharArray();
						for (char c : chars) {
							Character boxed = c;
							if(Character.isDigit(boxed))
							{
								inDigits=true;
								digits+=boxed;
							}
							else
								if(inDigits!=true)
								{
								}
								else
								{
									inDigits=false;
									try
									{
										// Parsing ends the scan whether or not it succeeds; a run
										// too long for an int fails and leaves -1.
										number=Integer.parseInt(digits);
										break;
									}
									catch(Exception e)
									{
										break;
									}
								}
						}
					}
					
					// Slot 21 receives the number, which is -1 when none was found, and slots 22
					// and 23 receive the info's publication date and place.
					serializables[21]=number;
					((Object[]) serializables)[22]=(object.getPublicationDate());
					serializables[23]=(object.getPublicationPlace());
					// Stops at the first matching row, so each info updates at most one tuple.
					break;
				}

			}
		}
		
		// From here the contributor grouping and wrapper filling are the same as in searchBooks,
		// using the enriched tuples.
		List<String> elementsExtIds = new ArrayList<String>();
		for(Serializable[] tuple : tuples){
			elementsExtIds.add((String)tuple[1]);
		}
		
		Map<String,List<Serializable[]>> contributorsByElement = new HashMap<String, List<Serializable[]>>();
		int maxResults=200;
		Fetcher contributors = this.browserDAO.browseContributorsByElementId(maxResults, elementsExtIds, null, null);
		while(contributors.getPage().size()!=0){
			for (Serializable[] tuple : contributors.getPage().getData()) {
				if(!contributorsByElement.containsKey((String)tuple[1])){
					contributorsByElement.put((String)tuple[1], new ArrayList<Serializable[]>());
				}
				contributorsByElement.get((String)tuple[1]).add(tuple);
			}
			contributors.fetchNext(maxResults);
		}
		
		for (Serializable[] tuple : tuples) {
			BookWrapper aw = new BookWrapper(tuple);
			int idx = extIds.indexOf((String)tuple[1]); // TODO tuple[1] is not
															// pattern id but
															// extid
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults()
					.get(idx).getFields());
			wrapperContentLicence(aw, sr.getResults().get(idx));
			aw.setHitRatio(sr.getResults().get(idx).getScore());
			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));
		
			if (mapper.containsKey("authorCoauthorSerialized")) {
				String[] arr = mapper.get("authorCoauthorSerialized").getValues();

				for (String s : notNullArray(arr)) {
					aw.getAuthors().add(SModelUtils.deserializeElementContributor(s));
				}
				
				List<Serializable[]> contributorsList = contributorsByElement.get((String)tuple[1]);

				if(contributorsList!=null){
					Serializable[][] contrs = contributorsList.toArray(new Serializable[contributorsList.size()][]);
					if(mapper.containsKey("authorCoauthorName"))
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorName").getHighlightedValues()), contrs);
					else
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorNameUnnormalized").getHighlightedValues()), contrs);
				}
			}
			wraps.set(idx, aw);
		}
		return wraps;
	}

	/**
	 * Builds one PublisherWrapper per hit directly from its doc id and fields, with no browse
	 * lookup, so the output is in hit order and has exactly one entry per hit.
	 */
	@Override
	public List<ISearchableWrapper> searchPublishers(
			CountingIterator<SearchResult> cit, Map<String, Object> param) throws Exception {
		// publisher doesn`t need catalog at all.

		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		
		// Advances in step with the loop variable r, so the licence flags are taken from the same
		// hit as the rest of the fields.
		int resultIdx=0;
		
		for (SearchResult r : sr.getResults()) {
			PublisherWrapper aw = new PublisherWrapper(r.getDocId());
			wrapperContentLicence(aw, sr.getResults().get(resultIdx++));
			Map<String, ResultField> mapper = resultFieldMapping(r.getFields());
			aw.setHitRatio(r.getScore());
			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));
			wraps.add(aw);
		}

		return wraps;
	}

	/**
	 * Uses journal rows from browseJournals, whose ext id sits at tuple[0], not tuple[1]; journals
	 * get no contributors or authors.
	 */
	@Override
	public List<ISearchableWrapper> searchJournals(
			CountingIterator<SearchResult> cit, Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		ISearchableWrapper isw = new MockWrapper();

		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}

		List<String> extIds = searchResultsToExtIdList(sr);
		Fetcher f = this.browserDAO.browseJournals(sr.getSize(), extIds);
		
		// find hierarchy elements by extID
		Serializable[][] tuples = f.getPage().getData();
		
		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			JournalWrapper aw = new JournalWrapper(tuple);
			// Journal rows carry the id in the first column, unlike element rows.
			int idx = extIds.indexOf((String) tuple[0]);
			wrapperContentLicence(aw, sr.getResults().get(idx));
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults()
					.get(idx).getFields());
			aw.setHitRatio(sr.getResults().get(idx).getScore());
			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));
			wraps.set(idx, aw);
		}

		return wraps;
	}

	/**
	 * Builds OAIWrappers from element rows; authors come only from the serialized field, and
	 * highlighted names are applied only when authorCoauthorName exists. No contributor rows are
	 * fetched and there is no unnormalized fallback.
	 */
	@Override
	public List<ISearchableWrapper> searchOAIs(
			CountingIterator<SearchResult> cit, Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr
				.getSize());
		ISearchableWrapper isw = new MockWrapper();
		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}
		List extIds = searchResultsToExtIdList(sr);
		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);
		Serializable[][] tuples = f.getPage().getData();

		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			OAIWrapper ow = new OAIWrapper(tuple);
			int idx = extIds.indexOf((String)tuple[1]);
			wrapperContentLicence(ow, sr.getResults().get(idx));
			ow.setHitRatio(sr.getResults().get(idx).getScore());
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults()
					.get(idx).getFields());
			ow.setHitRatio(sr.getResults().get(idx).getScore());

			ow.setTitle(firstValue(mapper, "defName", getValues));
			ow.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			ow.setDescription(firstValue(mapper, "defDescription", getValues));
			ow.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));

			if (mapper.containsKey("authorCoauthorSerialized")) {
				String[] arr = mapper.get("authorCoauthorSerialized")
						.getValues();
				for (String s : notNullArray(arr)) {
					ow.getAuthors().add(SModelUtils.deserializeElementContributor(s));
				}
				// This initAuthors call takes only the highlighted names, since no contributor
				// rows are gathered for OAI records.
				if(mapper.containsKey("authorCoauthorName"))
					ow.initAuthors(notNullArray(mapper.get("authorCoauthorName")
							.getHighlightedValues()));
			}
			wraps.set(idx, ow);
		}

		return wraps;
	}
	
	/** 
	 * Returns the catalog descriptions of the element, the one in the element's
	 * main language first, or null if there is at most one description.
	 */
	private List<List<String>> getDescriptions(AbstractSearchableWrapper aw){
		// Catalog type key; getObjects returns a map keyed by type, and the entry under this key
		// is read as an Element.
		final String[] type={"BWMETA1"};
		List<List<String>>  descList = new ArrayList<List<String>>();
		// Catalog texts longer than 350 characters are shortened with StringUtils.abbreviate
		// before being stored.
		final int descSize = 350; // max description size
		String extId=aw.getExtId();
		String firstLang = null;
		Map<String,Object> objs=null;
		// A failed catalog read is logged and leaves objs null, which makes the method return
		// null.
		try {
			//pobranie catalogu
			objs = catalogDAO.getObjects(extId , type);
		} catch (YaddaException e) {
			log.error("Couldn't read catalog object at SearchDAOImpl, extId=" + extId, e);
			e.printStackTrace();
		}
		
		if (objs!=null) {
			// A catalog map without a BWMETA1 entry produces no descriptions and so a null result.
			Element element=(Element)objs.get(type[0]);
			if (element!=null) {
				//katalogowy opis elementu
				Set<Description> descriptions =  element.getDescriptable().getDescriptionSet();
				
				//dominujacy jezyk elementu
				firstLang = element.getLangs();
				//lang in lowercase
				firstLang = firstLang.toLowerCase();
								
				// Each catalog description becomes a two-element list of [language, text].
				for (Description d : descriptions) {
					String lang=d.getLang();
					List<String> dsc = new ArrayList<String>();
					dsc.add(lang);
					String text = d.getText();
					if(text.length()>descSize)
						text=StringUtils.abbreviate(text,descSize);
					//first language -> article rawDescription
					if ( lang.toLowerCase().equals( firstLang ) ) {
						// For the main-language description, the wrapper's raw description with
						// its last 5 characters dropped is tested against the full catalog text.
						// If the text contains it, the wrapper's own description is used instead
						// of the catalog text.
						String rawDesc = aw.getRawDescription();
						if(rawDesc.length()>5)
							rawDesc = rawDesc.substring(0, rawDesc.length()-5);
						if(d.getText().contains(rawDesc))
							text=aw.getDescription();
						dsc.add(text);
						// The main-language pair goes to the front; the others are appended in the
						// iteration order of the description set.
						descList.add(0, dsc);
						continue;
					} 
					dsc.add(text);
					descList.add(dsc);
				}
			}
		}
		// A single description, or none, gives null, so the wrapper's description list is set only
		// when there are at least two languages to choose from.
		if(descList.size()>1)
			return descList;
		else
			return null;
	}

	/**
	 * Builds ArticleWrappers like searchScientific, adding the journal title, the show_abstract
	 * option and, while debug is true, log lines timing the element and contributor browse calls.
	 */
	@Override
	public List<ISearchableWrapper> searchArticles(
			CountingIterator<SearchResult> cit, Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);

		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		ISearchableWrapper isw = new MockWrapper();
		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}
		
		// abstract in wrappers
		boolean showAbstract=false;
		// The show_abstract entry is cast to Boolean and passed to every ArticleWrapper; when the
		// key is absent, abstracts stay off.
		if(params.containsKey("show_abstract"))
			showAbstract=(Boolean)params.get("show_abstract");
		
		// wrap results into ArticleWrapper
		
		List extIds = searchResultsToExtIdList(sr);
		// The timer is read only when debug is set; each logged duration covers just the browse
		// call before it.
		long t=0;
		
		if(debug){
			t=System.currentTimeMillis();
		}
		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);

		Serializable[][] tuples = f.getPage().getData();
		
		if(debug)
			log.info("browserDAO.browseElements(sr.getSize(), extIds) done in "+(System.currentTimeMillis()-t)+"ms");
		
		List<String> elementsIds = new ArrayList<String>();
		for (Serializable[] tuple : tuples) {
			elementsIds.add((String) tuple[1]);
		}
		
		if(debug)
			t=System.currentTimeMillis();
		
		// Contributors are paged 200 at a time and grouped by element id, as in the other
		// author-bearing methods.
		int maxResults=200;
		Fetcher contributors=this.browserDAO.browseContributorsByElementId(maxResults, elementsIds, null, null);

			
		Map<String,List<Serializable[]>> contrsByElement = new HashMap<String, List<Serializable[]>>();
		while(contributors.getPage().size()!=0){
			for (Serializable[] tuple : contributors.getPage().getData()) {
				if(!contrsByElement.containsKey((String)tuple[1])){
					contrsByElement.put((String)tuple[1], new ArrayList<Serializable[]>());
				}
				contrsByElement.get((String)tuple[1]).add(tuple);
			}
			contributors.fetchNext(maxResults);
		}
		if(debug)
			log.info("browserDAO.browseContributorsByElementId(..) and  contributors.fetchNext(200) x times done in "+(System.currentTimeMillis()-t)+"ms");
		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			ArticleWrapper aw = new ArticleWrapper(tuple, showAbstract);
			int idx = extIds.indexOf((String) tuple[1]); // TODO tuple[1] is not
															// pattern id but
															// extid
			wrapperContentLicence(aw, sr.getResults().get(idx));
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults()
					.get(idx).getFields());
			aw.setHitRatio(sr.getResults().get(idx).getScore());
			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));

			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));

			
			// Article hits also carry their journal name, in plain and highlighted forms.
			aw.setJournalTitle(firstValue(mapper, "journalName", getValues));
			aw.setJournalTitleHighlightedValue(firstValue(mapper, "journalName", getHighlightedValues));
			if(configurationManager.request("BAZTECH"))
				aw.setDescriptionList( getDescriptions(aw) );
			if (mapper.containsKey("authorCoauthorSerialized")) {
				String[] arr = mapper.get("authorCoauthorSerialized").getValues();
				for (String s : notNullArray(arr)) {
					aw.getAuthors().add(
							SModelUtils.deserializeElementContributor(s));
				}
				
				List<Serializable[]> contributorsList = contrsByElement.get((String)tuple[1]);
				
				if(contributorsList!=null){
					// The array is sized from the same grouped list fetched on the line above.
					Serializable[][] contrs = contributorsList.toArray(new Serializable[contrsByElement.get((String)tuple[1]).size()][]);
					if(mapper.containsKey("authorCoauthorName"))
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorName").getHighlightedValues()), contrs);
					else
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorNameUnnormalized").getHighlightedValues()), contrs);
				}
			}
			wraps.set(idx, aw);
		}

		return wraps;
	}

	/**
	 * Lets the for-each loops and initAuthors treat a field with no values as an empty array.
	 */
	private String[] notNullArray(String[] arr) {
		return arr != null ? arr : new String[0];
	}

	/**
	 * Returns the first value returned by the given ResultField getter for the
	 * field stored under key, or null if there is none.
	 */
	private String firstValue(Map<String, ResultField> mapper, String key, final Method method) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Invokes the given reflected getter on the field stored under key and returns its first
		// element: values ["A","B"] give "A", while a missing key, a null field or a null or empty
		// array give null.
		if (mapper == null) throw new NullPointerException("Parameter mapper is null!");
		if (mapper.containsKey(key) && mapper.get(key)!=null) {
			final ResultField field = mapper.get(key);
			final String[] arr = (String[])method.invoke(field);
			return arr!=null && arr.length !=0 ? arr[0] : null;
		}
		return null;
	}

	/**
	 * Builds a name-to-field map from the hit's field list; duplicate names keep the last field.
	 */
	private Map<String, ResultField> resultFieldMapping(List<ResultField> rf) {
		Map<String, ResultField> map = new HashMap<String, ResultField>();
		for (int i = 0; i < rf.size(); i++) {
			map.put(rf.get(i).getName(), rf.get(i));
		}
		return map;
	}

	/**
	 * Splits the page into articles and OAI records by the "level" field, runs searchArticles and
	 * searchOAIs on each group and returns all article wrappers followed by all OAI wrappers. Hits
	 * with neither level get no wrapper.
	 */
	@Override
	public List<ISearchableWrapper> searchArticlesAndOAIs(CountingIterator<SearchResult> cit,
			Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		
		SearchResults articles = new SearchResults();
		SearchResults oais = new SearchResults();
		
		for(SearchResult res: sr.getResults()){
			// Only the "level" field is examined; the first check that matches assigns the hit and
			// stops the field loop, so a hit lands in at most one group.
			for(ResultField rf: res.getFields()){
				if(rf.getName().equals("level")){
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Journal_Article")) {
						articles.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_OAI_Record")) {
						oais.addResult(res);
						break;
					}
				}
			}
		}
		
		if(articles.getSize()>0) {
			List<ISearchableWrapper> w = searchArticles(searchResultsToCountingIterator(articles), params);
			wraps.addAll(w);
		}
		if(oais.getSize()>0) {
			List<ISearchableWrapper> w = searchOAIs(searchResultsToCountingIterator(oais), params);
			wraps.addAll(w);
		}
		
		return wraps;
	}
	
	
	/**
	 * Groups hits into nine level buckets and concatenates the per-type results in this order:
	 * articles, OAIs, books, scientific works, journals, years, publishers, masters, PhDs.
	 */
	@Override
	public List<ISearchableWrapper> searchGeneral(CountingIterator<SearchResult> cit,
			Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		
		SearchResults articles = new SearchResults();
		SearchResults oais = new SearchResults();
		SearchResults books = new SearchResults();
		
		SearchResults works = new SearchResults();
		SearchResults journals = new SearchResults();
		SearchResults years = new SearchResults();
		SearchResults publishers = new SearchResults();
		
		SearchResults masters = new SearchResults();
		SearchResults phds = new SearchResults();
		// group results by hierarchy level
		for(SearchResult res: sr.getResults()){
			for(ResultField rf: res.getFields()){
				if(rf.getName().equals("level")){
					
					
					// The order of these checks sets priority: a level field holding both the
					// article and OAI values is treated as an article, and a hit matching none of
					// the nine values gets no wrapper.
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Journal_Article")) {
						articles.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_OAI_Record")) {
						oais.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Journal_Journal")) {
						journals.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Journal_Year")) {
						years.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Journal_Publisher")) {
						publishers.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Scientific_Work")) {
						works.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Book_Book")) {
						books.addResult(res);
						break;
					}
					
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Scientific_Master")) {
						masters.addResult(res);
						break;
					}
					if(containsValue(rf.getValues(), "bwmeta1.level.hierarchy_Scientific_PHD")) {
						phds.addResult(res);
						break;
					}
					
				}
			}
		}
		
		
		// Each group is turned back into an iterator so the per-type method can apply its own
		// paging. The groups come from a page that was already cut, so none of them exceeds the
		// page size.
		if(articles.getSize()>0) {
			wraps.addAll( searchArticles(searchResultsToCountingIterator(articles), params) );
		}
		if(oais.getSize()>0) {
			wraps.addAll( searchOAIs(searchResultsToCountingIterator(oais), params) );
		}
		if(books.getSize()>0) {
			wraps.addAll( searchBooks(searchResultsToCountingIterator(books), params) );
		}
		
		if(works.getSize()>0) {
			wraps.addAll( searchScientific(searchResultsToCountingIterator(works), params) );
		}
		if(journals.getSize()>0) {
			wraps.addAll( searchJournals(searchResultsToCountingIterator(journals), params) );
		}
		if(years.getSize()>0) {
			wraps.addAll( searchYears(searchResultsToCountingIterator(years), params) );
		}
		if(publishers.getSize()>0) {
			wraps.addAll( searchPublishers(searchResultsToCountingIterator(publishers), params) );
		}
		
		
		if(masters.getSize()>0) {
			wraps.addAll( searchMasters(searchResultsToCountingIterator(masters), params) );
		}
		if(phds.getSize()>0) {
			wraps.addAll( searchPhds(searchResultsToCountingIterator(phds), params) );
		}
		
		return wraps;
	}
	
	/**
	 * Exact, case-sensitive membership test; a null or empty array gives false. Null entries in
	 * arr are tolerated because the comparison is called on value, which must not be null.
	 */
	public static boolean containsValue(String[] arr, String value) {
		if (arr == null || arr.length == 0) return false;
		for (String s : arr) {
			if (value.equals(s)) return true;
		}
		return false;
	}
	
	/**
	 * Builds MasterWrappers like searchScientific, except that plain names from authorCoauthorName
	 * are added as contributors first; serialized authors are then appended after them.
	 */
	@Override
	public List<ISearchableWrapper> searchMasters(CountingIterator<SearchResult> cit,
			Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		ISearchableWrapper isw = new MockWrapper();
		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}

		// find hierarchy elements by extID
		List<String> extIds = searchResultsToExtIdList(sr);
		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);
		
		// find hierarchy elements by extID
		Serializable[][] tuples = f.getPage().getData();
		
		List<String> elementsExtIds = new ArrayList<String>();
		for (Serializable[] tuple : tuples) {
			elementsExtIds.add((String)tuple[1]);
		}
		
		Map<String,List<Serializable[]>> contributorsByElement = new HashMap<String, List<Serializable[]>>();
		int maxResults=200;
		Fetcher contributors=this.browserDAO.browseContributorsByElementId(maxResults, elementsExtIds, null, null);
		while(contributors.getPage().size()!=0){
			for (Serializable[] tuple : contributors.getPage().getData()) {
				if (!contributorsByElement.containsKey((String)tuple[1])) {
					contributorsByElement.put((String) tuple[1], new ArrayList<Serializable[]>());
				}
				contributorsByElement.get((String)tuple[1]).add(tuple);
			}
			contributors.fetchNext(maxResults);
		}
		
		
		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			ScientificWrapper aw = new MasterWrapper(tuple);
			int idx = extIds.indexOf((String)tuple[1]);
			wrapperContentLicence(aw, sr.getResults().get(idx));
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults().get(idx).getFields());
			aw.setHitRatio(sr.getResults().get(idx).getScore());

			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));
			
			// change description
			if(configurationManager.request("BAZTECH"))
				aw.setDescriptionList( getDescriptions(aw) );

			// add authors from lucene
			if (mapper.containsKey("authorCoauthorName")) {
				String[] arr = mapper.get("authorCoauthorName").getValues();
				for (String s : notNullArray(arr)) {
					// Each plain name becomes a contributor carrying only the name.
					SElementContributor contr = new SElementContributor();
					contr.setName(s);
					aw.getAuthors().add(contr);
				}
			}
			
			if (mapper.containsKey("authorCoauthorSerialized")) {
				String[] arr = mapper.get("authorCoauthorSerialized").getValues();
				for (String s : notNullArray(arr)) {
					aw.getAuthors().add(SModelUtils.deserializeElementContributor(s));
				}
				
				List<Serializable[]> contributorsList = contributorsByElement.get((String)tuple[1]);

				if(contributorsList!=null){
					Serializable[][] contrs = contributorsList.toArray(new Serializable[contributorsList.size()][]);
					// As in the article path, names fall back to the unnormalized names field.
					if(mapper.containsKey("authorCoauthorName"))
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorName").getHighlightedValues()), contrs);
					else
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorNameUnnormalized").getHighlightedValues()), contrs);
				}
			}

			wraps.set(idx, aw);
		}

		return wraps;
	}
	
	/**
	 * Builds PhdWrappers with the same steps as searchScientific: description list under BAZTECH,
	 * serialized authors, then contributor-backed highlighted names.
	 */
	@Override
	public List<ISearchableWrapper> searchPhds(CountingIterator<SearchResult> cit,
			Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		ISearchableWrapper isw = new MockWrapper();
		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}

		// find hierarchy elements by extID
		List<String> extIds = searchResultsToExtIdList(sr);
		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);
		
		// find hierarchy elements by extID
		Serializable[][] tuples = f.getPage().getData();
		
		List<String> elementsExtIds = new ArrayList<String>();
		for (Serializable[] tuple : tuples) {
			elementsExtIds.add((String)tuple[1]);
		}
		
		Map<String,List<Serializable[]>> contributorsByElement = new HashMap<String, List<Serializable[]>>();
		int maxResults=200;
		Fetcher contributors=this.browserDAO.browseContributorsByElementId(maxResults, elementsExtIds, null, null);
		while(contributors.getPage().size()!=0){
			for (Serializable[] tuple : contributors.getPage().getData()) {
				if (!contributorsByElement.containsKey((String)tuple[1])) {
					contributorsByElement.put((String) tuple[1], new ArrayList<Serializable[]>());
				}
				contributorsByElement.get((String)tuple[1]).add(tuple);
			}
			contributors.fetchNext(maxResults);
		}
		
		
		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			ScientificWrapper aw = new PhdWrapper(tuple);
			int idx = extIds.indexOf((String)tuple[1]);
			wrapperContentLicence(aw, sr.getResults().get(idx));
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults().get(idx).getFields());
			aw.setHitRatio(sr.getResults().get(idx).getScore());
			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));
			
			// change description
			if(configurationManager.request("BAZTECH"))
				aw.setDescriptionList( getDescriptions(aw) );

			// add authors from lucene
			if (mapper.containsKey("authorCoauthorSerialized")) {
				String[] arr = mapper.get("authorCoauthorSerialized").getValues();
				for (String s : notNullArray(arr)) {
					aw.getAuthors().add(SModelUtils.deserializeElementContributor(s));
				}
				
				List<Serializable[]> contributorsList = contributorsByElement.get((String)tuple[1]);

				if(contributorsList!=null){
					Serializable[][] contrs = contributorsList.toArray(new Serializable[contributorsList.size()][]);
					if(mapper.containsKey("authorCoauthorName"))
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorName").getHighlightedValues()), contrs);
					else
						aw.initAuthors(notNullArray(mapper.get("authorCoauthorNameUnnormalized").getHighlightedValues()), contrs);
				}
			}

			wraps.set(idx, aw);
		}

		return wraps;
	}
	
	/**
	 * Builds YearWrappers from element rows with title, description and journal title; no authors
	 * or contributors are read.
	 */
	@Override
	public List<ISearchableWrapper> searchYears(CountingIterator<SearchResult> cit, Map<String, Object> params) throws Exception {
		SearchResults sr = countingIteratorToSearchResults(cit);
		List<ISearchableWrapper> wraps = new ArrayList<ISearchableWrapper>(sr.getSize());
		ISearchableWrapper isw = new MockWrapper();

		for (int i = 0; i < sr.getSize(); i++) {
			wraps.add(isw);
		}

		List<String> extIds = searchResultsToExtIdList(sr);
		
		Fetcher f = this.browserDAO.browseElements(sr.getSize(), extIds);
		
		// find hierarchy elements by extID
		Serializable[][] tuples = f.getPage().getData();
		
		// fetch each search result and add to wrapper list
		for (Serializable[] tuple : tuples) {
			YearWrapper aw = new YearWrapper(tuple);
			int idx = extIds.indexOf((String)tuple[1]);
			wrapperContentLicence(aw, sr.getResults().get(idx));
			Map<String, ResultField> mapper = resultFieldMapping(sr.getResults().get(idx).getFields());
			aw.setHitRatio(sr.getResults().get(idx).getScore());

			aw.setTitle(firstValue(mapper, "defName", getValues));
			aw.setTitleHighlightedValue(firstValue(mapper, "defName", getHighlightedValues));
			aw.setDescription(firstValue(mapper, "defDescription", getValues));
			aw.setDescriptionHighlightedValue(firstValue(mapper, "defDescription", getHighlightedValues));

			aw.setJournalTitle(firstValue(mapper, "journalName", getValues));
			aw.setJournalTitleHighlightedValue(firstValue(mapper, "journalName", getHighlightedValues));
			wraps.set(idx, aw);
		}

		return wraps;
	}
	
	/**
	 * Logs the hit doc ids and then the wrapper ext ids at debug level, so the two orders can be
	 * compared side by side.
	 */
	private void debugWrappers(SearchResults sr, List<ISearchableWrapper> wraps) {
		log.debug("Lucene:");
		for (SearchResult r : sr.getResults()) {
			log.debug(r.getDocId());
		}

		log.debug("Wrappers:");
		for (ISearchableWrapper sw : wraps) {
			log.debug(sw.getExtId());
		}
	}

	/**
	 * Looks up a single element by id and returns the level found in column 5 of its browse row,
	 * or an empty list when no row is found.
	 */
	@Override
	public List<String> getLevelsOfSearchableUsingUIModel(String id) throws Exception {
		Fetcher f = this.browserDAO.browseElements(1, Arrays.asList(new String[]{id}));
		Serializable[][] tuples = f.getPage().getData();
		if (tuples.length>0) {
			String level = (String)tuples[0][5];
			return Arrays.asList(new String[]{level});
		} else {
			return new ArrayList<String>();
		}
	}

	/**
	 * Copies the iterator's total count unchanged, then takes at most one page of hits. With count
	 * 57 and a page size of 20, the result holds 20 hits and reports 57.
	 */
	private SearchResults countingIteratorToSearchResults(CountingIterator<SearchResult> cit) {
		final SearchResults res = new SearchResults();
		res.setCount(cit.count());
		
		Integer pageSize = searchResultsViewHandler.getItemsPerPage(); // current page size
		// A missing or non-positive page size from the view handler falls back to 10.
		if(pageSize==null ||  pageSize <= 0)
			pageSize=10;
		
		for ( ; cit.hasNext() && res.getSize() < pageSize; ) {
			SearchResult sr = cit.next();
			// A null element ends the page early; CountingIteratorImpl.next returns null when it
			// is exhausted.
			if (sr == null) break;
			res.addResult(sr);
		}
		return res;
	}
	
	/**
	 * Rewraps a grouped SearchResults so it can be passed to the per-type methods, which expect an
	 * iterator.
	 */
	private CountingIterator<SearchResult> searchResultsToCountingIterator(SearchResults srs) {
		return new CountingIteratorImpl<SearchResult>(srs.getCount(), srs.getResults().iterator());
	}
	
	/**
	 * Iterator over a fixed list with a fixed reported count; next returns null instead of
	 * throwing when exhausted, and remove throws NotImplementedException.
	 */
	private class CountingIteratorImpl<T> implements CountingIterator<T> {
		
		private int count;
		
		private Iterator<T> it;
		
		public CountingIteratorImpl(int count, Iterator<T> it) {
			this.count = count;
			this.it = it;
		}

		@Override
		public int count() {
			return count;
		}

		@Override
		public boolean hasNext() {
			return it.hasNext();
		}

		@Override
		public T next() {
			if (!it.hasNext()) return null;
			return it.next();
		}

		@Override
		public void remove() {
			throw new NotImplementedException();
		}
	}

	/**
	 * Returns the doc ids in hit order, which every indexOf-based position lookup depends on; a
	 * null argument gives null.
	 */
	private List<String> searchResultsToExtIdList(SearchResults res) throws Exception {
		if (res != null) {
			final ArrayList<String> extIds = new ArrayList<String>();
			for (SearchResult r : res.getResults()) {
				extIds.add(r.getDocId());
			}
			return extIds;
		}
		return null;
	}

	public void setCatalogDAO(CatalogDAO catalogDAO) {
		this.catalogDAO = catalogDAO;
	}

	public void setBrowserDAO(BrowserViewsDAO browserDAO) {
		this.browserDAO = browserDAO;
	}

	public ICatalogFacade<String> getCatalogFacade() {
		return catalogFacade;
	}

	public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
		this.catalogFacade = catalogFacade;
	}

	public ConfigurationManager getConfigurationManager() {
		return configurationManager;
	}

	public void setConfigurationManager(ConfigurationManager configurationManager) {
		this.configurationManager = configurationManager;
	}
	
	/**
	 * With the filter on, only fields holding exactly one value are read. contentAvailable and
	 * contentLicenseFlag are parsed with Boolean.valueOf, so only a case-insensitive "true" gives
	 * true, and absent or multi-valued fields leave the wrapper's flags untouched. With the filter
	 * off, both flags are set true.
	 */
	private void wrapperContentLicence(AbstractSearchableWrapper wrapper, SearchResult result)
	{
		if(getContentLicenceFilter())
		{
			for (ResultField field : result.getFields())
			{
				final String fieldName = field.getName();
				if(field.getValues().length==1)
				{
					if("contentAvailable".equals(fieldName))
					{
						boolean boolValue=Boolean.valueOf(field.getValues()[0]);
						wrapper.setContentAvailable(boolValue);
					}
					else
						if("contentLicenseFlag".equals(fieldName))
						{
							boolean boolValue=Boolean.valueOf(field.getValues()[0]);
							wrapper.setContentLicenceFlag(boolValue);
						}

				}
			}
		}
		else
		{
			wrapper.setContentAvailable(true);
			wrapper.setContentLicenceFlag(true);
		}
	}

	public IPropertySource getPropertySource() {
		return propertySource;
	}

	public void setPropertySource(IPropertySource propertySource) {
		this.propertySource = propertySource;
	}

	/**
	 * Reads the property once and caches the result; only a non-empty value that Boolean.valueOf
	 * accepts, such as "true" or "TRUE", enables the filter, while a missing value or anything
	 * else disables it.
	 */
	public Boolean getContentLicenceFilter()
	{
		if(this.contentLicenceFilter==null)
		{
			String val=propertySource.getProperty("features.content.licence.icon.filter");
			if(val!=null && val.length()>0 && Boolean.valueOf(val))
			{
				this.contentLicenceFilter=true;
			}
			else
				this.contentLicenceFilter=false;
		}
		return contentLicenceFilter;
	}

	/**
	 * Setting null makes the next getContentLicenceFilter call read the property again.
	 */
	public void setContentLicenceFilter(Boolean contentLicenceFilter) {
		this.contentLicenceFilter = contentLicenceFilter;
	}

	public SearchResultsViewHandler getSearchResultsViewHandler() {
		return searchResultsViewHandler;
	}

	public void setSearchResultsViewHandler(
			SearchResultsViewHandler searchResultsViewHandler) {
		this.searchResultsViewHandler = searchResultsViewHandler;
	}
	
}
