package pl.edu.sybeto.yadda.service.search.filter;

import java.io.Serializable;

/**
 * A named search filter, registered in a filter factory and used by queries through its name.
 */
public abstract class FilterDefinition implements Serializable {
    private static final long serialVersionUID = 1L;

    private String filterName;

    protected FilterDefinition(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }

    /**
     * FilterFactory keys a definition by its name when it is added. Renaming it afterwards does
     * not re-key it.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }
}
