/*
 * Runs a search over the "index.all-elements" index with one hit per page, so a detail view can
 * step through the hits one at a time using the current hit's document id as its browse id.
 * initialize copies prefixed request parameters into formFields, resets paging, buffers and
 * filters, and calls prepareSearchCountAndDataModel. That method builds a SearchQuery once from
 * levels, the collection criterion, the permitted form fields and the filter fields. It then
 * fetches the current page window and passes the count and the wrapped rows to setUp. The cached
 * query is reused while doBrowse or setPosition change the page, and getQueryString writes
 * formFields back in the same prefixed parameter form.
 */
package pl.edu.sybeto.yadda.ui.view.results;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.indexing.IndexFields;
import pl.edu.sybeto.yadda.common.utils.TimerUtil;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.query.xml.SearchQueryXMLFactory;
import pl.edu.sybeto.yadda.service.search.query.xml.impl.SearchQueryXMLFactoryImpl;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseIdHandler;
import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseMoves;
import pl.edu.sybeto.yadda.ui.view.results.wrapper.ISearchableWrapper;
import pl.edu.sybeto.yadda.ui.view.search.AbstractSearchHandler;
import pl.edu.sybeto.yadda.ui.view.search.ISearchForm;

public class SearchBrowseHandler extends SearchResultsViewHandler implements BrowseHandler, ISearchForm
{

	protected static final Logger log = Logger.getLogger(SearchBrowseHandler.class);
	
	private BrowseIdHandler browseIdHandler;
	/**
	 * Refreshed by getBrowseId from the current row, and left unchanged when no data model is
	 * available.
	 */
	private String currentExtId;
	private String currentIdLevel;
    private String cid;
    private String statFilterSearchName = null;
    
    private static final String DEFAULT_ENCODING = "UTF-8";
    private String encoding = DEFAULT_ENCODING;

    public final String JOURNAL_ROW_RENDERER = "journal";
    public final String ARTICLE_ROW_RENDERER = "article";
    public final String BOOK_ROW_RENDERER = "book";
    public final String SCIENTIFIC_ROW_RENDERER = "scientific";

    public final String BROWSABLE_INDEX = "sidx";
    public final String BROWSABLE_ACTION = "sbrowse";
    
    /**
     * One to nine digits, so any match (at most 999999999) fits in an int.
     */
    private static final String NON_NEGATIVE_INTEGER_FIELD = "(\\d){1,9}";

    public static final String PARAM_SHOW_ABSTRACT          = "show_abstract";
    
    protected static final String DEFAULT_DATE_FROM = "";
    protected static final String DEFAULT_DATE_TO   = "";
    protected static final int    DATE_FIRST        = 1960;
    /**
     * Evaluated once when the class loads, so it holds the year current at that moment.
     */
    protected static final int    DATE_LAST         = (new GregorianCalendar()).get(GregorianCalendar.YEAR);
    protected static final String DATE_TO_SUFFIX = "1231";
    public static final Long minusOne = new Long(-1);
    public static final String TYPE_ALL = "TYPE_ALL";
    protected DAOFactory daoFactory;
    protected SessionSpringContext beanFactory;
    protected ISearchFacade searcher;
    protected ICollectionManager collectionManager;
    /**
     * Keys are the names set by resetSearchForm. putQueriesToFormFields fills only keys already
     * present, and getSearchCriterions calls length() on most values, so those values must be
     * non-null before a search runs.
     */
    protected Map<String,String> formFields = new HashMap<String, String>();
    protected Set<String> permitedFields;
    protected Set<String> levels;
    protected String searchableType = TYPE_ALL;
    protected List sessionLicensesFromAALBuffer = new ArrayList();
    /**
     * In processIndexSearch, 0 adds an Order with true and 1 adds one with false. Any other value,
     * including the default 2, leaves the query unordered.
     */
    protected int sortOrder = 2;
    protected String sortBy = "none";
    /**
     * Built lazily by processIndexSearch and reused for every page. execute sets it to null so
     * that new form values are applied.
     */
    protected SearchQuery searchQuery;
    protected boolean licensesOn;
    protected Integer firstDate = null;
    protected SelectItem[] datesFrom;
    protected SelectItem[] datesTo;
    /**
     * Recomputed from formFields whenever setFormFields runs.
     */
    private String queryLink = null;
	private AbstractSearchHandler searchHandler;
    
