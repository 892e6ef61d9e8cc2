/*
 * Holds one sort key for a query: a field with a direction, or a relevance flag that overrides the
 * field. A new Order is ascending and not by relevance. relevanceOrder() builds the score order.
 */
package pl.edu.sybeto.yadda.service.search.query;

import java.io.Serializable;

/**
 * Sort order on a field, or by relevance (score).
 */
public class Order implements Serializable {
    private static final long serialVersionUID = 1L;

    private String field;
    private boolean ascending = true;
    private boolean relevance = false;

    public Order() {
    }

    public Order(String field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }

    public static Order relevanceOrder() {
        Order order = new Order();
        order.relevance = true;
        return order;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isRelevance() {
        return relevance;
    }

    public void setRelevance(boolean relevance) {
        this.relevance = relevance;
    }

    @Override
    public String toString() {
        // Example: new Order("title", false) prints order[title desc]. An order with relevance set
        // prints order[relevance] whatever its field holds.
        return relevance ? "order[relevance]" : "order[" + field + (ascending ? " asc]" : " desc]");
    }
}
