package pl.edu.sybeto.ceon.search.model.query;

import java.io.Serializable;

/**
 * Query for the terms of one index field: up to size terms, in index (term) order or by count,
 * optionally starting at a lower term (inclusive or not).
 */
public class TermsQuery implements Serializable {
    private static final long serialVersionUID = 1L;

    public static enum Sort {
        INDEX, COUNT
    }

    private String field;
    /**
     * Stays 0 until set; nothing here checks that it is positive.
     */
    private int size;
    /**
     * Defaults to INDEX, term order; set COUNT to order terms by count.
     */
    private Sort termSort = Sort.INDEX;
    private String lowerTerm;
    /**
     * Defaults to true, so the lower term is inclusive unless changed.
     */
    private boolean lowerIncl = true;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Sort getTermSort() {
        return termSort;
    }

    public void setTermSort(Sort termSort) {
        this.termSort = termSort;
    }

    public String getLowerTerm() {
        return lowerTerm;
    }

    public void setLowerTerm(String lowerTerm) {
        this.lowerTerm = lowerTerm;
    }

    public boolean isLowerIncl() {
        return lowerIncl;
    }

    public void setLowerIncl(boolean lowerIncl) {
        this.lowerIncl = lowerIncl;
    }
}
