package pl.edu.sybeto.yadda.desklight.services.query;

/**
 * Base of service queries: the query name and the page size; not filterable unless a subclass
 * says so.
 */
public abstract class AbstractServiceQuery implements ServiceQuery, Cloneable {

    /**
     * Page size of every new query until setPageSize changes it.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    private String queryName;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public String getQueryName() {
        return queryName;
    }

    public void setQueryName(String queryName) {
        this.queryName = queryName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // No range check is made, and any value is stored as given.
        this.pageSize = pageSize;
    }

    public boolean isFilterable() {
        return false;
    }

    public boolean isFiltered() {
        return false;
    }

    public String getFilter() {
        return null;
    }

    /** @throws UnsupportedOperationException unless the query is filterable */
    public ServiceQuery deriveFilteredQuery(String filter) {
        // Subclasses that return true from isFilterable must override this.
        throw new UnsupportedOperationException("Query " + queryName + " cannot be filtered");
    }

    @Override
    public String toString() {
        // Null when no name has been set.
        return queryName;
    }
}
