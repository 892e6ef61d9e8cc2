package pl.edu.sybeto.yadda.search.solr.util;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;

/**
 * Constants of the Solr search side.
 */
public final class SolrConstant {

    /** Queue size and thread count of the update server of a single HTTP index. */
    public static final Integer SINGLE_INDEX_QUEUE_SIZE = 20;
    public static final Integer SINGLE_INDEX_THREAD_COUNT = 2;

    private SolrConstant() {
    }

    /**
     * Prefix joining a query part to a Solr query: " +" (AND), " -" (NOT) or " " (OR).
     */
    public static String getOperator(SearchOperator operator) {
        if (operator == SearchOperator.NOT) {
            return " -";
        }
        // Any other operator, and also null, gets the required prefix " +", so AND is what unnamed
        // cases fall back to.
        return operator == SearchOperator.OR ? " " : " +";
    }
}
