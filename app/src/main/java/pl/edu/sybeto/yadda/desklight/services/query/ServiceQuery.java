package pl.edu.sybeto.yadda.desklight.services.query;

/**
 * A query to a repository service (browse, search, ...) that a list view shows page by page. It
 * has a name shown to the user and may be narrowed by a text filter.
 */
public interface ServiceQuery {

    /**
     * The name shown to the user. AbstractServiceQuery also returns it from toString.
     */
    String getQueryName();

    void setQueryName(String queryName);

    /** @return whether {@link #deriveFilteredQuery(String)} is supported */
    boolean isFilterable();

    boolean isFiltered();

    /** @return the filter text, or null */
    String getFilter();

    /** @return a copy of the query narrowed by the filter text */
    ServiceQuery deriveFilteredQuery(String filter);
}
