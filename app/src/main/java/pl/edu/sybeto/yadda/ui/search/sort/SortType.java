package pl.edu.sybeto.yadda.ui.search.sort;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;

/**
 * A way of sorting search results offered to the user: a label (message key) and the orders it
 * adds to a query.
 */
public class SortType {

    private String label;

    private List<Order> orders;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    /**
     * Adds the configured orders to the query.
     */
    public void addOrdersToQuery(SearchQuery query) {
        // orders must be set first; while it is null this loop throws NullPointerException.
        for (Order order : orders) {
            query.addOrder(order);
        }
    }

    /**
     * Adds the configured orders to the query, reversed when not ascending (relevance is kept).
     */
    public void addOrdersToQuery(SearchQuery query, boolean ascending) {
        for (Order order : orders) {
            if (order.isRelevance()) {
                query.addOrder(order);
            } else {
                // For example, an ascending order on a field becomes descending when ascending is
                // false. True keeps the configured direction.
                query.addOrder(new Order(order.getField(), ascending ? order.isAscending() : !order.isAscending()));
            }
        }
    }
}
