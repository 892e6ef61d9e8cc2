/*
 * Turns search queries into `SolrQuery` objects and Solr responses back into search results for
 * one schema. `toSolrQuery` sets paging, sorting and the requested fields, then builds the query
 * text through `mapQuery`, which uses `mapCriteria`, which uses `map`; boolean groups recurse back
 * into `mapCriteria`. Registered filter definitions live in a shared map, and `toSolrQuery` looks
 * them up by name. `fromSolrResponse` strips the extra id field that `toSolrQuery` requested.
 */
package pl.edu.sybeto.yadda.search.offline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrInputDocument;

import pl.edu.sybeto.yadda.search.solr.configuration.metadata.Schema;
import pl.edu.sybeto.yadda.search.solr.model.Mapper;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.filter.CriterionFilterDefinition;
import pl.edu.sybeto.yadda.service.search.filter.FilterDefinition;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

/**
 * Mapper for one schema. Queries become Solr query strings: field values stay in query syntax,
 * phrases and ranges are quoted, boolean groups nest, subqueries are all required; a query's
 * filter becomes a filter query when a criterion filter of that name is registered. Responses
 * and documents are translated by {@link Mapper}.
 */
public class DefaultYaddaSolrMapper implements YaddaSolrMapper {

    private final Schema schema;
    private final Mapper mapper = new Mapper();
    /**
     * A concurrent map, so filters can be added or removed while other threads map queries.
     */
    private final Map<String, FilterDefinition> filters = new ConcurrentHashMap<String, FilterDefinition>();

    public DefaultYaddaSolrMapper(Schema schema) {
        this.schema = schema;
    }

    public SolrQuery toSolrQuery(SearchQuery query, ResultsFormat format) throws SearchException {
        SolrQuery solrQuery = new SolrQuery();
        solrQuery.setStart(query.getFirst());
        solrQuery.setRows(query.getSize());
        for (Order order : query.getOrders()) {
            // A relevance order sorts on score and is always descending, even if ascending was
            // asked for.
            solrQuery.addSortField(order.isRelevance() ? "score" : order.getField(),
                    order.isAscending() && !order.isRelevance() ? SolrQuery.ORDER.asc : SolrQuery.ORDER.desc);
        }
        if (format != null) {
            // Asked for whenever a format is given; `fromSolrResponse` removes it from the result
            // fields again.
            solrQuery.addField("__ID__");
            for (FieldRequest request : format.getFieldRequests()) {
                solrQuery.addField(request.getFieldName());
                if (request.isHighlighted()) {
                    solrQuery.addHighlightField(request.getFieldName());
                }
            }
        }
        String q = mapQuery(query);
        // A query with no usable criteria matches every document.
        solrQuery.setQuery(q.length() == 0 ? "*:*" : q);
        if (query.getFilterCriterion() != null) {
            FilterDefinition filter = filters.get(query.getFilterCriterion().getName());
            // `instanceof` is also false for null, so an unregistered name and a filter of another
            // kind both throw.
            if (!(filter instanceof CriterionFilterDefinition)) {
                throw new SearchException("Unknown filter '" + query.getFilterCriterion().getName() + "' (schema "
                        + schema.getXmlSchema().getName() + ")");
            }
            // The filter's one criterion goes through `mapCriteria`, so its operator applies: a
            // NOT filter becomes "*:* -...".
            solrQuery.addFilterQuery(mapCriteria(java.util.Collections.singletonList(((CriterionFilterDefinition) filter).getCriterion())));
        }
        return solrQuery;
    }

    private String mapQuery(SearchQuery query) throws SearchException {
        StringBuilder sb = new StringBuilder(mapCriteria(query.getCriteria()));
        for (SearchQuery sub : query.getSubqueries()) {
            String part = mapQuery(sub);
            if (part.length() > 0) {
                // Criteria not already starting with '+' are wrapped into one required group, e.g.
                // "title:(a)" with subquery "b" gives "+(title:(a)) +(b)". After that the text
                // starts with '+', so later subqueries only append.
                if (sb.length() > 0 && sb.charAt(0) != '+') {
                    sb.insert(0, "+(").append(")");
                }
                sb.append(sb.length() > 0 ? " " : "").append("+(").append(part).append(")");
            }
        }
        return sb.toString();
    }

