/*
 * Resolves filter names to Lucene filters. Definitions and built filters sit in two concurrent
 * maps, and any registration or removal empties the built-filter cache, so later lookups rebuild
 * from current definitions. getFilter builds a definition through createFilter, wraps it for
 * caching and stores it only when no name in its boolean tree is unregistered, since such names
 * fall back to the caller's query.
 */
package pl.edu.sybeto.yadda.service.search.filter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanFilter;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.CachingWrapperFilter;
import org.apache.lucene.search.ConstantScoreRangeQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.FilterClause;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.TermQuery;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;

/**
 * Registry of named filter definitions; builds (and caches) the Lucene filter for a name.
 * Definition criteria are matched on exact terms (filter fields are untokenized). A name with no
 * definition filters by the query of the query's own filter criterion.
 */
public class FilterFactory {

    private final Map<String, FilterDefinition> definitions = new ConcurrentHashMap<String, FilterDefinition>();
    /**
     * Only filters that do not depend on the caller's query are stored here.
     */
    private final Map<String, Filter> filters = new ConcurrentHashMap<String, Filter>();

    /**
     * Registers a definition; an existing one of the same name stays unless replace is set.
     */
    public void addFilterDefinition(FilterDefinition definition, boolean replace) {
        String name = definition.getFilterName();
        // With replace false an existing name keeps its old definition and the cache is left as it
        // is.
        if (replace || !definitions.containsKey(name)) {
            definitions.put(name, definition);
            // The whole cache is cleared, not one entry, because boolean filters cached under
            // other names may refer to this name.
            filters.clear();
        }
    }

    public void removeFilterDefinition(String filterName) {
        definitions.remove(filterName);
        filters.clear();
    }

    public Filter getFilter(String filterName, QueryWrapper queryWrapper) throws SearchException {
        // An unregistered name is not an error when the wrapper yields a query: the filter then
        // matches what that query matches, and it is neither wrapped for caching nor stored.
        if (!definitions.containsKey(filterName)) {
            Query query = queryWrapper == null ? null : queryWrapper.getQuery();
            if (query == null) {
                throw new SearchException("Unknown filter '" + filterName + "'");
            }
            return new QueryWrapperFilter(query);
        }
        Filter filter = filters.get(filterName);
        if (filter == null) {
            FilterDefinition def = definitions.get(filterName);
            // CachingWrapperFilter keeps the computed bits per index reader, so later searches on
            // the same reader do not recompute them.
            filter = new CachingWrapperFilter(createFilter(def, queryWrapper));
            // Example: a boolean filter 'a' over 'b' and an unregistered 'q' depends on the query
            // and is rebuilt on each call; over 'b' and 'c', both registered, it is stored.
            if (!dependsOnQuery(def)) {
                filters.put(filterName, filter);
            }
        }
        return filter;
    }

    private boolean dependsOnQuery(FilterDefinition def) {
        if (!(def instanceof BooleanFilterDefinition)) {
            return false;
        }
        for (String name : ((BooleanFilterDefinition) def).getFilterNames()) {
            FilterDefinition sub = definitions.get(name);
            if (sub == null || dependsOnQuery(sub)) {
                return true;
            }
        }
        return false;
    }

    private Filter createFilter(FilterDefinition def, QueryWrapper queryWrapper) throws SearchException {
        if (def instanceof CriterionFilterDefinition) {
            return new QueryWrapperFilter(toQuery(((CriterionFilterDefinition) def).getCriterion()));
        } else if (def instanceof SimilarityFilterDefinition) {
            BooleanQuery bq = new BooleanQuery();
            for (String value : ((SimilarityFilterDefinition) def).getValues()) {
                // Matches documents whose 'filter' field holds one of the values as an exact term.
                bq.add(new TermQuery(new Term("filter", value)), Occur.SHOULD);
            }
            return new QueryWrapperFilter(bq);
        } else if (def instanceof BooleanFilterDefinition) {
            BooleanFilterDefinition bdef = (BooleanFilterDefinition) def;
            BooleanFilter bf = new BooleanFilter();
            for (String name : bdef.getFilterNames()) {
                // Each sub-filter comes through getFilter, so it is taken from or put into the
                // cache and may recurse further.
                bf.add(new FilterClause(getFilter(name, queryWrapper), occur(bdef.getOperator())));
            }
            return bf;
        }
        throw new SearchException("Unsupported filter definition " + def.getClass().getName());
    }

    /**
     * Terms are made from raw values with no analysis, which is why filter fields must be
     * untokenized.
     */
    private Query toQuery(SearchCriterion crit) throws SearchException {
        if (crit instanceof BooleanCriterion) {
            BooleanQuery bq = new BooleanQuery();
            for (SearchCriterion c : ((BooleanCriterion) crit).getCriteria()) {
                // Each child's own operator picks its clause kind, not the parent's.
                bq.add(toQuery(c), occur(c.getOperator()));
            }
            return bq;
        } else if (crit instanceof FieldCriterion) {
            FieldCriterion fc = (FieldCriterion) crit;
            return new TermQuery(new Term(fc.getField(), fc.getValue()));
        } else if (crit instanceof FieldPhraseCriterion) {
            FieldPhraseCriterion pc = (FieldPhraseCriterion) crit;
            PhraseQuery pq = new PhraseQuery();
            pq.add(new Term(pc.getField(), pc.getValue()));
            return pq;
        } else if (crit instanceof FieldRangeCriterion) {
            FieldRangeCriterion rc = (FieldRangeCriterion) crit;
            // When Utils.emptyStr reports the upper bound empty, null is passed, leaving the range
            // open above; the one inclusive flag applies to both ends.
            return new ConstantScoreRangeQuery(rc.getField(), rc.getFrom(), Utils.emptyStr(rc.getTo()) ? null : rc.getTo(), rc.isInclusive(), rc.isInclusive());
        }
        throw new SearchException("Unsupported filter criterion " + crit);
    }

    private static Occur occur(SearchOperator op) {
        // OR gives SHOULD, NOT gives MUST_NOT, and AND, null or any other operator gives MUST.
        return op == SearchOperator.OR ? Occur.SHOULD : op == SearchOperator.NOT ? Occur.MUST_NOT : Occur.MUST;
    }
}
