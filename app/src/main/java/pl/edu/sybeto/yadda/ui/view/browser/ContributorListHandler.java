/*
 * Supplies pages of aggregated contributor tuples to an Ajax list view; each concrete subclass
 * picks the aggregation type. The constructor puts the inner Sorter and Filter into the inherited
 * sorter and filter fields, and prepareFetcher reads them back through casts to build the fetch
 * from the injected BrowserViewsDAO. getData post-processes the current page through prepare.
 * Filter.put also drives the sorter, so entering a filter value re-sorts by that field. A lazily
 * created map-like object lets a view ask whether a tuple carries both name parts.
 */
package pl.edu.sybeto.yadda.ui.view.browser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView;
import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView.AggregationType;
import pl.edu.sybeto.yadda.client.browser.views.contributor.ContributorView.Fields;
import pl.edu.sybeto.yadda.client.hierarchy.HierarchyService;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.view.browse.AbstractFetcherBasedAjaxListHandler;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter.SortOrder;

public abstract class ContributorListHandler extends AbstractFetcherBasedAjaxListHandler<Serializable[]>{

    private static final Logger log = LoggerFactory.getLogger(ContributorListHandler.class);
    
    /**
     * Must be injected through setRelations before prepareFetcher runs, because it is dereferenced
     * there without a null check.
     */
    private BrowserViewsDAO relations;
    private HierarchyService hierarchyService;
	
    /**
     * The private accessors below cast sorter and filter to these inner classes, so assigning
     * other implementations later makes them throw ClassCastException.
     */
    public ContributorListHandler() {
        sorter = new Sorter();
        filter = new Filter();
    }

    /**
     * Any exception from fetching or preparing the page, including a ClassCastException raised in
     * prepare, is logged and published as the msg.data.access.exception notification. getData then
     * returns an empty list instead of propagating the exception.
     */
    public List<Serializable[]> getData() {
    	try {
            Serializable[][] tuples = getCurrentPage();
    		return Arrays.asList(prepare(tuples));
    	} catch (Exception e) {
            log.error("getData() Can not retrieve data from browser!", e);
    		PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
    		return new ArrayList<Serializable[]>();
    	}
    }
    
    /**
     * Returns a new outer array but edits the incoming tuples in place: every element equal to
     * "__null__" becomes "---". A tuple of length 3 or 4 gets one extra slot holding a copy of
     * element 1 or 2, so {a, b, c} becomes {a, b, c, b}. A tuple of length 7 is copied into 8
     * slots, with the last slot left null. Tuples of other lengths pass through as the same array.
     * The copied elements must be Strings, or the cast throws.
     */
    private Serializable[][] prepare(Serializable[][] tuples){
    	Serializable[][] newTuples = new Serializable[tuples.length][];
    	for( int j = 0; j < tuples.length;j++){
    		Serializable[] tuple = tuples[j];
    		for(	int i = 0;i<tuple.length;i++){
    			if ("__null__".equals(tuple[i])) tuple[i] = "---";
    		}
    		if (tuple.length == 7){
    			Serializable[] newTuple = new Serializable[tuple.length + 1];
    			System.arraycopy(tuple, 0, newTuple, 0, tuple.length);
    			newTuple[5] = (String)tuple[5];
    			newTuples[j] = newTuple;
    		}else if (tuple.length == 3){
    			Serializable[] newTuple = new Serializable[tuple.length + 1]; 
    			System.arraycopy(tuple, 0, newTuple, 0, tuple.length);
    			newTuple[newTuple.length-1] = (String) tuple[1];
    			newTuples[j] = newTuple;
    		}else if (tuple.length == 4){
    			Serializable[] newTuple = new Serializable[tuple.length + 1]; 
    			System.arraycopy(tuple, 0, newTuple, 0, tuple.length);
    			newTuple[newTuple.length-1] = (String) tuple[2];
    			newTuples[j] = newTuple;
    		}else{
    			newTuples[j] = tuple;
    		}
    	}
    	return newTuples;
    }
    
	@Override
	protected Fetcher prepareFetcher() throws YaddaException {
		// Blank filter values are dropped by getSecuredFilter, and the expanded sort field list is
		// sent instead of the single enum field, so name sorts carry their tie-breaker. Before any
		// column is chosen, the sort fields and order are null and are passed as null.
		return relations.browseAggregatedContributors(pageSize, getSortFields(), getSortOrder(), getFilterBy(), getAggregationType());
	}
	