	public AbstractSearchHandler getSearchHandler() {
		return searchHandler;
	}

	public void setSearchHandler(AbstractSearchHandler searchHandler) {
		this.searchHandler = searchHandler;
	}
    
	/**
	 * initCount runs before any move. A null move, or a move not listed below, changes nothing.
	 * next is skipped when isScrollNextDisabled reports that no later hit exists.
	 */
	public void doBrowse( BrowseMoves move )
	{
		if (move != null) {
			initCount();
			if (move == BrowseMoves.first) {
				first();
			} else if (move == BrowseMoves.rewind) {
				rewind();
			} else if (move == BrowseMoves.previous) {
				previous();
			} else if (move == BrowseMoves.next) {
				if (!isScrollNextDisabled()) {
					next();
				}
			} else if (move == BrowseMoves.forward) {
				fastForward();
			} else if (move == BrowseMoves.last) {
				last();
			}
		}
	}

	/**
	 * The row at the data model's current position is the single hit on the current page. Its ext
	 * id is returned only when a hierarchy level was found for it; otherwise the result is an
	 * empty string. If no model can be obtained, the previous currentExtId and currentIdLevel are
	 * kept and used.
	 */
	public String getBrowseId()
	{
		DataModel dm = getAllRows();
		if ( dm == null )
		{
			// A second call raises jsfHitsPerRequestCounter to at least 2, so getAllRows runs the
			// search again.
			dm = getAllRows();
		}
		if ( dm != null )
		{
			SearchableWrapper sw = dm.isRowAvailable() ? (SearchableWrapper) dm.getRowData() : null;
			if (sw != null) {
				currentExtId = sw.getExtId() ;
				currentIdLevel = sw.getIdLevelJournal();
			} else {
				currentExtId = null;
				currentIdLevel = null;
			}
		}
		if ( currentIdLevel != null) {
			return currentExtId;
		} else {
			return "";
		}
	}

	public boolean hasLast()
	{
        // With one hit per page, a page count above zero means at least one hit exists.
        if(getNumberOfPages() > 0) {
            return true;
        } else {
            return false;
        }
	}
	
    /**
     * getBrowseId may run a search through getAllRows. An empty string still counts as a page;
     * only null does not.
     */
    public boolean hasPage()
    {
        String bid = getBrowseId();
        if (bid != null) {
        	return true;
        } else {
        	return false;
        }
    }
    
    
    public void initialize() {
    }
    
