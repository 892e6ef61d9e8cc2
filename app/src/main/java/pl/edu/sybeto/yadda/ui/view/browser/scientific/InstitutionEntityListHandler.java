/*
 * Pages through institution entities using a Fetcher built by the injected BrowserViewsDAO. The
 * constructor installs the inner Filter and Sorter types, and the private helpers cast back to
 * those types. prepareFetcher sends only the non-empty filter entries, plus the session's selected
 * collection identifier when there is one, together with the page size and the sort field and
 * order. A non-empty filter value also switches the sort to that field in ascending order. getData
 * turns any failure into an empty list and publishes a notification.
 */
package pl.edu.sybeto.yadda.ui.view.browser.scientific;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.scientific.InstitutionEntityView;
import pl.edu.sybeto.yadda.client.browser.views.scientific.InstitutionEntityView.Fields;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.view.browse.AbstractFetcherBasedAjaxListHandler;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter.SortOrder;

/**
 * Manages browsing list showing institutes appearing in collection
 */
public class InstitutionEntityListHandler extends AbstractFetcherBasedAjaxListHandler<Serializable[]> {

    private static final Logger log = Logger.getLogger(InstitutionEntityListHandler.class);

    /**
     * This is injected through setRelations and must be set before prepareFetcher runs.
     */
    private BrowserViewsDAO relations;

    private UserSessionCollectionHandler userSessionCollectionHandler;

    public InstitutionEntityListHandler() {
        // filter and sorter are inherited fields. The casts in getFilterBy, getSortOrder and
        // getSortField depend on these exact types.
        filter = new Filter();
        sorter = new Sorter();
    }

    @Override
    public List<Serializable[]> getData() {
        try {
            Serializable[][] tuples = getCurrentPage();
            // Arrays.asList returns a fixed-size view backed by the page array. A null page throws
            // NullPointerException, which the catch below turns into an empty list.
            return Arrays.asList(tuples);
        } catch (Exception e) {
            log.error("getData() Can not retrieve data from browser!");
            // The exception goes to the notification event; the log line does not include it.
            PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
            return new ArrayList<Serializable[]>();
        }
    }

    @Override
    protected Fetcher prepareFetcher() throws YaddaException {
        // getNotEmptyFilter builds a new map each time, so adding the collection key does not
        // change the user's stored filter.
        Map<Fields, String> filterBy = getFilterBy();
        // Without a selected collection, no collectionExtId entry is sent.
        if (userSessionCollectionHandler.getSelectedCollectionIdentifier() != null) {
            filterBy.put(Fields.collectionExtId, userSessionCollectionHandler.getSelectedCollectionIdentifier());
        }
        // Sort field and order are null after a reset and are passed on as null.
        return relations.browseInstitutionsEntities(pageSize, getSortField(), getSortOrder(), filterBy);
    }

    private Map<InstitutionEntityView.Fields, String> getFilterBy() {
        return ((Filter) filter).getNotEmptyFilter();
    }

    private SortOrder getSortOrder() {
        return ((Sorter) sorter).getSortOrder();
    }

    private Fields getSortField() {
        return ((Sorter) sorter).getSortField();
    }

    private class Sorter implements ISorter {

        private static final long serialVersionUID = -962188601285034299L;

        private Fields sortField;

        private SortOrder sortOrder;

        /**
         * Both values null means no sort is chosen.
         */
        @Override
        public void reset() {
            sortField = null;
            sortOrder = null;
        }

        public Fields getSortField() {
            return sortField;
        }

        public void setSortField(Fields sortField) {
            this.sortField = sortField;
        }

        public void setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public SortOrder getSortOrder() {
            return sortOrder;
        }

        @Override
        public String getCurrentSortField() {
            return sortField != null ? sortField.toString() : null;
        }

        /**
         * Selecting a new field sorts it ascending; selecting the current field
         * cycles ascending, descending, natural.
         */
        @Override
        public void setSortField(String sortField) {
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException for null. Calling it repeatedly on the same field goes
            // ascending, then descending, then natural, then ascending again. If the field matches
            // but the order is null, the order stays null.
            Fields newField = Fields.valueOf(Fields.class, sortField);
            if (!newField.equals(this.sortField)) {
                reset();
                this.sortField = newField;
                sortOrder = SortOrder.asceding;
            } else {
                if (sortOrder == SortOrder.natural) {
                    sortOrder = SortOrder.asceding;
                } else if (sortOrder == SortOrder.descending) {
                    sortOrder = SortOrder.natural;
                } else if (sortOrder == SortOrder.asceding) {
                    sortOrder = SortOrder.descending;
                }
            }
        }

        @Override
        public void setSortOrder(String sortOrder) {
            // The text must match a SortOrder constant exactly, including the spelling "asceding".
            this.sortOrder = Enum.valueOf(SortOrder.class, sortOrder);
        }

        @Override
        public String getCurrentSortOrder() {
            return sortOrder != null ? sortOrder.toString() : null;
        }
    }

    private class Filter implements IFilter {

        /**
         * Maps each field to the user's text. Empty strings are kept here and dropped only by
         * getNotEmptyFilter.
         */
        private Map<Fields, String> filter = new HashMap<Fields, String>();

        public Filter() {
        }

        @Override
        public void reset() {
            filter = new HashMap<Fields, String>();
        }

        public Map<Fields, String> getFilter() {
            return filter;
        }

        public void setFilter(Map<Fields, String> filter) {
            this.filter = filter;
        }

        @Override
        public void put(String field, String value) {
            // A non-empty value first calls setSortField, which may cycle the order if the field
            // is already current. The next line then forces ascending anyway. An empty value
            // leaves the sort unchanged, and a null value throws NullPointerException.
            if (value.length() > 0) {
                sorter.setSortField(field);
                sorter.setSortOrder(SortOrder.asceding.toString());
            }
            // An empty value is still stored, so it replaces an earlier value for that field and
            // turns it into a no-op filter.
            filter.put(Fields.valueOf(Fields.class, field), value);
        }

        @Override
        public String get(String field) {
            String res = filter.get(Fields.valueOf(Fields.class, field));
            // A field with no entry reads as an empty string rather than null.
            return (res == null) ? "" : res;
        }

        public Map<Fields, String> getNotEmptyFilter() {
            Map<Fields, String> res = new HashMap<Fields, String>();
            for (Entry<Fields, String> e : filter.entrySet()) {
                // Both null and empty values are left out, so they never reach the DAO.
                if (e.getValue() != null && e.getValue().length() > 0) {
                    res.put(e.getKey(), e.getValue());
                }
            }
            return res;
        }

        @Override
        public String[] getFieldNames() {
            // filter can be null only after setFilter(null), since reset always creates a new map.
            if (filter != null) {
                // Names come out in HashMap iteration order, which is not fixed, and include
                // fields whose value is empty.
                String[] fieldNames = new String[filter.size()];
                int idx = 0;
                for (Fields key : filter.keySet())
                    fieldNames[idx++] = key.toString();
                return fieldNames;
            } else {
                return new String[0];
            }
        }

        @Override
        public int numberOfFields() {
            return (filter != null) ? filter.size() : 0;
        }
    }

    public void setRelations(BrowserViewsDAO relations) {
        this.relations = relations;
    }

    public UserSessionCollectionHandler getUserSessionCollectionHandler() {
        return userSessionCollectionHandler;
    }

    public void setUserSessionCollectionHandler(UserSessionCollectionHandler userSessionCollectionHandler) {
        this.userSessionCollectionHandler = userSessionCollectionHandler;
    }
}
