package pl.edu.sybeto.yadda.service2.browse.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Which rows of a collection to browse: a conjunction of field clauses. A clause matches a row
 * whose field holds all ({@link #all}) or any ({@link #any}) of the given values. Cached clauses
 * are ones the service may keep and reuse between queries (filter queries).
 */
public class BrowseFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** One clause of the filter. */
    public static class Clause implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String field;
        private final String[] values;
        private final boolean matchAll;
        private final boolean cached;

        /**
         * Stores the caller's values array itself, so later changes to that array show through
         * getValues.
         */
        Clause(String field, String[] values, boolean matchAll, boolean cached) {
            this.field = field;
            this.values = values;
            this.matchAll = matchAll;
            this.cached = cached;
        }

        public String getField() {
            return field;
        }

        public String[] getValues() {
            return values;
        }

        public boolean isMatchAll() {
            return matchAll;
        }

        public boolean isCached() {
            return cached;
        }
    }

    /**
     * Clauses are kept in the order added; every builder below changes this filter and returns it,
     * so a shared filter is changed by each chained call.
     */
    private final List<Clause> clauses = new ArrayList<Clause>();
    private String collapseOnField;
    /**
     * Both default to no collapsing and counting rows.
     */
    private boolean countCollapseGroup;

    /** A filter passing every row. */
    public static BrowseFilter newFilter() {
        return new BrowseFilter();
    }

    /**
     * all and any start from an empty filter, giving a one-clause filter; chain andAll, andAny or
     * andAnyCached to add more.
     */
    public static BrowseFilter all(String field, String[] values) {
        return newFilter().andAll(field, values);
    }

    public static BrowseFilter any(String field, String[] values) {
        return newFilter().andAny(field, values);
    }

    public BrowseFilter andAll(String field, String[] values) {
        // andAll and andAny never mark a clause cached; only andAnyCached does, and no cached
        // match-all builder exists.
        clauses.add(new Clause(field, values, true, false));
        return this;
    }

    public BrowseFilter andAny(String field, String[] values) {
        clauses.add(new Clause(field, values, false, false));
        return this;
    }

    public BrowseFilter andAnyCached(String field, String[] values) {
        clauses.add(new Clause(field, values, false, true));
        return this;
    }

    public List<Clause> getClauses() {
        // Returns the live list, so changes through it change the filter.
        return clauses;
    }

    /** Field whose equal values collapse into one row; null for no collapsing. */
    public void setCollapseOnField(String collapseOnField) {
        this.collapseOnField = collapseOnField;
    }

    public String getCollapseOnField() {
        return collapseOnField;
    }

    /** Whether totals count collapsed groups rather than rows. */
    public void setCountCollapseGroup(boolean countCollapseGroup) {
        this.countCollapseGroup = countCollapseGroup;
    }

    public boolean isCountCollapseGroup() {
        return countCollapseGroup;
    }
}
