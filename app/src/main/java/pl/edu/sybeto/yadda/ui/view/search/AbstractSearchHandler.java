/*
 * Builds a search query from a map of form fields, runs it against the search facade with paging,
 * sorting and licence filters, and hands the wrapped results to a results view handler. The two
 * execute methods and onMessage all end in prepareSearchCountAndDataModel, which calls
 * processIndexSearch. The cached searchQuery field is the shared state that decides the path: when
 * it is null, processIndexSearch rebuilds it from the form through getSearchCriterions; otherwise
 * it reuses it and only updates the paging. Subclasses turn raw hits into wrappers through
 * prepareSearchableWrappers. The class also supplies year drop-down items, per-locale language
 * lists and the reverse mapping from a query back to form fields.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.faces.model.ListDataModel;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.indexing.IndexFields;
import pl.edu.sybeto.yadda.common.utils.TimerUtil;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCategorizedCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.query.parser.CriterionParser;
import pl.edu.sybeto.yadda.service.search.query.parser.ParseException;
import pl.edu.sybeto.yadda.service.search.query.xml.SearchQueryXMLFactory;
import pl.edu.sybeto.yadda.service.search.query.xml.impl.SearchQueryXMLFactoryImpl;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.filter.ContentLicenseCriterionSearchFilter;
import pl.edu.sybeto.yadda.service2.filter.ContentLicenseFlagSearchFilter;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.spring.IPropertySource;
import pl.edu.sybeto.yadda.tools.textcat.ILanguageDictionary;
import pl.edu.sybeto.yadda.ui.configuration.source.ConfigurationSourceSession;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.LocalConsumer;
import pl.edu.sybeto.yadda.ui.messaging.Message;
import pl.edu.sybeto.yadda.ui.messaging.application.events.SearchResultsViewHandlerWantsDataEvent;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.queries.IQueriesSearchHandler;
import pl.edu.sybeto.yadda.ui.search.sort.SearchSortHandler;
import pl.edu.sybeto.yadda.ui.search.sort.SortType;
import pl.edu.sybeto.yadda.ui.utils.StringUtils;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;
import pl.edu.sybeto.yadda.ui.view.SystemConfiguration;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;

/**
 * 
 * Code common for all search handlers
 * 
 */
public abstract class AbstractSearchHandler implements ISearchForm, LocalConsumer, IQueriesSearchHandler {

	protected static final Logger log = Logger.getLogger(AbstractSearchHandler.class);

	/**
	 * Defaults to the runtime class name, so each subclass gets its own id unless setId replaces
	 * it.
	 */
	private String id = this.getClass().getName();
	/**
	 * Accepts one to nine digits only, so Integer.parseInt in setFirstDate cannot overflow: the
	 * largest match, 999999999, is below Integer.MAX_VALUE.
	 */
	private static final String NON_NEGATIVE_INTEGER_FIELD = "(\\d){1,9}";
	public static final String PARAM_SHOW_ABSTRACT = "show_abstract";
	
	protected static final String DEFAULT_DATE_FROM = "";
	
	protected static final String DEFAULT_DATE_TO = "";
	
	protected static final int DATE_FIRST = 1960;
	
	/**
	 * Computed once, when the class is loaded, from the current calendar year, and it stays fixed
	 * for as long as the class stays loaded.
	 */
	protected static final int DATE_LAST = (new GregorianCalendar()).get(Calendar.YEAR);
	
	protected static final String DATE_TO_SUFFIX = "1231";
	
	public final static Long minusOne = new Long(-1);
	
	public static final String TYPE_ALL = "TYPE_ALL";
	
	/**
	 * Null means the property has not been read yet; getContentLicenceFilter loads it lazily and
	 * caches the result.
	 */
	private Boolean contentLicenceFilter = null;

	protected DAOFactory daoFactory;
	protected SessionSpringContext beanFactory;
	protected SearchResultsViewHandler viewHandler;
	protected ISearchFacade searcher;
	protected ICollectionManager collectionManager;
	protected IUserPreferencesHandler userPreferencesHandler;
	
	private IPropertySource propertySource;
	
	private SystemConfiguration systemConfiguration;
	
    private SearchSortHandler searchSortHandler;
	
	private ConfigurationSourceSession configurationSourceSession;
	
	/**
	 * Keys are form field names. Several checks in getSearchCriterions call length() without a
	 * null check, so every key read that way must be present whenever its field is permitted;
	 * resetSearchForm fills most of them with empty strings.
	 */
	protected Map<String, String> formFields = new HashMap<String, String>();

	/**
	 * Gates every form field: a field not in this set is ignored both when building criteria and
	 * when queryToFields copies a query back into the form.
	 */
	protected Set<String> permitedFields;

	/**
	 * Each level becomes one OR-ed "level" term in the first criterion of every built query.
	 */
	protected Set<String> levels;
	
