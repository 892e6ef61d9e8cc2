package pl.edu.sybeto.yadda.service2.browse.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answer of a browse query: the rows of the asked window, the total number of matching rows and
 * the value counts of the facet fields.
 */
public class BrowseResults implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String[] fields;
    private final List<BrowseResult> results;
    private final long total;
    /**
     * HashMap, so facet fields come back in no set order.
     */
    private final Map<String, Map<String, Long>> facets = new HashMap<String, Map<String, Long>>();

    /**
     * total counts all matching rows, results only the window: 20 rows over 120 matches give
     * getCount 20 and getTotal 120.
     */
    public BrowseResults(String[] fields, List<BrowseResult> results, long total) {
        this.fields = fields;
        this.results = results;
        this.total = total;
    }

    /** The requested fields, in order. */
    public String[] getFields() {
        return fields;
    }

    public List<BrowseResult> getResults() {
        return results;
    }

    /** Number of rows in this answer. */
    public int getCount() {
        return results.size();
    }

    /** Number of matching rows in the whole collection. */
    public long getTotal() {
        return total;
    }

    public void setFacet(String field, Map<String, Long> counts) {
        // Setting a field again replaces its counts.
        facets.put(field, counts);
    }

    /** Value counts of a facet field, null when it was not asked for. */
    public Map<String, Long> getFacet(String field) {
        return facets.get(field);
    }
}