	/**
	 * Supplied by each concrete subclass and passed straight to the DAO on every fetch.
	 */
	protected abstract AggregationType getAggregationType();
	
	private Map<Fields, String> getFilterBy(){
		return ((Filter)filter).getSecuredFilter();
	}
	
	private SortOrder getSortOrder(){
		return ((Sorter)sorter).getSortOrder();
	}
	
	
	private Fields getSortField(){
		return ((Sorter)sorter).getSortField();		
	}
	
	private String[] getSortFields(){
	    return ((Sorter)sorter).getSortFields();  
	}
	
    /**
     * Tracks the clicked column as raw text and expands it into a list of index fields. The
     * Fields-typed sortField changes only through setSortField(Fields) and reset.
     */
    private class Sorter implements ISorter {
        private static final long serialVersionUID = -962188601285034299L;
        
        private Fields sortField;
        private SortOrder sortOrder;
        private String txtSortField;
        private String[] sortFields;
        
        // sort keys expanded to several fields, so that ties are broken by the other name part
        private Map<String, String> sortFieldMapping = new HashMap<String, String>();
        {
            sortFieldMapping.put(ContributorView.FIELD_CONTRIBUTOR_LAST_NAME_SORTKEY, ContributorView.FIELD_CONTRIBUTOR_LAST_NAME_SORTKEY + "," + ContributorView.FIELD_CONTRIBUTOR_FIRST_NAME_SORTKEY);
            sortFieldMapping.put(ContributorView.FIELD_CONTRIBUTOR_FIRST_NAME_SORTKEY, ContributorView.FIELD_CONTRIBUTOR_FIRST_NAME_SORTKEY + "," + ContributorView.FIELD_CONTRIBUTOR_LAST_NAME_SORTKEY);
        }
        
        /**
         * Clears both the enum and the text state, so the next setSortField(String) call counts as
         * a new key, even for the previous one.
         */
        public void reset(){
            sortField = null;
            sortOrder = null;
            sortFields = null;
            txtSortField = null;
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
        public String getCurrentSortField(){
            return sortField!=null?sortField.toString():null;
        }
        /**
         * Null until a text key has been set, and again after reset.
         */
        public String[] getSortFields(){
            return sortFields;
        }
        
        
        @Override
        public void setSortField(String sortField) {
            // Choosing the same text key again cycles the order from ascending to descending, then
            // to natural, then back to ascending.
            if (txtSortField != null && txtSortField.equals(sortField)) {
                if (sortOrder == SortOrder.natural)
                    sortOrder = SortOrder.asceding;
                else if (sortOrder == SortOrder.descending)
                    sortOrder = SortOrder.natural;
                else if (sortOrder == SortOrder.asceding)
                    sortOrder = SortOrder.descending;
            }
            else {
                // A different key clears all state and starts ascending. The key is replaced by
                // its mapping if it has one, then split on commas with blank parts dropped. For
                // example, the last-name sort key becomes two fields, last name then first name,
                // while an unmapped key gives a one-element array. A null key fails at the split.
                reset();
                
                txtSortField = sortField;
                sortOrder = SortOrder.asceding;
                
                String mappedSortField = sortField;
                if (sortFieldMapping.containsKey(sortField)) {
                    mappedSortField = sortFieldMapping.get(sortField);
                }
                
                List<String> _sortFields = new ArrayList<String>();
                for (String field : mappedSortField.split(",")) {
                    field = field.trim();
                    if (field.length() > 0)
                        _sortFields.add(field);
                }
                this.sortFields = new String[_sortFields.size()];
                for (int idx=0; idx<_sortFields.size(); idx++) {
                    this.sortFields[idx] = _sortFields.get(idx);
                }
                
            }
            
        }
        @Override
        public void setSortOrder(String sortOrder) {
            // Accepts only the exact constant names natural, asceding or descending; any other
            // string makes Enum.valueOf throw IllegalArgumentException.
            this.sortOrder = Enum.valueOf(SortOrder.class, sortOrder);
            
        }

        @Override
        public String getCurrentSortOrder() {
            return sortOrder!=null?sortOrder.toString():null;
        }
    }
    
    protected class Filter implements IFilter {

        /**
         * Keys are Fields constants. Values may be empty, and empty entries still count in
         * numberOfFields and getFieldNames.
         */
        private Map<Fields,String> filter = new HashMap<Fields,String>();
        
        @Override
        public void reset(){
            filter = new HashMap<Fields,String>();
        }
        
        
        public Map<Fields,String> getFilter() {
            return filter;
        }
        public void setFilter(Map<Fields,String> filter) {
            this.filter = filter;
        }
        