	protected String searchableType = TYPE_ALL;

	protected List sessionLicensesFromAALBuffer = new ArrayList();

    public void init() {
    	resetSearchForm();
	}
	
    /**
     * Clearing searchQuery forces processIndexSearch to rebuild it from formFields, and
     * initDefaultSearchParams resets the page to 0, clears the filters and drops the sort.
     */
    public String execute() {
		this.searchQuery = null;
    	viewHandler.resetAllBuffers();
    	initDefaultSearchParams();
    	return prepareSearchCountAndDataModel();
    }
    
    /**
     * Neither the page nor the sort state is reset here, and the given query is used as it is
     * except for first and size, which processIndexSearch overwrites.
     */
    @Override
    public String execute(SearchQuery query) {
    	this.searchQuery = query;
    	viewHandler.resetAllBuffers();
    	return prepareSearchCountAndDataModel();
    }
    
    /**
     * Reacts only to SearchResultsViewHandlerWantsDataEvent. Without the reset property the cached
     * query is re-run with the view's current page, for example after a page change; with it, the
     * query is rebuilt from the form fields.
     */
    @Override
	public void onMessage(Message msg) {
    	if (msg instanceof SearchResultsViewHandlerWantsDataEvent) {
    		if (msg.getBooleanProperty("PROPERTY_RESET_QUERY")) {
    			searchQuery = null;
    		}
    		prepareSearchCountAndDataModel();
    	}
	}
    
    /**
     * Runs one page of the current query against the named indexes and never returns null. Errors
     * are logged and published as notification events, and the method then returns an empty
     * iterator whose count is 0.
     */
    protected CountingIterator<SearchResult> processIndexSearch(String indexNames, ResultsFormat resultsFormat){
    	CountingIterator<SearchResult> res = null;
		
		try {
			
			// search pagination enabled	
    		if (searchQuery == null) {
    	    	// Built only when nothing is cached. A sortOrder of 0 or 1 adds an Order on the
    	    	// mapped field with the flag true or false; any other value, including the default
    	    	// 2, adds none.
    	    	searchQuery = new SearchQuery();
    	    	searchQuery = getSearchCriterions(true, searchQuery);

        		if (getSortOrder() == 0) {
            		searchQuery.addOrder(new Order(getSortByFieldName(getSortBy()), true));
            	} else if (getSortOrder() == 1) {
            		searchQuery.addOrder(new Order(getSortByFieldName(getSortBy()), false));
            	}
    		}
    		// The offset is page times page size. For example, 20 items per page on zero-based
    		// page 3 gives first = 60 and size = 20.
    		searchQuery.setFirst(viewHandler.getItemsPerPage()* viewHandler.getCurrentPage());    		
    		searchQuery.setSize(viewHandler.getItemsPerPage());
    		
    		SearchQueryXMLFactory x = new SearchQueryXMLFactoryImpl();
    		String r = x.write2XML(searchQuery);
    		// The XML only feeds the log. The replacement writes the index names into the empty
    		// index attribute so the logged query shows its target, and the query object itself is
    		// not changed.
    		r=r.replace("<query index=\"\">", "<query index=\""+indexNames+"\">");
    		log.info("prepareSearchCountAndDataModel("+currentTime()+") query:");
    		log.info(r);
    		
    		List<String> filters = new LinkedList<String>();
    		
    		// The full-text licence filter needs the field to be permitted and non-empty, a
    		// configuration to be present, and features.aas.disabled to be false. A null
    		// systemConfiguration skips the filter.
    		if (permitedFields.contains("fulltextonly") && formFields.get("fulltextonly")!=null && formFields.get("fulltextonly").length()>0 && systemConfiguration!=null && !systemConfiguration.getAsBoolean("features.aas.disabled")) {
    	 		filters.add(ContentLicenseCriterionSearchFilter.FILTER_ID);
    		}
    		// Adds contentAvailable to the caller's ResultsFormat field list in place, so the
    		// caller's object is changed as well.
    		if (getContentLicenceFilter()) {
    	    	resultsFormat.getFieldRequests().add(new FieldRequest("contentAvailable"));

    			filters.add(ContentLicenseFlagSearchFilter.FILTER_ID);
    		}
    		
    		//sortowania
    		if(searchSortHandler != null) {
    			List<SortType> sortTypes = searchSortHandler.selectedSortTypes();
    			for(SortType sortType : sortTypes) {
    				if(sortType.getLabel().equals("search.test.type.publication.date.asc") || sortType.getLabel().equals("search.test.type.publication.date.desc")) {
    					break;
    				}
    			}
    			
    			// Applies every selected sort type except the two publication-date labels. These
    			// orders come after any Order added when the query was first built.
    			for(SortType sortType : sortTypes) {
    				if(!sortType.getLabel().equals("search.test.type.publication.date.asc") && !sortType.getLabel().equals("search.test.type.publication.date.desc")) {	
	    				sortType.addOrdersToQuery(searchQuery);
    				}
    	        }
    		}

    		System.out.println(searchQuery);
    		// An empty field-request list is passed as a null format. The filter array may be
    		// empty.
    		res = searcher.queryWithFilter(indexNames, searchQuery, resultsFormat.getFieldRequests().size()==0?null:resultsFormat, filters.toArray(new String[filters.size()]));
    		log.info("prepareSearchCountAndDataModel("+currentTime()+") SearchCount=" + res.count());        
            
        } catch (SearchException e1) {
        	log.error("prepareSearchCountAndDataModel("+currentTime()+") SearchException:", e1);
        	// The too-many-clauses case is detected by matching the cause's string form; a null
        	// cause becomes "null" and falls through to the generic message.
        	String cause = String.valueOf(e1.getCause());
        	if (cause.contains("org.apache.lucene.search.BooleanQuery$TooManyClauses")) {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.BooleanQuery$TooManyClauses",null,e1);
        	} else {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.SearchException",null,e1);
        	}
        } catch (ServiceException e) {
        	log.error("prepareSearchCountAndDataModel("+currentTime()+") ServiceException:", e);
        	String cause = String.valueOf(e.getCause());
        	if (cause.contains("pl.edu.sybeto.yadda.service.search.errors.TooManyClausesException")) {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.BooleanQuery$TooManyClauses",null,e);
        	} else {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.SearchException",null,e);
        	}
		}
        
        // This empty iterator lets callers treat a failed search as zero hits.
        if (res == null) {
    		res = new CountingIterator<SearchResult>() {

				@Override
				public int count() {
					return 0;
				}

				@Override
				public boolean hasNext() {
					return false;
				}

				@Override
				public SearchResult next() {
					return null;
				}

				@Override
				public void remove() {
				}
    		};
    	}
    	
        return res;
    }
    
