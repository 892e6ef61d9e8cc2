/*
 * Search query that also carries an ItemFilter, applied to the loaded objects after the search
 * runs. The covariant clone lets callers copy it without a cast.
 */
package pl.edu.sybeto.yadda.desklight.services.search;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.desklight.services.query.ItemFilter;

public class FilteredSearcherQuery extends SearcherQuery {

    ItemFilter<Identified> itemFilter;

    public FilteredSearcherQuery(SearchQuery searchQuery, ItemFilter<Identified> itemFilter) {
        super(searchQuery);
        // The filtered search calls this filter on every object it loads.
        this.itemFilter = itemFilter;
    }

    public ItemFilter<Identified> getItemFilter() {
        return itemFilter;
    }

    public void setItemFilter(ItemFilter<Identified> itemFilter) {
        this.itemFilter = itemFilter;
    }
    
    @Override
    public FilteredSearcherQuery clone() {
        return (FilteredSearcherQuery)super.clone();
    }

}