        @Override
        public void put(String field, String value) {
            // A non-empty value first selects the field as the sort key, which toggles the order
            // if that field was already selected. The explicit ascending call afterwards fixes the
            // order whether or not a toggle happened. The value must be non-null and the field
            // must name a Fields constant, or this throws.
            if(value.length() > 0){
                ContributorListHandler.this.sorter.setSortField(field);
                ContributorListHandler.this.sorter.setSortOrder(SortOrder.asceding.toString());
            }
            this.filter.put(Enum.valueOf(Fields.class, field), value);
        }
        
        @Override
        public String get(String field) {
            String res = this.filter.get(Enum.valueOf(Fields.class, field));
            // An absent field reads as an empty string, never null.
            return res==null?"":res;
        }
        /**
         * Builds a fresh map holding only non-null, non-empty values, so cleared inputs add no
         * constraint to the fetch.
         */
        public Map<Fields,String> getSecuredFilter(){
            Map<Fields,String> res = new HashMap<Fields, String>();
            for(Map.Entry<Fields,String> e: this.filter.entrySet()){
                if(e.getValue()!=null && e.getValue().length()>0){
                    res.put(e.getKey(), e.getValue());
                }
            }
            return res;
        }

        @Override
        public String[] getFieldNames() {
            // A map set to null through setFilter counts as empty here and in numberOfFields.
            if(this.filter!=null){
                String[] fieldNames = new String[this.filter.size()];
                int idx = 0;
                for(Fields key: this.filter.keySet()){
                    fieldNames[idx++] = key.toString();
                }
                return fieldNames;
            }
            else{
                return new String[0];
            }
        }

        @Override
        public int numberOfFields() {
            if(this.filter!=null){
                return this.filter.size();
            }
            else{
                return 0;
            }
        }
    }

    /**
     * Sets browser views DAO, used to obtain contributors.
     * 
     * @param relations the relations to set
     */
    public void setRelations(BrowserViewsDAO relations) {
        this.relations = relations;
    }


    /**
     * @return the hierarchyService
     */
    public HierarchyService getHierarchyService() {
        return hierarchyService;
    }


    /**
     * @param hierarchyService the hierarchyService to set
     */
    public void setHierarchyService(HierarchyService hierarchyService) {
        this.hierarchyService = hierarchyService;
    }

    
    // Read-only map view answering whether a contributor tuple has both first and last name
    private class LastAndFirstName implements Map<Serializable[], Boolean>{

        /**
         * Every method except get returns a constant or does nothing, so this object cannot be
         * iterated, sized or filled.
         */
        @Override
        public void clear() {
        }

        @Override
        public boolean containsKey(Object key) {
            return false;
        }

        @Override
        public boolean containsValue(Object value) {
            return false;
        }

        @Override
        public Set<java.util.Map.Entry<Serializable[], Boolean>> entrySet() {
            return null;
        }

        @Override
        public Boolean get(Object key) {
            // Returns true only for an array of at least seven elements whose elements 1 and 3 are
            // non-empty Strings. In a tuple that went through prepare, a former "__null__" now
            // reads "---" and counts as present. A non-String element at either position throws
            // ClassCastException.
            if (key==null || !(key instanceof Serializable[])) return false;
            Serializable[] contributorTuple = (Serializable[])key;
            if(contributorTuple!=null && contributorTuple.length>=7
                    && contributorTuple[1]!=null && ((String)contributorTuple[1]).length()>0
                    && contributorTuple[3]!=null && ((String)contributorTuple[3]).length()>0) {
                return true;
            }
            else
                return false;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public Set<Serializable[]> keySet() {
            return null;
        }

        @Override
        public Boolean put(Serializable[] key, Boolean value) {
            return null;
        }

        @Override
        public void putAll(Map<? extends Serializable[], ? extends Boolean> m) {
        }

        @Override
        public Boolean remove(Object key) {
            return null;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public Collection<Boolean> values() {
            return null;
        }
        
    }

    /**
     * @return the hasLastAndFirstName
     */
    public Map<Serializable[], Boolean> getHasLastAndFirstName() {
        // Created on first request and cached in the public field below; the object holds no state
        // of its own, so one instance serves every tuple.
        if(hasLastAndFirstName==null)
            hasLastAndFirstName = new LastAndFirstName();
        return hasLastAndFirstName;
    }
    
    public Map<Serializable[], Boolean> hasLastAndFirstName = null;
    
}
