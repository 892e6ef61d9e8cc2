/*
 * Names one field to order browse results by, together with its direction; the factory by creates
 * it and asc and desc change it in place.
 */
package pl.edu.sybeto.yadda.service2.browse.model;

import java.io.Serializable;

/**
 * Ordering of browse results by one field: {@code Sort.by("name").desc()}. Ascending unless set.
 */
public class Sort implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String field;
    /**
     * Starts as true, so Sort.by(field) on its own sorts ascending.
     */
    private boolean ascending = true;

    private Sort(String field) {
        this.field = field;
    }

    public static Sort by(String field) {
        return new Sort(field);
    }

    public Sort asc() {
        ascending = true;
        return this;
    }

    /**
     * Changes this instance and returns it, so a Sort shared by several formats changes for all of
     * them.
     */
    public Sort desc() {
        ascending = false;
        return this;
    }

    public String getField() {
        return field;
    }

    public boolean isAscending() {
        return ascending;
    }
}
