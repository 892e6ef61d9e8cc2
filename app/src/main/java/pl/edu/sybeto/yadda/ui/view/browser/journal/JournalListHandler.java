/*
 * Pages through journals using the paging of AbstractFetcherBasedAjaxListHandler. prepareFetcher
 * builds each fetcher from the Sorter's field and order and the Filter's non-empty entries,
 * calling browseRepository on the injected DAO with the browse scheme, the three fields and the
 * page size. getData turns the cached current page into a list; any exception becomes a user
 * notification and an empty list. Filter.put also changes the Sorter, so typing a filter value
 * sorts by that field.
 */
package pl.edu.sybeto.yadda.ui.view.browser.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.journal.JournalView;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.view.browse.AbstractFetcherBasedAjaxListHandler;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

/**
 * Lists journals one page at a time (rows: extId, name, collection) through the journal browse
 * scheme of the browser views DAO.
 */
public class JournalListHandler extends AbstractFetcherBasedAjaxListHandler<Serializable[]> {

    /**
     * Class version number used by Java serialization.
     */
    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(JournalListHandler.class);

    /**
     * The fields requested from the browse scheme, in this order.
     */
    private static final List<String> FIELDS = Arrays.asList(JournalView.Fields.extId.name(), JournalView.Fields.text.name(),
            JournalView.Fields.collectionExtId.name());

    private BrowserViewsDAO relations;

    /** the browse scheme (of the browser views DAO) listing journals */
    private String browseScheme = "journals";

    /**
     * The base class leaves filter and sorter null, yet resetFilter, setSortBy and
     * doBrowseAlphabetically use them, so both must be set here.
     */
    public JournalListHandler() {
        filter = new Filter();
        sorter = new Sorter();
    }

    /**
     * Arrays.asList gives a fixed-size view over the cached page array, not a copy.
     */
    public List<Serializable[]> getData() {
        try {
            return Arrays.asList(getCurrentPage());
        } catch (Exception e) {
            log.error("getData() Can not retrieve data from browser!", e);
            PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
            return new ArrayList<Serializable[]>();
        }
    }

    @Override
    protected Fetcher prepareFetcher() throws YaddaException {
        // The casts assume filter and sorter are still the inner types set in the constructor.
        Sorter s = (Sorter) sorter;
        Map<String, String> filterBy = new HashMap<String, String>();
        // Enum keys become their names; empty values were already dropped by getSecuredFilter.
        for (Map.Entry<JournalView.Fields, String> e : ((Filter) filter).getSecuredFilter().entrySet()) {
            filterBy.put(e.getKey().name(), e.getValue());
        }
        // With no sort field chosen, null is passed for the sort fields; sortOrder is passed as it
        // is, even when null.
        return relations.browseRepository(browseScheme, FIELDS, pageSize,
                s.sortField == null ? null : new String[] { s.sortField.name() }, s.sortOrder, filterBy);
    }

    private class Sorter implements ISorter {

        private static final long serialVersionUID = 1L;

        /**
         * Null until a field is chosen, and again after reset.
         */
        private JournalView.Fields sortField;

        private SortOrder sortOrder;

        public void reset() {
            sortField = null;
            sortOrder = null;
        }

        /** A new field sorts ascending; the same field again cycles ascending, descending, natural. */
        public void setSortField(String field) {
            // valueOf throws IllegalArgumentException for a name that is not a JournalView.Fields
            // constant. Example: "text" three times gives text ascending, then descending, then
            // natural; a fourth call gives ascending again.
            JournalView.Fields newField = JournalView.Fields.valueOf(field);
            if (newField != sortField) {
                sortField = newField;
                sortOrder = SortOrder.asceding;
            } else if (sortOrder == SortOrder.asceding) {
                sortOrder = SortOrder.descending;
            } else if (sortOrder == SortOrder.descending) {
                sortOrder = SortOrder.natural;
            } else if (sortOrder == SortOrder.natural) {
                sortOrder = SortOrder.asceding;
            }
        }

        public String getCurrentSortField() {
            return sortField != null ? sortField.toString() : null;
        }

        /**
         * valueOf rejects unknown names, so the order string must match a SortOrder constant
         * exactly.
         */
        public void setSortOrder(String order) {
            sortOrder = SortOrder.valueOf(order);
        }

        public String getCurrentSortOrder() {
            return sortOrder != null ? sortOrder.toString() : null;
        }
    }

    /** User filter on the journal fields; a non-empty value also sorts by its field. */
    protected class Filter implements IFilter {

        private Map<JournalView.Fields, String> filter = new HashMap<JournalView.Fields, String>();

        public void reset() {
            filter = new HashMap<JournalView.Fields, String>();
        }

        public void setFilter(Map<JournalView.Fields, String> filter) {
            this.filter = filter;
        }

        /**
         * value must not be null, because its length is read. Setting the order explicitly after
         * setSortField forces ascending even when the field was already the sort field, where the
         * cycle alone would have switched to descending. Example: a value of "Ab*" on text sorts
         * by text ascending. An empty value is stored but later dropped by getSecuredFilter.
         */
        public void put(String field, String value) {
            if (value.length() > 0) {
                sorter.setSortField(field);
                sorter.setSortOrder(ISorter.SortOrder.asceding.toString());
            }
            filter.put(JournalView.Fields.valueOf(field), value);
        }

        /**
         * A field with no entry reads as "".
         */
        public String get(String field) {
            String res = filter.get(JournalView.Fields.valueOf(field));
            return res == null ? "" : res;
        }

        /** @return a new map of the entries with non-empty values */
        public Map<JournalView.Fields, String> getSecuredFilter() {
            // Returns a new map, so callers cannot change the filter through it; entries with null
            // or empty values are left out.
            Map<JournalView.Fields, String> res = new HashMap<JournalView.Fields, String>();
            for (Map.Entry<JournalView.Fields, String> e : filter.entrySet()) {
                if (e.getValue() != null && e.getValue().length() > 0) {
                    res.put(e.getKey(), e.getValue());
                }
            }
            return res;
        }

        /**
         * Names every key, including keys with empty values, in HashMap iteration order.
         */
        public String[] getFieldNames() {
            String[] names = new String[filter.size()];
            int idx = 0;
            for (JournalView.Fields key : filter.keySet()) {
                names[idx++] = key.toString();
            }
            return names;
        }

        public int numberOfFields() {
            return filter.size();
        }
    }

    public void setRelations(BrowserViewsDAO relations) {
        this.relations = relations;
    }

    /**
     * Defaults to "journals" when it is not set.
     */
    public void setBrowseScheme(String browseScheme) {
        this.browseScheme = browseScheme;
    }
}
