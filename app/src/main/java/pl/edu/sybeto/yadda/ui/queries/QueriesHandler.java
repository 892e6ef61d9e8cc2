package pl.edu.sybeto.yadda.ui.queries;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.preferences.IUserPreferencesHandler;
import pl.edu.sybeto.yadda.ui.tabs.TabManager;
import pl.edu.sybeto.yadda.ui.view.results.SearchResultsViewHandler;

/**
 * Handler maintains user's queries. They are stored in user's preferences as
 * XStream XML
 * 
 * 
 */
public class QueriesHandler implements IResetableByFilter {
	protected final static Logger log = Logger.getLogger(QueriesHandler.class);
	/** no query selected */
	public final static String NO_QUERY_SELECTED="NO_QUERY_SELECTED";

/** query selected by user*/
	private String selectedQueryName = NO_QUERY_SELECTED;

/** name under which the current query is saved*/
	private String newQueryName = "";

	/** SearchResultsViewHandler of the search results view*/
	private SearchResultsViewHandler srvh;
	
	/** TabManager used to modify display after query selection*/
	private TabManager tm;
	
	/** Spring ctx used to look up search handler beans*/
	private ApplicationContext ctx;

	public void init() {
		// Must run before any other use: until then queries is null, and persistQuery,
		// deleteSelectedQuery and getSearchQuery throw NullPointerException.
		queries = deserializeFromXML(this.userPreferences.getSerializedQueries());
	}
	
	public void resetByFilter() {
		this.newQueryName = "";
		this.selectedQueryName = NO_QUERY_SELECTED;
	}

	public static String serializeSearchQueryMapToXML(
			Map<String, SearchQuery> searchQueries) {
		XStream xstream = new XStream();
		return xstream.toXML(searchQueries);
	}