    /**
     * Subclasses convert the hits on the current page into wrappers; params carries the
     * PARAM_SHOW_ABSTRACT flag. Any exception thrown here is logged by the caller, which then
     * keeps an empty result list.
     */
    public abstract List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params) throws Exception;
  
    /**
     * Requests level and defName, plus defDescription when the view shows abstracts, searches
     * index.all-elements, and pushes the count, a ListDataModel of wrappers and the form fields to
     * the view handler. It returns the JSF outcome string.
     */
    public String prepareSearchCountAndDataModel(){
    	List<ISearchableWrapper> results = new ArrayList<ISearchableWrapper>();
    	
    	List<FieldRequest> fields = new ArrayList<FieldRequest>();
    	fields.add(new FieldRequest("level"));
    	fields.add(new FieldRequest("defName", true));
    	if (viewHandler.isShowAbstract()) {
    		fields.add(new FieldRequest("defDescription", true));
    	}

		CountingIterator<SearchResult> res = processIndexSearch("index.all-elements", new ResultsFormat(fields));

		
		if (res != null && res.count()>0) {
			try {
				TimerUtil timer = new TimerUtil();
	
				Map<String, Object> params = new HashMap<String, Object>();
				params.put(PARAM_SHOW_ABSTRACT, viewHandler.isShowAbstract());
				
				log.debug("Params map prepared in "+timer.getDuration()+" ms");
	
				results = prepareSearchableWrappers(res, params);
				
				log.debug("searchable wrappers prepared in "+timer.getDuration()+" ms");

				// Each wrapper receives its position in this page's list together with the view's
				// offset.
				for (int i = 0; i < results.size(); i++) {
					ISearchableWrapper wr = results.get(i);
					wr.setIndex(i);
					wr.setOffset(viewHandler.getOffset());
				}
				log.debug("index/offset set for searchable wrappers in "+timer.getDuration()+" ms");
				
				log.info("prepareSearchCountAndDataModel("+currentTime()+") returning "+results.size()+"rows in "+timer.getTotalDuration()+"ms");
			} catch (Exception e) {
				log.error("Error getting search results!", e);
			}
		}

		// The view is set up even when there are no hits or wrapping failed, so it shows the total
		// count with an empty or partial page.
		viewHandler.setSearchHandler(this);
		viewHandler.setUp(res!=null? res.count():0, new ListDataModel(results), this.getClass());
		viewHandler.setFormFields(formFields);
		
		if (res == null) {
			return "failure";
		} else {
			return "success";
		}
    }

    /**
     * Appends criteria to the given query and returns it: first the OR group of levels, then the
     * collection criterion, then one criterion for each permitted, non-empty form field. When the
     * flag is set, the view's Lucene filter fields come last.
     */
    protected SearchQuery getSearchCriterions(boolean doAppendFilteringCriterion, SearchQuery query) {
    			
    	BooleanCriterion crt = new BooleanCriterion();
    	FieldCriterion fc = null;
    	// With an empty levels set, an empty BooleanCriterion is still added.
    	for (String level : levels) {
    		fc = new FieldCriterion("level", level);
    		crt.addCriterion(fc, SearchOperator.OR);
    	}
    	query.addCriterion(crt);

		// A null result means no collection restriction applies.
		BooleanCriterion colBool = collectionManager.getCollectionCriterion(query);
		if (colBool != null) {
			query.addCriterion(colBool);
			log.debug(colBool);
		}
		
		// Either bound may be empty. An empty bound becomes null, which leaves that side of the
		// range open; for example, from "1990" and to "" give the range 1990 to null.
		if (permitedFields.contains("from") && permitedFields.contains("to") &&
				(formFields.get("from").length() > 0 || formFields.get("to").length() > 0)) {
			String dateFrom = formFields.get("from");
			if (dateFrom.length() == 0)
				dateFrom = null;
			
			String dateTo = formFields.get("to");
			if (dateTo.length() == 0)
				dateTo = null;
			query.addCriterion(new FieldRangeCriterion("published", dateFrom, dateTo));
		}
		
    	if (permitedFields.contains("all") &&
    			formFields.get("all").length() > 0) {
    		// The text goes through StringUtils.escapeLuceneTags first; the author, contributor
    		// and journal values are passed without it.
    		query.addCriterion(new FieldCriterion("all",
    				StringUtils.escapeLuceneTags(formFields.get("all"))));
    	}
    			
    	if (permitedFields.contains("title") &&
    			formFields.get("title").length() > 0) {
    		query.addCriterion(new FieldCriterion("names",
    				StringUtils.escapeLuceneTags(formFields.get("title"))));
    	}
    		
    	if (permitedFields.contains("author") &&
				formFields.get("author").length() > 0) {
			// The author text is parsed as query syntax with authorCoauthorName as the default
			// field. On a ParseException the raw text falls back to a plain field criterion.
			CriterionParser critParser = new CriterionParser("authorCoauthorName");
			SearchCriterion sc = null;
			try {
				sc = critParser.parse(formFields.get("author"));
				query.addCriterion(sc);
			} catch (ParseException e) {
				query.addCriterion(new FieldCriterion("authorCoauthorName",
					formFields.get("author")));
			}
		}

    	if (permitedFields.contains("unauthor") &&
    			formFields.get("unauthor").length() > 0) {
    		// A whole-field phrase match on the unnormalized author name field.
    		FieldPhraseCriterion crit = new FieldPhraseCriterion("authorCoauthorNameUnnormalized",
    				formFields.get("unauthor"));
    		crit.setMatchWholeField(true);
    		query.addCriterion(crit);
    	}
    	
    
    	if (permitedFields.contains("categories") &&
    			formFields.get("categories")!=null && formFields.get("categories").length() >0) {
    		SearchCriterion criterion = new FieldCategorizedCriterion("categories", formFields.get("categories"));
    		query.addCriterion(criterion);
    	}
	        	
    	if (permitedFields.contains("uncontr") &&
				formFields.get("uncontr").length() > 0) {
			// With a role, the field name comes from IndexFields for that role with the flag false
			// and is matched as a whole-field phrase; without a role, the generic unnormalized
			// contributor field is used.
			if (permitedFields.contains("unrole") &&
					formFields.get("unrole").length() > 0) {
				FieldPhraseCriterion crit = new FieldPhraseCriterion(
						IndexFields.getFieldForContributorNameWithRole(formFields.get("unrole"), false),
						formFields.get("uncontr"), false);
				crit.setMatchWholeField(true);
				query.addCriterion(crit);
			} else {
				FieldPhraseCriterion crit = new FieldPhraseCriterion("contributorNameUnnormalized",
						formFields.get("uncontr"));
				crit.setMatchWholeField(true);
				query.addCriterion(crit);
			}
		}
		if (permitedFields.contains("contr") &&
				formFields.get("contr").length() > 0) {
			// The same choice as above, but on normalized contributor fields with a plain field
			// criterion.
			if (permitedFields.contains("role") &&
					formFields.get("role").length() > 0) {
				query.addCriterion(new FieldCriterion(IndexFields.getFieldForContributorNameWithRole(formFields.get("role")),
					formFields.get("contr")));
			} else {
				query.addCriterion(new FieldCriterion("contributorName",
					formFields.get("contr")));
			}
		}
		
		if (permitedFields.contains("firstname") &&
				permitedFields.contains("lastname")) {
			String firstName = formFields.get("firstname");
			String lastName = formFields.get("lastname");
			
			// "---" and "__null__" count as empty, like null or "". For example, firstname "---"
			// and lastname "Smith" give the whole-field phrase " Smith" with a leading space.
			boolean isNullFirstName = firstName == null || firstName.length() == 0 || firstName.equals("---") || firstName.equals("__null__");
			boolean isNullLastName = lastName == null || lastName.length() == 0 || lastName.equals("---") || lastName.equals("__null__");
			
			if (isNullFirstName) firstName = "";
			if (isNullLastName) lastName = "";
			
			if (isNullFirstName == false || isNullLastName == false) {			
				FieldPhraseCriterion crit = new FieldPhraseCriterion("contributorFirstnameSurnameUnnormalized",
						firstName + " " + lastName);
				crit.setMatchWholeField(true);
				query.addCriterion(crit);
			}
		}
		
		if (permitedFields.contains("journal") &&
				formFields.get("journal").length() > 0) {
			query.addCriterion(new FieldCriterion("journalName",
				formFields.get("journal")));
		}
		if (permitedFields.contains("journal") &&
				formFields.get("journal").length() > 0) {
			query.addCriterion(new FieldCriterion("journalName",
				formFields.get("journal")));
		}
		
		// The keyword must match a whole indexed keyword field as a phrase.
		if (permitedFields.contains("keyword") &&
    			formFields.get("keyword") != null &&
    			formFields.get("keyword").length() > 0) {
    		FieldPhraseCriterion fieldPhraseCriterion = new FieldPhraseCriterion("keyword",
    				formFields.get("keyword"));
    		fieldPhraseCriterion.setMatchWholeField(true);
    		query.addCriterion(fieldPhraseCriterion);
    	}

		if (permitedFields.contains("scinst") &&
				formFields.get("scinst").length() > 0) {
			// Splits on single spaces and commas, so "abc, def" gives "abc", "" and "def". The
			// empty token is skipped, and each remaining token adds its own OR group over
			// institutionName and entityName.
			String[] instEntityKeys = formFields.get("scinst").split("[ ,]");
			for (String key : instEntityKeys) {
				if (key.length() > 0) {
					BooleanCriterion bcr = new BooleanCriterion();
					bcr.addCriterion(new FieldCriterion("institutionName", key), SearchOperator.OR);
					bcr.addCriterion(new FieldCriterion("entityName", key), SearchOperator.OR);
					query.addCriterion(bcr);
				}
			}
		}
		
		if (permitedFields.contains("isbn") &&
				formFields.get("isbn").length() > 0) {
			query.addCriterion(new FieldCriterion("isbn",
				formFields.get("isbn")));
		}
		// The book publisher is searched in the generic contributorName field.
		if (permitedFields.contains("bookpub") &&
				formFields.get("bookpub").length() > 0) {
			query.addCriterion(new FieldCriterion("contributorName",
				formFields.get("bookpub")));
		}
		
		if (permitedFields.contains("reference") &&
    			formFields.get("reference") != null &&
    			formFields.get("reference").length() > 0) {
    		FieldCriterion fieldCriterion =
    			new FieldCriterion("reference", formFields.get("reference"));
    		fieldCriterion.setOperator(SearchOperator.AND);
    		query.addCriterion(fieldCriterion);
    	}
		
		// Both the upper-case and lower-case forms are OR-ed, so "en" matches either "EN" or "en".
		if (permitedFields.contains("language") &&
    			formFields.get("language") != null &&
    			formFields.get("language").length() > 0) {
    		BooleanCriterion langsCriterion = new BooleanCriterion();
    		langsCriterion.addCriterion(new FieldCriterion("language", formFields.get("language").toUpperCase()), SearchOperator.OR);
    		langsCriterion.addCriterion(new FieldCriterion("language", formFields.get("language").toLowerCase()), SearchOperator.OR);
    		query.addCriterion(langsCriterion);
    	}

	    // Adds a contentAvailable=true term as well as the filter that processIndexSearch may
	    // attach.
	    if (permitedFields.contains("fulltextonly") &&
	    		formFields.get("fulltextonly") != null &&
	    		formFields.get("fulltextonly").length() > 0) {
	    	query.addCriterion(new FieldCriterion("contentAvailable", "true"));
	    }
    	
        if (doAppendFilteringCriterion) {
			// The filter fields are derived from the query built so far. Each element is cast to
			// FieldCriterion, so the list may hold only that type.
			List filterFields = viewHandler.getLuceneFilter().getFilterFields(query);
			if (filterFields != null) {
				for (Iterator it = filterFields.iterator(); it.hasNext();) {
					query.addCriterion((FieldCriterion) it.next());
				}
			}
        }
        
    	return query;
    }

    @Override
    public SearchQuery getCurrentSearchQuery() {
    	initDefaultSearchParams();
    	SearchQuery query = new SearchQuery();
    	query = getSearchCriterions(true, query);

		if (getSortOrder() == 0) {
    		query.addOrder(new Order(getSortByFieldName(viewHandler.getSortBy()), true));
    	} else if (this.getSortOrder() == 1) {
    		query.addOrder(new Order(getSortByFieldName(viewHandler.getSortBy()), false));
    	}
    	
    	return query;
    }
    
    @Override
	public void resetSearchForm() {
    	formFields.put("all", "");
    	formFields.put("from", "");
    	formFields.put("to", "");
    	formFields.put("title", "");
    	formFields.put("author", "");
    	formFields.put("isbn", "");
    	formFields.put("contr", "");
    	formFields.put("scinst", "");
    	formFields.put("journal", "");
    	formFields.put("bookpub", "");
    	formFields.put("role", "");
    	formFields.put("keyword", "");
    	formFields.put("reference", "");
    	formFields.put("fulltextonly", "");
    }

    @Override
    public void queryToFields() {
    	FieldCriterion f;
    	FieldRangeCriterion fr;
    	
    	List<SearchCriterion> criteria = searchQuery.getCriteria();
    	for (Iterator<SearchCriterion> it = criteria.iterator(); it.hasNext(); ) {
			Object obj = it.next();
			if (obj instanceof FieldCriterion) {
				f = (FieldCriterion)obj;
				
				if ("all".equals(f.getField()) &&
						permitedFields.contains("all")) {
					formFields.put("all", f.getValue());
				} else
				if ("authorCoauthorName".equals(f.getField()) &&
						permitedFields.contains("author")) {
					formFields.put("author", f.getValue());
				} else
				if ("defName".equals(f.getField()) &&
						permitedFields.contains("title")) {
					formFields.put("title", f.getValue());
				} else
				if ("journalName".equals(f.getField()) &&
						permitedFields.contains("journal")) {
					formFields.put("journal", f.getValue());
				} else
        		if ("contributorName".equals(f.getField()) &&
        				permitedFields.contains("contr")) {
        			formFields.put("contr", f.getValue());
				} else
				if ("contributorName".equals(f.getField()) &&
						permitedFields.contains("scinst")) {
					formFields.put("scinst", f.getValue());
				} else	
				if ("isbn".equals(f.getField()) &&
						permitedFields.contains("isbn")) {
					formFields.put("isbn", f.getValue());
				} else
				if ("contributorName".equals(f.getField()) &&
						permitedFields.contains("bookpub")) {
					formFields.put("bookpub", f.getValue());
				} else				
				if ("keyword".equals(f.getField()) &&
						permitedFields.contains("keyword")) {
					formFields.put("keyword", f.getValue());
				}

			} else
			if (obj instanceof FieldRangeCriterion) {
				fr = (FieldRangeCriterion)obj;
			
				if ("published".equals(fr.getField()) &&
						permitedFields.contains("from") && permitedFields.contains("to")) {
					// The bounds are copied as they are, including null for an open side of the
					// range.
					formFields.put("from", fr.getFrom());
					formFields.put("to", fr.getTo());
				}
			}
    	}
	}
    
    /**
     * Resets the view to page 0, clears the Lucene and person filters, and sets the sort to
     * 2/"none" so no Order is added.
     */
    protected void initDefaultSearchParams() {
  		log.error("initDefaultSearchParams() entering");
   		viewHandler.resetAllBuffers();
  		viewHandler.setCurrentPage(0);
  		viewHandler.getLuceneFilter().clearFilterFields();
  		sortOrder = 2;
  		sortBy = "none";
  		viewHandler.getPersonFilter().clearFilterFields();
  	}

   /**
    * Only "article" maps to a field, defName; anything else yields an empty name. sortBy must not
    * be null.
    */
   protected String getSortByFieldName(String sortBy){
    	String s = "";
    	
    	if(sortBy.equals("article")){
    		s = "defName";
    	}
    	return s;
    }

    /**
     * A new formatter is made on each call; the output, such as "9:05:07.123", is used only in log
     * lines.
     */
    protected String currentTime(){
    	SimpleDateFormat formatter = new SimpleDateFormat("H:mm:ss.SSS");
    	java.util.Date today = new java.util.Date();
    	return formatter.format(today);
    }
    
    public void setViewHandler(SearchResultsViewHandler viewHandler) {
		this.viewHandler = viewHandler;
	}

	public int getSortOrder() {
    	return sortOrder;
    }
    
    public void setSortOrder(int sortOrder) {
    	this.sortOrder = sortOrder;
    }
    
    public String getSortBy() {
    	return sortBy;
    }
    
    public void setSortBy(String sortBy) {
    	this.sortBy = sortBy;
    }
    
    public void setSearcher(ISearchFacade searcher) {
		this.searcher = searcher;
	}
    
    public boolean isLicensesOn(){
		return licensesOn;
	}
	
	public void setLicensesOn(boolean licensesOn){
		this.licensesOn = licensesOn;
	}
	
	protected boolean licensesOn;

	/**
	 * A sortOrder of 2 adds no Order in either query-building path.
	 */
	protected String sortBy="none";
	protected int sortOrder=2;
    
    /**
     * The cached query; null means the next search rebuilds it from formFields.
     */
    protected SearchQuery searchQuery;

    
    /**
     * When set, replaces DATE_FIRST as the first year in the fallback drop-downs.
     */
    protected Integer firstDate = null;
    
    /**
     * Built once and then reused, so a later change to firstDate does not rebuild this array or
     * datesTo.
     */
    protected SelectItem[] datesFrom;
    
    protected SelectItem[] datesTo;
    

    
    private SelectItem[] dates = null;
    
	/**
	 * Returns null when either configured year is missing, so callers fall back to their own
	 * lists. For example, 2000 to 2005 gives 6 years plus a blank first item, 7 entries in all;
	 * the cache is reused when its length and first and last years still match.
	 */
	private SelectItem[] getDates(){
    	Integer startDate = configurationSourceSession.getAsInteger("search_date_start");
    	Integer endDate = configurationSourceSession.getAsInteger("search_date_end");

    	if(startDate == null || endDate == null)
    		return null;
    	
    	if(dates != null && dates.length == ((1 + endDate.intValue() - startDate.intValue()) + 1) && dates[1].getValue().equals(startDate.toString()) && dates[dates.length-1].getValue().equals(endDate.toString())){
    		return dates;
    	}else{
    		SelectItem[] items = new SelectItem[(1 + endDate.intValue() - startDate.intValue()) + 1];
    		items[0] = new SelectItem("", "");
    		
    		int idx = 1;
    		while(idx < items.length){
    			items[idx] = new SelectItem(startDate.toString(), startDate.toString());
    			idx++;
    			// Increments only the local boxed value; the configured value is untouched.
    			startDate++;
    		}
    		
    		dates = items;
    		return items;
    	}
	}

	/**
	 * The configured list wins. Otherwise years run from firstDate, or DATE_FIRST, to DATE_LAST,
	 * with a leading blank: for example, 2000 to 2010 gives (2010 - 2000) + 2 = 12 entries.
	 */
	public SelectItem[] getDatesFrom(){
    	SelectItem[] dates = getDates();
    	if(dates != null){
    		return dates;
    	}
    	
    	int startDate = DATE_FIRST;
    	if (firstDate!=null){
    		startDate=firstDate;
    	}
    	
    	if(datesFrom!= null){
    		return datesFrom;
    	}
    	datesFrom = new SelectItem[(DATE_LAST - startDate) + 2];
    	datesFrom[0] = new SelectItem("","");
    	
    	int counter = 1;
    	for(int i = startDate; i <= DATE_LAST; i++){
    		datesFrom[counter] = new SelectItem(i+"", i+"");
    		counter++;
    	}
    	return datesFrom;
    }
    
    /**
     * Compares the option value with the current "from" form value, so the view can mark the
     * matching option.
     */
    public String isDatesFromSelected(String date){
    	if(date.equals(formFields.get("from"))){
    		return "selected";
    	}else{
    		return "";
    	}
    }
    
    /**
     * Like getDatesFrom, but each fallback option value is the year followed by "1231" while its
     * label is the bare year; the configured list uses bare years for both.
     */
    public SelectItem[] getDatesTo(){
     	SelectItem[] dates = getDates();
    	if(dates != null){
    		return dates;
    	}
    	
    	int startDate = DATE_FIRST;
    	if (firstDate!=null){
    		startDate=firstDate;
    	}
    	
    	if(datesTo!= null){
    		return datesTo;
    	}
    	datesTo = new SelectItem[(DATE_LAST - startDate) + 2];
    	datesTo[0] = new SelectItem("","");
    	
    	int counter = 1;
    	for(int i = startDate; i <= DATE_LAST; i++){
    		datesTo[counter] = new SelectItem(i+"1231", i+"");
    		counter++;
    	}
    	return datesTo;
    }
    
    /**
     * For fallback options, the "to" form value must hold the full suffixed value to match.
     */
    public String isDatesToSelected(String date){
    	if(date.equals(formFields.get("to"))){
    		return "selected";
    	}else{
    		return "";
    	}
    }

    
    public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}

	public void setBeanFactory(SessionSpringContext beanFactory) {
		this.beanFactory = beanFactory;
	}

	@Override
	public SearchQuery getSearchQuery() {
		return searchQuery;
	}

	@Override
	public void setSearchQuery(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
	}

	public void setCollectionManager(ICollectionManager collectionManager) {				
		this.collectionManager = collectionManager;
	}
	
	public Map<String, String> getFormFields() {
		return formFields;
	}
	
	public void setFormFields(Map<String, String> formFields) {
		this.formFields = formFields;
	}	

	public Set<String> getLevels() {
		return levels;
	}

	public void setLevels(Set<String> levels) {
		this.levels = levels;
	}

	public Set<String> getPermitedFields() {
		return permitedFields;
	}

	public void setPermitedFields(Set<String> permitedFields) {
		this.permitedFields = permitedFields;
	}

	@Override
	public String getId() {
		return id;
	}


	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Null, non-digit, or values of ten or more digits fall back to DATE_FIRST; for example,
	 * "1985" gives 1985 and "85a" gives 1960.
	 */
	public void setFirstDate(String firstDate) {
		if (firstDate!=null && firstDate.matches(NON_NEGATIVE_INTEGER_FIELD))
			this.firstDate = Integer.parseInt(firstDate);
		else 
			this.firstDate = DATE_FIRST;
	}
	
	private ILanguageDictionary languageDictionary;

	private Map<Locale, List<LanguageDescriptionSelected>> languages = null;

	/**
	 * Ensures the list for the user's locale exists, then returns the whole per-locale map.
	 */
	public Map<Locale, List<LanguageDescriptionSelected>>  getLanguages() {
		if (this.languages == null) {
			getLanguages(userPreferencesHandler.getLocale());
		}
		return this.languages;
	}
	
	/**
	 * Builds and caches one sorted list per locale, starting with a default entry that is
	 * selected. A null locale is never treated as cached, so its list is rebuilt on every call.
	 */
	public List<LanguageDescriptionSelected> getLanguages(Locale locale) {
		
        if(languages == null){
            languages = new HashMap<Locale, List<LanguageDescriptionSelected>> ();
        } 
		
		if (languages!=null && (locale ==null || languages.get(locale)==null)) {
			List<LanguageDescriptionSelected> lang = new ArrayList<LanguageDescriptionSelected>();
			lang.add(new LanguageDescriptionSelected().setSelected(true));
			
			for (String langId : this.languageDictionary.getLangsAvailable()) {
				lang.add(new LanguageDescriptionSelected(langId, languageDictionary.getLongDescription(langId, locale)));
			}
			Collections.sort(lang);
			languages.put(locale, lang);
		}
		
		return languages.get(locale);
	}

	/**
	 * Works on every cached locale list. Only the entry with the matching id is selected; if none
	 * matches, the item at index 0 is selected.
	 */
	public void setSelectedLanguage(String langId) {
		for(Locale loc : getLanguages().keySet()) {
			boolean setTrue = false;
			for(LanguageDescriptionSelected lds : languages.get(loc)) {
				if (lds.getLangId().equals(langId)) {
					lds.setSelected(true);
					setTrue = true;
				} else {
					lds.setSelected(false);
				}
			}
			if (!setTrue)
				languages.get(loc).get(0).setSelected(true);
		}
		
	}
	
	public ILanguageDictionary getLanguageDictionary() {
		return languageDictionary;
	}

	public void setLanguageDictionary(ILanguageDictionary languageDictionary) {
		this.languageDictionary = languageDictionary;
	}

	public IUserPreferencesHandler getUserPreferencesHandler() {
		return userPreferencesHandler;
	}

	public void setUserPreferencesHandler(IUserPreferencesHandler userPreferencesHandler) {
		this.userPreferencesHandler = userPreferencesHandler;
	}
	
	/**
	 * Read once from the property source: only a value Boolean.valueOf accepts as true enables the
	 * filter, and anything else, including a missing value, gives false. Setting it to null makes
	 * the next call read the property again.
	 */
	public Boolean getContentLicenceFilter() {
		if (contentLicenceFilter == null) {
			String val = this.propertySource.getProperty("features.content.licence.icon.filter");
			
			if (val != null && val.length() > 0 && Boolean.valueOf(val)) {
				contentLicenceFilter = true;
			} else {
				contentLicenceFilter = false;
			}
		}
		return contentLicenceFilter;
	}

	public void setContentLicenceFilter(Boolean contentLicenceFilter) {
		this.contentLicenceFilter = contentLicenceFilter;
	}
	
	public IPropertySource getPropertySource() {
		return propertySource;
	}

	public void setPropertySource(IPropertySource propertySource) {
		this.propertySource = propertySource;
	}

	public SystemConfiguration getSystemConfiguration() {
		return systemConfiguration;
	}

	public void setSystemConfiguration(SystemConfiguration systemConfiguration) {
		this.systemConfiguration = systemConfiguration;
	}
	
	public SearchSortHandler getSearchSortHandler() {
		return searchSortHandler;
	}

	public void setSearchSortHandler(SearchSortHandler searchSortHandler) {
		this.searchSortHandler = searchSortHandler;
	}

	public ConfigurationSourceSession getConfigurationSourceSession() {
		return configurationSourceSession;
	}

	public void setConfigurationSourceSession(ConfigurationSourceSession configurationSourceSession) {
		this.configurationSourceSession = configurationSourceSession;
	}
	
}
