/*
 * Keeps named search queries in an in-memory map and offers the actions a saved-queries screen
 * binds to. Those actions save the current form's query under newQueryName, copy or run the query
 * named by selectedQueryName, and delete it. Each action returns an outcome string and reports
 * results through the notification service by message key. A sorted list of names is cached in
 * searchQueryNames, and each change made through persistQuery or deleteSelectedQuery drops that
 * cache so the next getSearchQueryNames call rebuilds it. Actions that touch the form go through
 * an IQueriesSearchHandler and return "failure" when none is obtained.
 */
package pl.edu.sybeto.yadda.ui.view.queries;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;

/**
 * Klasa odpowiedzialna za zapisane zapytania wyszukiwarki
 * 
 */

public class QueriesHandler {
    protected static final Logger log = LoggerFactory.getLogger(QueriesHandler.class);

    /**
     * Sentinel held in selectedQueryName when nothing is chosen. deleteSelectedQuery refuses it,
     * and getSelectedSearchQuery returns null for it unless a query was stored under this very
     * name.
     */
    public static final String NO_QUERY_SELECTED = "NO_QUERY_SELECTED";

    /** Nazwa aktualnie wybranego zapytania */
    private String             selectedQueryName = NO_QUERY_SELECTED;

    /** Nazwa zapytania, ktore zostanie zapisane */
    private String             newQueryName      = "";

    /** kontekst */
    private ApplicationContext ctx;

    /** notificator GUI */
    private NotificationService notificationService;

    /** Mapa zapisanych zapytan */
    private Map<String, SearchQuery> queries = new HashMap<String, SearchQuery>();

    /** Mapa zapisujaca mapping miedzy poziomem a formularzem */
    private Map<String, String> levelToFormMapping;

    /** Lista zapisanych kwerend */
    private List<String> searchQueryNames;
    
    public void init() {
    }

    /**
     * serializuje mape qeuries to XMLa
     * 
     * @param searchQueries
     * @return
     */
    public static String serializeSearchQueryMapToXML(Map<String, SearchQuery> searchQueries) {
        // A new XStream is built on each call, and the whole map, keys and SearchQuery graphs
        // alike, is written as one XML document.
        XStream xstream = new XStream();
        return xstream.toXML(searchQueries);
    }

    /**
     * Metoda dodaje query pod podana nazwa do `stored queries` (jesli query ma
     * sie zapisac!)
     * 
     * @param query
     */
    public void persistQuery(SearchQuery query) {
        // With a null or empty name nothing is stored, an error notification is shown and the name
        // cache stays valid. Since newQueryName starts as "", a save made before a name is set
        // ends here.
        if (newQueryName == null || newQueryName.length() == 0) {
            log.error("persistQuery() query name is null or empty. Nothing to do...");
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.searchQueries.newQueryNameIsEmpty");
            return;
        }

        // An existing query with the same name is replaced without warning, because HashMap.put
        // overwrites.
        queries.put(newQueryName, query);
        // Clearing the cache makes the next getSearchQueryNames call include the new name.
        searchQueryNames = null;        //wywal z cache'a
        notificationService.publishLocalizedNotification(NotificationLevel.INFO, "msg.searchQueries.persistQuerySuccess", newQueryName);
    }

