/*
 * Query base that supports filtering. deriveFilteredQuery returns a clone carrying the new filter,
 * so the source query keeps its own filter. A query counts as filtered only when the filter is
 * neither null nor empty.
 */
package pl.edu.sybeto.yadda.desklight.services.query.hierarchy;

import pl.edu.sybeto.yadda.desklight.services.query.AbstractServiceQuery;

abstract public class AbstractBrowseServiceQuery extends AbstractServiceQuery 
    implements Cloneable {
            
    String filter;
    
    @Override
    public AbstractBrowseServiceQuery deriveFilteredQuery(String filter) {
        AbstractBrowseServiceQuery res;
        try {
            // If the class chain stops supporting clone, the checked exception is rethrown
            // unchecked.
            res = (AbstractBrowseServiceQuery)clone();
        } catch(CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
        res.filter = filter;
        return res;
    }

    @Override
    public String getFilter() {
        return filter;
    }

    @Override
    public boolean isFilterable() {
        return true;
    }

    @Override
    public boolean isFiltered() {
        return filter != null && !filter.isEmpty();
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

}