    /**
     * Order matters: the form must be reset first, because putQueriesToFormFields accepts only
     * keys that already exist. The page size must be 1 before the search, so that page numbers
     * equal hit positions.
     */
    public boolean initialize( Map<String,String> queries) {
    	resetSearchForm();
        putQueriesToFormFields(queries);
        setItemsPerPage(1);
    	String result = execute();
    	if (result.equals("success")) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
     * Clearing searchQuery and the filter fields, and going back to page 0, makes the next fetch
     * rebuild the query from the current form.
     */
    private String execute() {
        resetAllBuffers();
        searchQuery = null;
        setCurrentPage(0);
	    getLuceneFilter().clearFilterFields();
	    getPersonFilter().clearFilterFields();
        return prepareSearchCountAndDataModel();
    }
    
    /**
     * Returns "failure" only when processIndexSearch yields null. A search error here produces an
     * empty iterator, which gives "success" with a count of 0.
     */
    private String prepareSearchCountAndDataModel() {
    	long startTime = System.currentTimeMillis();
        List<ISearchableWrapper> results = new ArrayList<ISearchableWrapper>();
        List<FieldRequest> fields = new ArrayList<FieldRequest>();
        // "level" is always requested, because prepareSearchableWrappers reads the hierarchy level
        // from it.
        FieldRequest fr = new FieldRequest("level");
        fields.add(fr);
        fr = new FieldRequest("defName", true);
        fields.add(fr);
        if ( isShowAbstract() ){
            fr = new FieldRequest("defDescription", true);
            fields.add(fr);
        }
        CountingIterator<SearchResult> res;
        res = processIndexSearch("index.all-elements", new ResultsFormat(fields));
        // With no hits, nothing is wrapped and setUp still receives a count of 0 and an empty
        // model.
        if (res != null && res.count() > 0) {
	        try {
	            TimerUtil timer = new TimerUtil();

	            Map<String, Object> params = new HashMap<String, Object>();
	            params.put(PARAM_SHOW_ABSTRACT, isShowAbstract());

	            log.debug("Params map prepared in " + timer.getDuration() + " ms");

	            results = prepareSearchableWrappers(res, params);
	            log.debug("searchable wrappers prepared in " + timer.getDuration() + " ms");

	            // Each wrapper gets its position in the list and the page offset.
	            // SearchableWrapper's getIndex and getOffset return 0 whatever is set.
	            for (int i = 0; i < results.size(); i++) {
	              ISearchableWrapper wr = results.get(i);
	              wr.setIndex(i);
	              wr.setOffset( getOffset() );
	            }
	            log.debug("index/offset set for searchable wrappers in " + timer.getDuration() + " ms");

	            log.info("prepareSearchCountAndDataModel(" + currentTime() +") returning " + results.size() + "rows in " + timer.getTotalDuration() + "ms");
	            
	        } catch (Exception e) {
	            log.error("Error getting search results!", e);
	        }
        }        
        // setUp receives the total hit count, not the number of rows, so paging spans every hit.
        setUp(res != null?res.count():0, new ListDataModel(results), this.getClass());
    	if (res == null) {
    		return "failure";
    	} else {
    		return "success";
    	}

    }    
    /**
     * Time of day (for example 9:05:03.042) used only in log lines.
     */
    private String currentTime() {
    	SimpleDateFormat formatter = new SimpleDateFormat("H:mm:ss.SSS");
    	Date today = new Date();
    	return formatter.format(today);
    }
    
	/**
	 * Reads only the first result, so it returns at most one wrapper, which matches one hit per
	 * page. The wrapper takes the document id as its ext id and the first "level" value that
	 * starts with the hierarchy prefix. When no value matches, the level stays null, and
	 * getBrowseId then returns an empty string.
	 */
	public List<ISearchableWrapper> prepareSearchableWrappers(CountingIterator<SearchResult> res, Map<String, Object> params) throws Exception{
		List<ISearchableWrapper> searchableWrappers = new ArrayList<ISearchableWrapper>();
		if (res.hasNext()) {
			SearchResult sr = res.next();
			SearchableWrapper sw = new SearchableWrapper(sr.getDocId());
			for (ResultField field : sr.getFields()) {
				if (field.getName().equals("level")) {
					for ( String val : field.getValues() )
					{
						if (val.startsWith("bwmeta1.level.hierarchy_")) {
							sw.setIdLevelJournal(val);
							break;
						}
					}
				}
			}
			searchableWrappers.add(sw);
		}
		return searchableWrappers;
	}

	/**
	 * The query is built only when searchQuery is null; later calls change only its first/size
	 * window. Search and service errors are logged and published as notification events. The
	 * method then returns an iterator that has no elements and reports a count of 0.
	 */
	protected CountingIterator<SearchResult> processIndexSearch(String indexNames, ResultsFormat resultsFormat) {
        CountingIterator<SearchResult> res = null;
        try {
          if (searchQuery == null) {
        	searchQuery = new SearchQuery();
        	searchQuery = getSearchCriterions(true, searchQuery);
        	if (getSortOrder() == 0) {
        		searchQuery.addOrder(new Order(getSortByFieldName(getSortBy()), true));
        	} else if (getSortOrder() == 1) {
        		searchQuery.addOrder(new Order(getSortByFieldName(getSortBy()), false));
        	}
          }
          // Window for the current page. With 1 item per page on page 5, the query asks for first
          // = 5 and size = 1, which is the sixth hit.
          searchQuery.setFirst( getItemsPerPage() * getCurrentPage() );
	      searchQuery.setSize( getItemsPerPage() );
    	  SearchQueryXMLFactory x = new SearchQueryXMLFactoryImpl();
    	  // The query is serialized to XML only for the log lines below.
    	  String r = x.write2XML(searchQuery);
    	  // put the index name into the serialized query for the log
    	  r = r.replace("<query index=\"\">", "<query index=\"" + indexNames + "\">");
    	  log.info("prepareSearchCountAndDataModel(" + currentTime() +") query:");
    	  log.info(r);

    	  // A format with no field requests is sent as null.
    	  res = searcher.query(indexNames, searchQuery, resultsFormat.getFieldRequests().size()==0? null : resultsFormat);
          log.info("prepareSearchCountAndDataModel(" + currentTime() +") SearchCount=" + res.count());
          return res;
        } catch (SearchException e1) {
        	log.error("prepareSearchCountAndDataModel(" + currentTime() +") SearchException:", e1);
        	String cause = String.valueOf(e1.getCause());
        	// The cause is matched by its string form. A clause-limit error gets its own
        	// notification key, and every other search error gets the generic one.
        	if (cause.contains("org.apache.lucene.search.BooleanQuery$TooManyClauses")) {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.BooleanQuery$TooManyClauses",null,e1);
        	} else {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.SearchException",null,e1);
        	}
        } catch (ServiceException e) {
        	log.error("prepareSearchCountAndDataModel(" + currentTime() +") ServiceException:", e);
        	String cause = String.valueOf(e.getCause());
        	if (cause.contains("pl.edu.sybeto.yadda.service.search.errors.TooManyClausesException")) {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.BooleanQuery$TooManyClauses",null,e);
        	} else {
        		PublishingNotificationEventUtil.publishNotificationEvent("exception.SearchException",null,e);
        	}
        }

        // on error an empty result is returned
        res = new CountingIterator<SearchResult>() {
        
			public int count() {
				return 0;
			}
			
			public boolean hasNext() {
				return false;
			}
			
			public SearchResult next() {
				return null;
			}
			
			public void remove() {
	        }
	    };
        return res;
	}

    /**
     * Criteria are added in this order: levels, collection, date range, form fields, then filter
     * fields.
     */
    private SearchQuery getSearchCriterions(boolean doAppendFilteringCriterion, SearchQuery query) {
    	BooleanCriterion crt = new BooleanCriterion();
    	FieldCriterion fc = null;
    	// Any one of the configured levels matches, because they are joined with OR.
    	for (String level : levels ) {
    		fc = new FieldCriterion("level", level);
    		crt.addCriterion(fc, SearchOperator.OR);
    	}
        query.addCriterion(crt);

        // The collection manager may return null, and then no collection restriction is added.
        BooleanCriterion colBool = collectionManager.getCollectionCriterion(query);

        if (colBool != null) {
            query.addCriterion(colBool);
            log.debug( colBool );
        }

        // The range on "published" is added only when both "from" and "to" are permitted and at
        // least one of them is non-empty; the other bound is passed as an empty string.
        if ((permitedFields.contains("from")) && (permitedFields.contains("to")) && (formFields.get("from").length()>0 || formFields.get("to").length()>0))
        {
            query.addCriterion(new FieldRangeCriterion("published", formFields.get("from"), formFields.get("to")));
        }
        if (permitedFields.contains("all") && formFields.get("all").length()>0)
        	query.addCriterion(new FieldCriterion("all", formFields.get("all")));
        if( permitedFields.contains( "title" ) && formFields.get("title").length()>0 )
            query.addCriterion(new FieldCriterion("defName", formFields.get("title")));
        if( permitedFields.contains( "author" ) && formFields.get("author").length()>0 )
            query.addCriterion(new FieldCriterion("authorCoauthorName", formFields.get("author")));
        if( permitedFields.contains( "journal" ) && formFields.get("journal").length()>0 )
            query.addCriterion(new FieldCriterion("journalName", formFields.get("journal")));
        // A contributor name is matched in a role-specific index field when a role is also given,
        // and in "contributorName" otherwise.
        if( permitedFields.contains( "contr" ) && formFields.get("contr").length()>0 ) 
            if( permitedFields.contains( "role" ) && formFields.get("role").length()>0 )
                query.addCriterion(new FieldCriterion(IndexFields.getFieldForContributorNameWithRole(formFields.get("role")), formFields.get("contr")));
            else
                query.addCriterion(new FieldCriterion("contributorName", formFields.get("contr")));
        if( permitedFields.contains( "keyword" ) && formFields.get("keyword").length()>0 )
            query.addCriterion(new FieldCriterion("keyword", formFields.get("keyword")));
        if( permitedFields.contains( "scinst" ) && formFields.get("scinst").length()>0 )
            query.addCriterion(new FieldCriterion("contributorName", formFields.get("scinst")));
        if( permitedFields.contains( "isbn" ) && formFields.get("isbn").length()>0 )
            query.addCriterion(new FieldCriterion("isbn", formFields.get("isbn")));
        if( permitedFields.contains( "bookpub" ) && formFields.get("bookpub").length()>0 )
            query.addCriterion(new FieldCriterion("contributorName", formFields.get("bookpub")));

        // "reference" is the only field checked for null, and its criterion is set to AND.
        if( permitedFields.contains( "reference" ) && (formFields.get("reference") != null) && formFields.get("reference").length()>0 ) {
            FieldCriterion fieldCriterion = new FieldCriterion("reference", formFields.get("reference"));
            fieldCriterion.setOperator(SearchOperator.AND);
            query.addCriterion(fieldCriterion);
        }

        // Every caller in this class passes true, so the filter's fields are always appended.
        if(doAppendFilteringCriterion) {
             List filterFields = getLuceneFilter().getFilterFields(query);

            if (filterFields != null) {
                for (Iterator it = filterFields.iterator(); it.hasNext();) {
                    query.addCriterion( (FieldCriterion) it.next());
                }
            }
        }
    	return query;
    }
	
	/**
	 * Only "article" maps to a field ("defName"). "journal" and any other value, including the
	 * default "none", give an empty field name.
	 */
	private String getSortByFieldName(String sortBy) {
		String s = "";
		if (sortBy.equals(JOURNAL_ROW_RENDERER))
			s = "";
		else if (sortBy.equals(ARTICLE_ROW_RENDERER))
			s = "defName";
		return s;
	}

	/**
	 * Copies parameters whose names start with "s", except sidx and sbrowse, into formFields after
	 * dropping the prefix. For example, "stitle=abc" sets "title". Values are re-read from their
	 * ISO-8859-1 bytes as UTF-8.
	 */
	private void putQueriesToFormFields(Map<String, String> queries)
    {
      String key;
      
      try
      {
        for (String _key : queries.keySet())
        {
          key = null;
          if (_key.startsWith("s") && ! (_key.equals(BROWSABLE_INDEX) || _key.equals(BROWSABLE_ACTION)))
            key = _key.substring(1);
          if (key != null) {
            // Parameters whose stripped name is not already a formFields key are ignored.
            if (formFields.keySet().contains(key))
          	formFields.put(key, new String(queries.get(_key).getBytes("8859_1"), "UTF8"));
          }
        }
      } catch (UnsupportedEncodingException e)
      {
        // This exception leaves the loop, so the remaining parameters are not copied.
        log.error("UnsupportedEncodingException at DetailsSearchHandler.", e);
      }
    }
    
    /**
     * True only when the given cid equals the stored one and there is a page. The page check may
     * trigger a search.
     */
    public boolean isBrowsable(String cid)
    {
        if ((this.cid != null)&&(this.cid.equals(cid))&&(isFetchable()))
        {
            return true;
        }
        return false;
    }
    
    /**
     * The cid is taken from the link by browseIdHandler.
     */
    public boolean isBrowsableLink(String link)
    {
    	return isBrowsable(browseIdHandler.getCidFromLink(link));
    }

    public boolean isFetchable()
    {
        return hasPage();
    }
    
    public void setCid(String cid)
    {
        this.cid = cid;
    }

    public String getCid()
    {
        return cid;
    }
    
    /**
     * After initialize sets one item per page, the position is the zero-based hit index.
     */
    public void setPosition(Integer position) 
    {
    	setCurrentPage(position);
    }
    
    
    /**
     * Holds only an ext id and a hierarchy level. The other getters return fixed defaults (null or
     * 0), and setHitRatio, setIndex and setOffset ignore their arguments.
     */
    private class SearchableWrapper implements ISearchableWrapper
    {
        private String extId = null;
        private String idLevelJournal = null;
        
        public SearchableWrapper()
        {
        }
        
        public SearchableWrapper( String extId )
        {
            this.extId = extId;
        }

        public String getDiscriminator()
        {
            return null;
        }

        public String getExtId()
        {
            return extId;
        }

        public String getHitRatio()
        {
            return null;
        }

        public long getId()
        {
            return 0;
        }

        public int getIndex()
        {
            return 0;
        }

        public int getOffset()
        {
            return 0;
        }

        public SearchableRenderer getRenderer()
        {
            return null;
        }

        public void setExtId( String extId )
        {
            this.extId = extId;
        }

        public void setHitRatio( float ratio )
        {
        }

        public void setIndex( int index )
        {
        }

        public void setOffset( int offset )
        {
        }

		public String getIdLevelJournal() {
			return idLevelJournal;
		}

		public void setIdLevelJournal(String idLevelJournal) {
			this.idLevelJournal = idLevelJournal;
		}
        
    }

	public BrowseIdHandler getBrowseIdHandler() {
		return browseIdHandler;
	}

	public void setBrowseIdHandler(BrowseIdHandler browseIdHandler) {
		this.browseIdHandler = browseIdHandler;
	}


	public String getStatFilterSearchName() {
		return statFilterSearchName;
	}


	public void setStatFilterSearchName(String statFilterSearchName) {
		this.statFilterSearchName = statFilterSearchName;
	}

  /**
   * Defines the thirteen accepted form keys, each with an empty value. putQueriesToFormFields
   * relies on these keys to decide what to accept, and getSearchCriterions relies on the values
   * being non-null.
   */
  public void resetSearchForm()
  {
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
  }

  public String getCurrentIdLevel() {
      return currentIdLevel;
  }

  public DAOFactory getDaoFactory()
  {
      return daoFactory;
  }

  public void setDaoFactory(DAOFactory daoFactory)
  {
      this.daoFactory = daoFactory;
  }

    public SessionSpringContext getBeanFactory() {
        return beanFactory;
    }

    public void setBeanFactory(SessionSpringContext beanFactory) {
        this.beanFactory = beanFactory;
    }

  public ISearchFacade getSearcher()
  {
    return searcher;
  }

  public void setSearcher(ISearchFacade searcher)
  {
    this.searcher = searcher;
  }

  public ICollectionManager getCollectionManager()
  {
      return collectionManager;
  }

  public void setCollectionManager(ICollectionManager collectionManager)
  {
      this.collectionManager = collectionManager;
  }


    public Set<String> getLevels()
    {
        return levels;
    }

    public void setLevels(Set<String> levels)
    {
        this.levels = levels;
    }

    public Set<String> getPermitedFields()
    {
        return permitedFields;
    }

    public void setPermitedFields(Set<String> permitedFields)
    {
        this.permitedFields = permitedFields;
    }

    public void init()
    {
        resetSearchForm();
    }

    public Map<String, String> getFormFields()
    {
        return formFields;
    }

    public void setFormFields(Map<String, String> formFields)
    {
        this.formFields = formFields;
        // Keeps queryLink in step with the newly set fields.
        queryLink = getQueryString();             
    }

    /**
     * Builds "&s<key>=<value>" for each non-empty field, the reverse of the prefix handling in
     * putQueriesToFormFields. For example, title "abc" gives "&stitle=abc". Values are appended as
     * they are, and the order follows the map's iteration.
     */
    public String getQueryString()
    {
        if( formFields != null )
        {
            String query = "";
            String v;
            for( String key : formFields.keySet())
            {
                v = formFields.get(key);
                if( v != null && v.length() > 0 )
                    query += "&s" +key + '=' + v;
            }
            return query;
        }
        return "";
    }

    public String getQueryLink()
    {
        if( queryLink != null ) return queryLink;
        else return "";
    }

    public void setQueryLink( String queryLink )
    {
        this.queryLink = queryLink;
    }

	/**
	 * jsfHitsPerRequestCounter is inherited. The first access reuses loaded rows, and any access
	 * after that (counter at 2 or more) runs the search again for the current page.
	 */
	public DataModel getAllRows() {
        jsfHitsPerRequestCounter++;
        if ((allRows == null) || (jsfHitsPerRequestCounter >= 2)) {
        	prepareSearchCountAndDataModel();
        }
        return allRows;
	}

	/**
	 * Reruns the search when no count is loaded yet (-1) or on repeated access, as getAllRows
	 * does.
	 */
	public int getRowsCount() {
        jsfHitsPerRequestCounter++;
        if ((rowsCount == -1) || (jsfHitsPerRequestCounter >= 2)) {
        	prepareSearchCountAndDataModel();
        }
		return rowsCount;
	}

	public SearchQuery getSearchQuery() {
		return searchQuery;
	}

	public void setSearchQuery(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
	}
}