	@SuppressWarnings("unchecked")
	private Map<String, SearchQuery> deserializeFromXML(String xml) {
		XStream xstream = new XStream();
		// After this only XStream's default basic types plus the wildcard below are accepted, so a
		// saved query holding a custom type from another package fails to load.
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "pl.edu.sybeto.yadda.service.search.**" });
		Map<String, SearchQuery> searchQueries = (Map<String, SearchQuery>)xstream.fromXML(xml);
		// fromXML may return null; an empty map keeps later put, get and keySet calls working.
		if (searchQueries == null) {
			searchQueries = new HashMap<String, SearchQuery>();
		}
		return searchQueries;
	}

	/**
	 * Serializes query associated with name stored in newQueryName variable and
	 * keeps it in user preferences.
	 * 
	 * @param query
	 */
	public void persistQuery(
			SearchQuery query) {
		if (newQueryName == null || newQueryName.length() == 0) {
			log
					.error("persistQuery() query name is null or empty. Nothing to do...");
			PublishingNotificationEventUtil.publishNotificationEvent(
					"msg.searchQueries.newQueryNameIsEmpty", 3);
			return;
		}
		// put replaces any query already stored under this name, so saving under an existing name
		// overwrites it.
		this.queries.put(newQueryName, query);
		// The whole map is re-serialized and persisted, not just the changed entry.
		this.userPreferences.setSerializedQueries(serializeSearchQueryMapToXML(this.queries));
		this.userPreferences.persistPrefs();			
		// Drop both cached lists so the next getter rebuilds them with the new name.
		this.searchQueryItems = null;
		this.searchQueryNames = null;
		PublishingNotificationEventUtil.publishNotificationEvent(
				"msg.searchQueries.persistQuerySuccess", new Object[] { newQueryName },
				1);
	}

	/**
	 * Deletes query associated with name stored in selectedQueryName variable
	 * and removes it from user preferences.
	 */
	public void deleteSelectedQuery() {
		// Passes only for a saved name or the NO_QUERY_SELECTED marker; null or any other name
		// reports noSuchQueryName.
		if (selectedQueryName == null || !(this.queries.containsKey(selectedQueryName) || selectedQueryName.equals(NO_QUERY_SELECTED))) {
			log
					.warn("deleteQuery() query name is null or empty. Nothing to do...");
			PublishingNotificationEventUtil.publishNotificationEvent(
					"msg.searchQueries.noSuchQueryName", new Object[] { selectedQueryName },
					3);
			return;
		}
		// The marker passes the first check, so it is rejected here with its own message.
		if (selectedQueryName.equals(NO_QUERY_SELECTED)) {
			log
					.warn("deleteQuery() query name is null or empty. Nothing to do...");
			PublishingNotificationEventUtil.publishNotificationEvent(
					"msg.searchQueries.noQuerySelected", new Object[] { selectedQueryName },
					3);
			return;
		}
		this.queries.remove(selectedQueryName);
		this.userPreferences.setSerializedQueries(serializeSearchQueryMapToXML(this.queries));
		this.userPreferences.persistPrefs();
		// Same cache invalidation as in persistQuery.
		this.searchQueryItems = null;
		this.searchQueryNames = null;
		PublishingNotificationEventUtil.publishNotificationEvent(
				"msg.searchQueries.deleteQuerySuccess", new Object[] { selectedQueryName },
				1);
	}

	/**
	 * Lazily built caches for the getters below; null means rebuild on next access.
	 */
	private List<SelectItem> searchQueryItems;
	private List<String> searchQueryNames;

	/**
	 * Used to display select box with available queries names. An item with an empty label always stands for no query selected  
	 * 
	 * @return list of currently saved queries names suited to display in h:Select One Menu. Each search query has unique name 
	 */
	public List<SelectItem> getSearchQueryItems() {
		if (this.searchQueryItems != null)
			return searchQueryItems;
		// Uncached and without the marker item, so a call after init still builds the real list.
		if (this.queries == null)
			return new ArrayList<SelectItem>();
		searchQueryItems = new ArrayList<SelectItem>();
		// Marker item with an empty label; "" sorts before every other label, so it always stays
		// first, e.g. "", "a", "b".
		searchQueryItems.add(new SelectItem(NO_QUERY_SELECTED,""));
		for (Iterator i=this.queries.keySet().iterator();i.hasNext();)
			searchQueryItems.add(new SelectItem(i.next()));
		// Sorted by label, which for the name items is the query name itself.
		Collections.sort(searchQueryItems,new Comparator(){
			public int compare(Object o1,Object o2) {
				return ((SelectItem)o1).getLabel().compareTo(((SelectItem)o2).getLabel());
			}
		});
		return searchQueryItems;
	}

	/**
	 * 
	 * @return sorted list of currently saved queries names. Each search query has unique name 
	 */
	public List<String> getSearchQueryNames() {
		if (this.searchQueryNames != null)
			return searchQueryNames;
		if (this.queries == null)
			return new ArrayList<String>();
		searchQueryNames = new ArrayList<String>(this.queries.keySet());
		Collections.sort(searchQueryNames,new Comparator(){
			public int compare(Object o1,Object o2) {
				return ((String)o1).compareTo((String)o2);
			}
		});
		return searchQueryNames;
	}
	/**
	 * Serializes currently used, but currently not yet executed search query and
	 * adds it to user preferences query maps under user specified name.
	 * 
	 */
	public String doSaveQuery() {
		// Saving requires a logged-in user; otherwise nothing is saved and "" is returned.
		if (!this.userPreferences.getLoginHandler().isLoggedIn()) {
			PublishingNotificationEventUtil.publishNotificationEvent(
					"msg.user.notLoggedIn", 3);
			log
			.error("doSaveQuery() user not logged in!");
			return "";
		}
		IQueriesSearchHandler qsh = getCurrentSearchHandler();
		if (qsh == null) {
			return "failure";
		}
		// Clears the selection; the save name comes from newQueryName, not from the selected
		// query.
		this.setSelectedQueryName(NO_QUERY_SELECTED);
		
 		persistQuery(qsh.getCurrentSearchQuery());
 		return "doSaveQuery";
	}
	
	

	/**
	 * Mapping values have the form "beanName@tabPath"; the first whose tab path equals the current
	 * search tab names the handler bean. A value without "@" throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private IQueriesSearchHandler getCurrentSearchHandler() {
		String tabPath = tm.getCurrentTabPath("TABSET_ID_SEARCH");
		
		for(Iterator<String> i=this.levelToFormMapping.values().iterator();i.hasNext();) {
			String[] couple=i.next().split("@");
			if (couple[1].equals(tabPath)) {
				return (IQueriesSearchHandler)ctx.getBean(couple[0]);
			}
		}
		log.fatal("getCurrentSearchHandler() Current IQueriesSearchHandler is null! check mapping in dir/yaddaweb/trunk/services/ui/web/WEB-INF/config/repository/searchers-fsc.xml");
		// Callers turn this null into the "failure" outcome.
		return null;
	}

	/**
	 * Copies search query associated with name specified in selectedQuery
	 * variable to search panel's view
	 * 
	 */
	public String doCopySavedQueryToForm() {
		// Null for NO_QUERY_SELECTED or an unknown name; returns "" without touching the form.
		if (getSelectedSearchQuery() == null) {
			return "";
		}
		IQueriesSearchHandler qsh = getCurrentSearchHandler();
		if (qsh == null) {
			return "failure";
		}
		qsh.resetSearchForm();
		qsh.setSearchQuery(getSelectedSearchQuery());
		// Prefills the save name, so saving the edited form overwrites the stored query of the
		// same name.
		this.setNewQueryName(this.getSelectedQueryName());
		qsh.queryToFields();
		// Switches tab according to the level criteria of the loaded query.
		setCurrentTab(qsh.getSearchQuery());
		return "REDIRECT_TO_SEARCH_VIEW";
	}

	/**
	 * Gathers "level" values from top-level field criteria and from direct children of boolean
	 * criteria only; deeper nesting is not inspected.
	 */
	private void setCurrentTab(SearchQuery searchQuery) {
		List<String> levelExtIds= new ArrayList<String>();
		List<SearchCriterion> criteria = searchQuery.getCriteria();
		for(Iterator<SearchCriterion> i=criteria.iterator();i.hasNext();) {
			SearchCriterion obj = i.next();
			if (obj instanceof FieldCriterion) {
				FieldCriterion f=(FieldCriterion)obj;
				if ("level".equals(f.getField())) {
					levelExtIds.add(f.getValue());
				}
			}
			else if (obj instanceof BooleanCriterion) {
				BooleanCriterion bc=(BooleanCriterion)obj;
				List<SearchCriterion> bcriteria = bc.getCriteria();
				for(Iterator<SearchCriterion> ib=bcriteria.iterator();ib.hasNext();) {
					SearchCriterion sc=ib.next();
					if (sc instanceof FieldCriterion) {
						FieldCriterion f=(FieldCriterion)sc;
						if ("level".equals(f.getField())) {
							levelExtIds.add(f.getValue());
						}
					}
				}
			}
		}
		
		// Keys are comma-separated level ids, each trimmed, e.g. "a, b" gives "a" and "b". On the
		// first key accepted, the search tabset moves to the tab path after "@" and the loop
		// stops; with no match the tab stays as it is.
		for(Iterator<String> i=this.levelToFormMapping.keySet().iterator();i.hasNext();) {
			String key=i.next();
			boolean b=false;
			String levels[]=key.split(",");
			for (String level: levels) {
				for(Iterator<String> il=levelExtIds.iterator();il.hasNext();) {
					String levelExtId=il.next();
					if (level.trim().equals(levelExtId)) {
						b=true;
					}
				}
			}
			if (b) {
				String val = this.levelToFormMapping.get(key);
				tm.setCurrentTab("TABSET_ID_SEARCH", val.split("@")[1]);
				return;
			}
		}
	}

	/**
	 * Executes search query associated with name specified in selectedQuery
	 * variable. It does the same as  doCopySavedQueryToForm() does + executes search
	 * 
	 */
	public String doExecuteSavedQuery() {
		if (getSelectedSearchQuery() == null) {
			return "";
		}
		IQueriesSearchHandler qsh = getCurrentSearchHandler();
		if (qsh == null) {
			return "failure";
		}
		// Cleared so that executing a saved query does not prefill a later save under its name.
		this.setNewQueryName("");
		qsh.resetSearchForm();
		// Only the "success" outcome fills the fields and switches tab; anything else yields
		// "failure".
		if (qsh.execute(getSelectedSearchQuery()).equals("success") ) {
			qsh.queryToFields();
			setCurrentTab(qsh.getSearchQuery());
			return "REDIRECT_TO_SEARCH_RESULTS_VIEW";
		}
		return "failure";
	}

	
	/**
	 * Deletes search query associated with name specified in selectedQuery
	 * variable and resets the current search form.
	 * 
	 */
	public String doDeleteSavedQuery() {
		// The handler is checked first, so without a mapped tab nothing is deleted.
		IQueriesSearchHandler qsh = getCurrentSearchHandler();
		if (qsh == null) {
			return "failure";
		}
		// The form is reset even when deletion was refused with a message.
		deleteSelectedQuery();
		qsh.resetSearchForm();
		return "doDeleteSavedQuery";
	}
	
	
	
	/**
	 * 
	 * @param queryName
	 * @return search query associated with unique name
	 */
	public SearchQuery getSearchQuery(String queryName) {
		// Null when no query is saved under this name.
		return this.queries.get(queryName);
	}

	/**
	 * 
	 * @return search query associated with selected name specified in selectedQuery variable.
	 */
	public SearchQuery getSelectedSearchQuery() {
		return getSearchQuery(this.selectedQueryName);
	}

	
	private Map<String, SearchQuery> queries;

	private IUserPreferencesHandler userPreferences;



	public String getNewQueryName() {
		return newQueryName;
	}

	public void setNewQueryName(String newQueryName) {
		this.newQueryName = newQueryName;
	}

	/**
	 * 
	 * @return selected query name
	 */
	public String getSelectedQueryName() {
		return selectedQueryName;
	}

	/**
	 * 
	 * @param selectedQuery sets some query name as a selected one
	 */
	public void setSelectedQueryName(String selectedQuery) {
		this.selectedQueryName = selectedQuery;
	}

	public IUserPreferencesHandler getUserPreferences() {
		return userPreferences;
	}

	public void setUserPreferences(IUserPreferencesHandler userPreferences) {
		this.userPreferences = userPreferences;
	}

	/**
	 * Replacing or nulling this list changes what getSearchQueryItems returns until the next save
	 * or delete.
	 */
	public void setSearchQueryItems(List<SelectItem> searchQueryItems) {
		this.searchQueryItems = searchQueryItems;
	}


	/**
	 * Returns the live map; changes made through it are not persisted and leave the cached lists
	 * stale.
	 */
	public Map<String, SearchQuery> getQueries() {
		return queries;
	}

	public SearchResultsViewHandler getSrvh() {
		return srvh;
	}

	public void setSrvh(SearchResultsViewHandler srvh) {
		this.srvh = srvh;
	}

	private Map<String, String> levelToFormMapping;
	
	public Map<String, String> getLevelToFormMapping() {
		return levelToFormMapping;
	}

	/**
	 * Keys are comma-separated level ids, values "beanName@tabPath"; read by setCurrentTab and
	 * getCurrentSearchHandler.
	 */
	public void setLevelToFormMapping(Map<String, String> extIdToFormMapping) {
		this.levelToFormMapping = extIdToFormMapping;
	}

	
	/**
	 * @return the tm
	 */
	public TabManager getTm() {
		return tm;
	}

	/**
	 * @param tm the tm to set
	 */
	public void setTm(TabManager tm) {
		this.tm = tm;
	}

	/**
	 * Must be set before any do... action runs, since search handler beans are looked up through
	 * it.
	 */
	public void setApplicationContext(ApplicationContext ctx) throws BeansException {
		this.ctx = ctx; 
		
	}
}
