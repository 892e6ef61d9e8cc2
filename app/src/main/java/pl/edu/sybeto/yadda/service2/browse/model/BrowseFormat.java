package pl.edu.sybeto.yadda.service2.browse.model;

import java.io.Serializable;

/**
 * Shape of a browse answer: the fields of each row, the window of rows (start and rows), the
 * order and the fields whose values are counted (facets).
 */
public class BrowseFormat implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String[] fields;
    /**
     * Facets and sorts default to empty arrays, not null.
     */
    private String[] facet = new String[0];
    private Sort[] sorts = new Sort[0];
    /**
     * rows starts at 0, so setPage and nextPage leave start unchanged until setRows is called:
     * setRows(20).setPage(3) gives start 60, setPage(3).setRows(20) gives 0.
     */
    private int rows = 0;
    private int start = 0;

    private BrowseFormat(String[] fields) {
        this.fields = fields;
    }

    /** A format returning the given fields; with no fields, only the totals are asked for. */
    public static BrowseFormat request(String... fields) {
        return new BrowseFormat(fields);
    }

    public String[] getFields() {
        return fields;
    }

    public BrowseFormat setFacet(String[] facet) {
        this.facet = facet;
        return this;
    }

    public String[] getFacet() {
        return facet;
    }

    public BrowseFormat setRows(int rows) {
        this.rows = rows;
        return this;
    }

    public int getRows() {
        return rows;
    }

    public BrowseFormat setStart(int start) {
        this.start = start;
        return this;
    }

    public int getStart() {
        return start;
    }

    /** Moves the window to page {@code page} (from 0) of {@link #getRows()} rows. */
    public BrowseFormat setPage(int page) {
        this.start = page * rows;
        return this;
    }

    public BrowseFormat nextPage() {
        // No upper bound: start may pass the total number of rows.
        start += rows;
        return this;
    }

    /** Moves the window one page back, not before the first row. */
    public BrowseFormat previousPage() {
        // Start 10 with rows 20 gives 0.
        start = Math.max(0, start - rows);
        return this;
    }

    public BrowseFormat sortBy(Sort... sorts) {
        this.sorts = sorts;
        return this;
    }

    public Sort[] getSorts() {
        return sorts;
    }
}
