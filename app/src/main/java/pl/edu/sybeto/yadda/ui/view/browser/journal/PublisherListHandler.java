/*
 * Serves a paged, Ajax-driven list of publishers as rows of serializable values. Rows come from a
 * fetcher that the injected BrowserViewsDAO opens with the current page size, sort field, sort
 * order and non-empty filter values. The inner Sorter and Filter hold the user's choices, and
 * putting a non-empty filter value also makes that field the ascending sort. When a collection is
 * selected in the user session, its identifier is added as one more filter for each fetch.
 */
package pl.edu.sybeto.yadda.ui.view.browser.journal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.journal.PublisherView;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.view.browse.AbstractFetcherBasedAjaxListHandler;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

public class PublisherListHandler extends AbstractFetcherBasedAjaxListHandler<Serializable [] > {

    private static final Logger log = Logger.getLogger(PublisherListHandler.class);
    
	/**
	 * The private accessors below cast the inherited filter and sorter back to these inner types,
	 * so assigning any other implementation would make them throw ClassCastException.
	 */
	public PublisherListHandler() {
		// creating sorter and filter structures
		filter =  new Filter();
		sorter = new Sorter();

	}

	public List<Serializable [] > getData() {
		try {
			Serializable [][] tuples= getCurrentPage();
			return Arrays.asList(tuples);
		} catch (Exception e) {
		    log.error("getData() Can not retrieve data from browser!");
		    PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		    return new ArrayList<Serializable[]>();
		}
	}

    protected Fetcher prepareFetcher() throws YaddaException {
            Map<PublisherView.Fields, String> filterBy = getFilterBy();
            // getNotEmptyFilter returns a fresh map, so the collection identifier narrows only
            // this fetch and never enters the stored filter or its field names.
            if (userSessionCollectionHandler.getSelectedCollectionIdentifier() != null) {
                filterBy.put(PublisherView.Fields.collectionExtId, userSessionCollectionHandler.getSelectedCollectionIdentifier());
            }
            return relations.browsePublishers(pageSize, getSortField(), getSortOrder(), filterBy);
    }


	private Map<PublisherView.Fields, String> getFilterBy() {
		return ((Filter) filter).getNotEmptyFilter();
	}

	private ISorter.SortOrder getSortOrder() {
		return ((Sorter) sorter).getSortOrder();
	}

	private PublisherView.Fields getSortField() {
		return ((Sorter) sorter).getSortField();
	}

    private class Sorter implements ISorter {
        
        private static final long serialVersionUID = -962188601285034299L;
        
        private PublisherView.Fields sortField;

        private SortOrder sortOrder;

        /**
         * Both null means no sort has been chosen; a later setSortField(String) then always starts
         * at ascending.
         */
        public void reset() {
            sortField = null;
            sortOrder = null;
        }

        public PublisherView.Fields getSortField() {
            return sortField;
        }

        public void setSortField(PublisherView.Fields sortField) {
            this.sortField = sortField;
        }

        public void setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
        }

        public SortOrder getSortOrder() {
            return sortOrder;
        }

        public String getCurrentSortField() {
            return (sortField != null) ? sortField.toString() : null;
        }

        /**
         * Choosing a new field starts at ascending; choosing the current one again cycles
         * ascending to descending to natural and back to ascending, e.g. two clicks on the same
         * new field give ascending, then descending.
         */
        public void setSortField(String sortField) {
            // Enum.valueOf throws IllegalArgumentException for a name not in PublisherView.Fields
            // and NullPointerException for null.
            PublisherView.Fields newField = Enum.valueOf(PublisherView.Fields.class, sortField);
            if (!newField.equals(this.sortField)) {
                reset();
                this.sortField = newField;
                sortOrder = SortOrder.asceding;
            } else {
                // cyclic reset
                if (sortOrder == SortOrder.natural) {
                    sortOrder = SortOrder.asceding;
                } else if (sortOrder == SortOrder.descending) {
                    sortOrder = SortOrder.natural;
                } else if (sortOrder == SortOrder.asceding) {
                    sortOrder = SortOrder.descending;
                }
            }
        }

        public void setSortOrder(String sortOrder) {
            this.sortOrder = Enum.valueOf(SortOrder.class, sortOrder);
        }

        public String getCurrentSortOrder() {
            return (sortOrder != null) ? sortOrder.toString() : null;
        }
    }
	
	/**
	 * Control for user specified filter fields. Supports defining new filters
	 * (filter key defines field name) and resetting filter set.
	 */
	protected class Filter implements IFilter {
        private Map<PublisherView.Fields, String> filter = new HashMap<PublisherView.Fields, String>();

        public void reset() {
        	filter = new HashMap<PublisherView.Fields, String>();
        }

        public Map<PublisherView.Fields, String> getFilter() {
            return filter;
        }

        public void setFilter(Map<PublisherView.Fields, String> filter) {
            this.filter = filter;
        }

        /**
         * value must be non-null. A non-empty value makes the field the sort; setSortOrder then
         * forces ascending even when setSortField has just cycled the order, e.g. same field at
         * descending turns natural, then ascending. An empty value is stored as "" and leaves the
         * sort unchanged.
         */
        public void put(String field, String value) {
            if (value.length() > 0) {
                sorter.setSortField(field);
                sorter.setSortOrder(ISorter.SortOrder.asceding.toString());
            }
            filter.put(Enum.valueOf(PublisherView.Fields.class, field), value);
        }

        public String get(String field) {
            String res = filter.get(Enum.valueOf(PublisherView.Fields.class, field));
            // A missing entry reads as "" so callers get text, not null.
            return res == null ? "" : res;
        }

        /*
         * Get no empty filter.
         */
        public Map<PublisherView.Fields, String> getNotEmptyFilter() {
            Map<PublisherView.Fields, String> res = new HashMap<PublisherView.Fields, String>();
            for (Map.Entry<PublisherView.Fields, String> e : filter.entrySet()) {
                // Null and empty values are dropped so they never reach the fetch as constraints.
                if (e.getValue() != null && e.getValue().length() > 0) {
                    res.put(e.getKey(), e.getValue());
                }
            }
            return res;
        }

        public String[] getFieldNames() {
            if (filter != null) {
                String[] fieldNames = new String[filter.size()];
                int idx = 0;
                // Names follow HashMap iteration, so their order is unspecified.
                for (PublisherView.Fields key : filter.keySet()) {
                    fieldNames[idx++] = key.toString();
                }
                return fieldNames;
            } else {
                return new String[] {};
            }
        }

        public int numberOfFields() {
            return (filter != null) ? filter.size() : 0;
        }
    }
    
    
    
    
    
	/**
	 * Must be set before a fetch is prepared, since prepareFetcher opens the publisher browse
	 * through it.
	 */
	public void setRelations(BrowserViewsDAO relations) {
        this.relations = relations;
    }
	private BrowserViewsDAO relations;
    private UserSessionCollectionHandler userSessionCollectionHandler;

    public UserSessionCollectionHandler getUserSessionCollectionHandler() {
        return userSessionCollectionHandler;
    }


    public void setUserSessionCollectionHandler(
            UserSessionCollectionHandler userSessionCollectionHandler) {
        this.userSessionCollectionHandler = userSessionCollectionHandler;
    }

    
}
