/*
 * Describes one search request as plain data, built up through the add and set methods and read by
 * whatever runs the search. Criteria combine in list order, each through its own operator.
 * Subqueries are nested SearchQuery objects. first and size choose the page. clone() makes a copy
 * that a caller can change for another page or criterion without touching this query. The lists
 * are handed out by reference, so changes made through the getters reach this query directly.
 */
package pl.edu.sybeto.yadda.service.search.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.criteria.FilterCriterion;

/**
 * A search query: criteria joined by their operators, subqueries that must all match, sort
 * orders, an optional filter and the page to return (first result, page size).
 */
public class SearchQuery implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private String indexName;
    /**
     * Each list starts empty and is never null unless a setter passes null. The add methods append
     * to whatever list is currently set.
     */
    private List<SearchCriterion> criteria = new ArrayList<SearchCriterion>();
    private List<SearchQuery> subqueries = new ArrayList<SearchQuery>();
    private List<Order> orders = new ArrayList<Order>();
    private FilterCriterion filterCriterion;
    private int first = 0;
    /**
     * Both page values default to 0. The meaning of size 0 is left to whatever runs the query.
     */
    private int size = 0;
    private boolean countCollapseGroup = false;

    public SearchQuery() {
    }

    public void addCriterion(SearchCriterion criterion) {
        criteria.add(criterion);
    }

    public void addSubquery(SearchQuery subquery) {
        subqueries.add(subquery);
    }

    public void addOrder(Order order) {
        orders.add(order);
    }

    public List<SearchCriterion> getCriteria() {
        return criteria;
    }

    public void setCriteria(List<SearchCriterion> criteria) {
        // The given list is kept as it is, not copied. The caller and this query then share it
        // until one of them replaces it.
        this.criteria = criteria;
    }

    public List<SearchQuery> getSubqueries() {
        return subqueries;
    }

    public void setSubqueries(List<SearchQuery> subqueries) {
        this.subqueries = subqueries;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public FilterCriterion getFilterCriterion() {
        return filterCriterion;
    }

    public void setFilterCriterion(FilterCriterion filterCriterion) {
        this.filterCriterion = filterCriterion;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** Whether documents of one collapse group count as one match. */
    public boolean isCountCollapseGroup() {
        return countCollapseGroup;
    }

    public void setCountCollapseGroup(boolean countCollapseGroup) {
        this.countCollapseGroup = countCollapseGroup;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    /**
     * Copies the query with its own lists of criteria, subqueries and orders, so that changing the
     * copy (page, criteria) leaves the original as it was.
     */
    @Override
    public SearchQuery clone() {
        SearchQuery copy;
        try {
            // super.clone() copies every field by value: index name, filter, paging and flags. The
            // lines below then swap in fresh lists, so the copy does not share the original's
            // lists.
            copy = (SearchQuery) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.criteria = new ArrayList<SearchCriterion>();
        for (SearchCriterion c : criteria) {
            // Each criterion copies itself. A BooleanCriterion also copies its children, so nested
            // groups are not shared either.
            copy.criteria.add(c.clone());
        }
        copy.subqueries = new ArrayList<SearchQuery>();
        for (SearchQuery q : subqueries) {
            // Subqueries are cloned recursively through this same method, so every level gets its
            // own lists.
            copy.subqueries.add(q.clone());
        }
        // Only the list is new. The Order objects in it, and the filter criterion, are the same
        // instances the original holds.
        copy.orders = new ArrayList<Order>(orders);
        return copy;
    }

    @Override
    public String toString() {
        // Lists print through their elements' toString, so criteria appear as, for example, [AND
        // title:foo, OR year:[2000 TO 2010]].
        return "SearchQuery[index=" + indexName + ", criteria=" + criteria + ", subqueries=" + subqueries
                + ", orders=" + orders + ", filter=" + filterCriterion + ", first=" + first + ", size=" + size + "]";
    }
}