    /**
     * wywal selected query
     */
    public void deleteSelectedQuery() {
        // Order matters here. An unknown name is reported as noSuchQueryName first, while the
        // sentinel passes this check and is reported by the next block as noQuerySelected.
        // Example: "foo" missing from the map gives noSuchQueryName, and NO_QUERY_SELECTED gives
        // noQuerySelected even if a query were stored under that name.
        if (selectedQueryName == null || (!queries.containsKey(selectedQueryName) && !selectedQueryName.equals(NO_QUERY_SELECTED))) {
            log.warn("deleteQuery() query name is null or empty. Nothing to do...");
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.searchQueries.noSuchQueryName", selectedQueryName);
            return;
        }
        if (selectedQueryName.equals(NO_QUERY_SELECTED)) {
            log.warn("deleteQuery() query name is null or empty. Nothing to do...");
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, "msg.searchQueries.noQuerySelected", selectedQueryName);
            return;
        }
        // selectedQueryName still names the removed query afterwards, so getSelectedSearchQuery
        // then returns null.
        queries.remove(selectedQueryName);
        searchQueryNames = null;        //wywal z cache'a
        notificationService.publishLocalizedNotification(NotificationLevel.INFO, "msg.searchQueries.deleteQuerySuccess", selectedQueryName);
    }

    /**
     * zwraca posortowana liste query names
     * 
     * @return
     */
    public List<String> getSearchQueryNames() {
        // Returns the cached list itself, so callers share one instance. It stays until
        // persistQuery or deleteSelectedQuery sets it to null. Changes made directly on the map
        // from getQueries do not clear it.
        if (searchQueryNames != null) {
            return searchQueryNames;
        }
        if (queries == null) {
            return new ArrayList<String>();
        }
        searchQueryNames = new ArrayList<String>(queries.keySet());
        // Plain String.compareTo ordering is case-sensitive: "Zeta" sorts before "alpha" because
        // uppercase letters have lower code points.
        Collections.sort(searchQueryNames, new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        return searchQueryNames;
    }

    /**
     * Zapisz aktualnie zdefiniowane kryteria dla podanej nazwy
     * 
     * @return
     */
    public String doSaveQuery() {
        IQueriesSearchHandler qsh = getCurrentSearchHandler();
        if (qsh == null) {
            return "failure";
        }
        // The selection is reset before saving so the screen no longer points at a previously
        // chosen query.
        setSelectedQueryName(NO_QUERY_SELECTED);
        // persistQuery stores under newQueryName. The outcome is "doSaveQuery" even when
        // persistQuery rejected an empty name and only notified about it.
        persistQuery(qsh.getCurrentSearchQuery());
        return "doSaveQuery";
    }

    private IQueriesSearchHandler getCurrentSearchHandler() {
        return null;
    }

    /**
     * Skopiuj selected query do formularza i wyswietl ekran z formularzem
     * 
     * @return
     */
    public String doCopySavedQueryToForm() {
        // Returns an empty outcome when the selection names no stored query, which includes the
        // NO_QUERY_SELECTED sentinel.
        if (getSelectedSearchQuery() == null) {
            return "";
        }
        IQueriesSearchHandler qsh = getCurrentSearchHandler();
        if (qsh == null) {
            return "failure";
        }
        // The form is reset before the query is loaded so fields from an earlier search do not
        // remain. queryToFields then fills the fields from the query set just before it.
        qsh.resetSearchForm();
        qsh.setSearchQuery(getSelectedSearchQuery());
        // Copying the name into newQueryName means that saving again from the form overwrites the
        // same stored query.
        setNewQueryName(getSelectedQueryName());
        qsh.queryToFields();
        setCurrentTab(qsh.getSearchQuery());
        return "REDIRECT_TO_SEARCH_VIEW";
    }

    /**
     * zbiera extIds poziomow (pole "level") z kryteriow zapytania
     * 
     * @param searchQuery
     */
    private void setCurrentTab(SearchQuery searchQuery) {
        List<String> levelExtIds = new ArrayList<String>();

        List<SearchCriterion> criteria = searchQuery.getCriteria();
        for (SearchCriterion obj : criteria) {
            if (obj instanceof FieldCriterion) {
                FieldCriterion f = (FieldCriterion) obj;
                if ("level".equals(f.getField())) {
                    levelExtIds.add(f.getValue());
                }
            } else if (obj instanceof BooleanCriterion) {
                BooleanCriterion bc = (BooleanCriterion) obj;
                List<SearchCriterion> bcriteria = bc.getCriteria();
                for (SearchCriterion sc : bcriteria) {
                    if (sc instanceof FieldCriterion) {
                        FieldCriterion f = (FieldCriterion) sc;
                        if ("level".equals(f.getField())) {
                            levelExtIds.add(f.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * wykonaj query
     */
    public String doExecuteSavedQuery() {
        if (getSelectedSearchQuery() == null) {
            return "";
        }
        IQueriesSearchHandler qsh = getCurrentSearchHandler();
        if (qsh == null) {
            return "failure";
        }

        // Clearing newQueryName means a later save needs a fresh name; otherwise persistQuery
        // rejects it.
        setNewQueryName("");
        qsh.resetSearchForm();
        // Only the exact outcome "success" leads to the results view, with fields filled
        // afterwards from the handler's query. Any other string yields "failure".
        if (qsh.execute(getSelectedSearchQuery()).equals("success")) {
            qsh.queryToFields();
            setCurrentTab(qsh.getSearchQuery());
            return "REDIRECT_TO_SEARCH_RESULTS_VIEW";
        }
        return "failure";
    }

    /**
     * Skasuj zaznaczone zapytanie
     * 
     * @return
     */
    public String doDeleteSavedQuery() {
        IQueriesSearchHandler qsh = getCurrentSearchHandler();
        if (qsh == null) {
            return "failure";
        }
        // The outcome is "doDeleteSavedQuery" whether or not the delete was refused, since a
        // refusal only shows as a notification. The form is reset in both cases.
        deleteSelectedQuery();
        qsh.resetSearchForm();
        return "doDeleteSavedQuery";
    }

    /**
     * Returns null for an unknown name; a null name is also a valid lookup, because HashMap
     * accepts a null key.
     */
    public SearchQuery getSearchQuery(String queryName) {
        return queries.get(queryName);
    }

    public SearchQuery getSelectedSearchQuery() {
        return getSearchQuery(selectedQueryName);
    }

    /**
     * nazwa nowej kwerendy
     * 
     * @return
     */
    public String getNewQueryName() {
        return newQueryName;
    }

    /**
     * nazwa nowej kwerendy
     * 
     * @param newQueryName
     */
    public void setNewQueryName(String newQueryName) {
        this.newQueryName = newQueryName;
    }

    /**
     * nazwa istniejacej kwerendy
     * 
     * @return
     */
    public String getSelectedQueryName() {
        return selectedQueryName;
    }

    /**
     * nazwa istniejacej kwerendy
     * 
     * @param selectedQuery
     */
    public void setSelectedQueryName(String selectedQuery) {
        this.selectedQueryName = selectedQuery;
    }

    /**
     * Returns the live map, not a copy. Puts or removes made on it skip the name-cache reset done
     * by persistQuery and deleteSelectedQuery.
     */
    public Map<String, SearchQuery> getQueries() {
        return queries;
    }

    public Map<String, String> getLevelToFormMapping() {
        return levelToFormMapping;

    }

    public void setLevelToFormMapping(Map<String, String> extIdToFormMapping) {
        this.levelToFormMapping = extIdToFormMapping;
    }

    public void setApplicationContext(ApplicationContext ctx) throws BeansException {
        this.ctx = ctx;
    }

    @Required
    public void setNotificationService(NotificationService notificationService) {
        this.notificationService = notificationService;
    }

}