    /**
     * Joins the criteria with their operators (AND: +, NOT: -, OR: none). A group with only
     * negated parts matches everything else, as in a query.
     */
    private String mapCriteria(List<? extends SearchCriterion> criteria) throws SearchException {
        StringBuilder sb = new StringBuilder();
        boolean positive = false;
        for (SearchCriterion criterion : criteria) {
            String part = map(criterion);
            // Empty values and empty groups give null and are skipped, so they neither add text
            // nor count as positive.
            if (part == null) {
                continue;
            }
            SearchOperator op = criterion.getOperator();
            positive |= op != SearchOperator.NOT;
            sb.append(sb.length() > 0 ? " " : "").append(op == SearchOperator.NOT ? "-" : op == SearchOperator.OR ? "" : "+").append(part);
        }
        // Only negated parts, e.g. "-f:(a)", become "*:* -f:(a)", so the group matches all
        // documents except those.
        if (sb.length() > 0 && !positive) {
            sb.insert(0, "*:* ");
        }
        return sb.toString();
    }

    private String map(SearchCriterion criterion) throws SearchException {
        switch (criterion.getType()) {
        case FIELD: {
            FieldCriterion c = (FieldCriterion) criterion;
            // The value is put inside parentheses unescaped, so any query syntax in it stays
            // active.
            return isEmpty(c.getValue()) ? null : c.getField() + ":(" + c.getValue() + ")";
        }
        case PHRASE: {
            FieldPhraseCriterion c = (FieldPhraseCriterion) criterion;
            // Backslashes are doubled before quotes are escaped, so the added escapes are not
            // doubled again; a"b becomes "a\"b".
            return isEmpty(c.getValue()) ? null : c.getField() + ":\"" + c.getValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        case RANGE: {
            FieldRangeCriterion c = (FieldRangeCriterion) criterion;
            // One empty bound is allowed and becomes "*": a lower bound of "" and an upper bound
            // of "2000", inclusive, give field:[* TO 2000].
            if (isEmpty(c.getFrom()) && isEmpty(c.getTo())) {
                throw new SearchException("Both lower and upper bounds can't be empty in range query (field:" + c.getField() + ")");
            }
            return c.getField() + ":" + (c.isInclusive() ? "[" : "{") + bound(c.getFrom()) + " TO " + bound(c.getTo())
                    + (c.isInclusive() ? "]" : "}");
        }
        case BOOLEAN: {
            String group = mapCriteria(((BooleanCriterion) criterion).getCriteria());
            // A group whose parts were all skipped disappears instead of becoming "()".
            return group.length() == 0 ? null : "(" + group + ")";
        }
        case MATCH_ALL:
            return "*:*";
        default:
            throw new SearchException("Unknown criterion type (" + criterion.getType() + ")");
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static String bound(String value) {
        return isEmpty(value) ? "*" : ClientUtils.escapeQueryChars(value);
    }

    /** The "__ID__" asked for with the fields (toSolrQuery) is each result's id, not one of its fields. */
    public SearchResults fromSolrResponse(QueryResponse solrResponse) throws SearchException {
        SearchResults results = mapper.mapSolrToSearchResults(solrResponse);
        for (SearchResult result : results.getResults()) {
            result.getFields().remove(result.getField("__ID__"));
        }
        return results;
    }

    public void addFilterDefinition(FilterDefinition definition) throws SearchException {
        // A later definition with the same name replaces the earlier one.
        filters.put(definition.getFilterName(), definition);
    }

    public void removeFilterDefinition(String filterName) throws SearchException {
        filters.remove(filterName);
    }

    public void removeAllFilterDefinitions() throws SearchException {
        filters.clear();
    }

    public Collection<SolrInputDocument> toSolrInputDocuments(Collection<IndexDocument> documents) throws SearchException {
        // Copied into a list because the mapper takes a list.
        return mapper.mapToSolrInputDocuments(new ArrayList<IndexDocument>(documents));
    }
}
