/*
 * Answers browse queries against one search index in two ways. The filter/format path builds a
 * SearchQuery from the filter clauses, runs it through the search service and turns each hit into
 * a BrowseResult, with one more full search per facet field to count values. The relation path
 * hands a selection to a BrowseSearchFetcher together with a field mapping, and aggregate reads
 * that fetcher to the end, counting rows per group into an AggregateFetcher. Page size is instance
 * state shared by both paths.
 */
package pl.edu.sybeto.yadda.service2.browse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowse;
import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFilter;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseFormat;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResult;
import pl.edu.sybeto.yadda.service2.browse.model.BrowseResults;
import pl.edu.sybeto.yadda.service2.browse.model.Sort;
import pl.edu.sybeto.yadda.service2.browse.query.ComplexClause;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.Query;
import pl.edu.sybeto.yadda.service2.browse.query.Selection;
import pl.edu.sybeto.yadda.service2.browse.query.SimpleClause;
import pl.edu.sybeto.yadda.service2.browse.relation.AggregatingView;
import pl.edu.sybeto.yadda.service2.browse.relation.RelationInfo;
import pl.edu.sybeto.yadda.service2.search.ISearchService;
import pl.edu.sybeto.yadda.service2.search.SearchIndexRequest;
import pl.edu.sybeto.yadda.service2.search.SearchResultsResponse;

/**
 * Browsing of one search index. As {@link IBrowse} it answers filter/format queries for a
 * collection; as a {@link Relation} it reads a configured relation through a
 * {@link BrowseSearchFetcher}, translating relation fields to index fields with the
 * browse-to-index mapping.
 */
public class Browse implements IBrowse, Relation {

    /** Description of the relation; kept for the relation's configuration, not read when searching. */
    private final RelationInfo relationInfo;
    /**
     * Name of the searched index; also the key into browse2IndexMapping and the relation name in
     * error messages.
     */
    private final String indexName;
    private final ISearchService searchService;
    /** Whether working copies are shown; kept for the relation's configuration, not read when searching. */
    private final boolean showWorkingCopy;
    /**
     * Index name to a map from relation field to index field; may be null, in which case select
     * builds an identity map.
     */
    private Map<String, Map<String, String>> browse2IndexMapping;
    /**
     * Rows per page handed to every fetcher created afterwards; 10 until changed.
     */
    private int pageSize = 10;

    public Browse(String collectionName, ISearchService searchService, boolean showWorkingCopy) {
        // Passes no relation info, so on an instance made this way getAggregatingView and
        // aggregate always throw NoSuchRelationException.
        this(null, collectionName, searchService, showWorkingCopy);
    }

    public Browse(RelationInfo relationInfo, String indexName, ISearchService searchService, boolean showWorkingCopy) {
        this.relationInfo = relationInfo;
        this.indexName = indexName;
        this.searchService = searchService;
        this.showWorkingCopy = showWorkingCopy;
    }

    public void setBrowse2IndexMapping(Map<String, Map<String, String>> browse2IndexMapping) {
        this.browse2IndexMapping = browse2IndexMapping;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Changes the page size of this same instance and returns it, so the change also holds for
     * later calls made through other references.
     */
    @Override
    public Relation withPageSize(int pageSize) {
        setPageSize(pageSize);
        return this;
    }

    @Override
    public Fetcher select(Selection selection) {
        Map<String, Map<String, String>> mapping = browse2IndexMapping;
        // The identity map is built only when no mapping exists for this index; a configured
        // mapping is used as it stands.
        if (mapping == null || mapping.get(indexName) == null) {
            // Without a configured mapping the relation fields (selected and compared) are the index fields.
            Map<String, String> identity = new HashMap<String, String>();
            for (String field : selection.getFields()) {
                identity.put(field, field);
            }
            Condition condition = selection.getCondition();
            // A complex condition contributes its direct sub-clauses and anything else contributes
            // itself; only simple clauses at that level get a field entry, so fields inside nested
            // complex clauses are not added.
            for (Condition clause : condition instanceof ComplexClause ? ((ComplexClause) condition).getClauses() : Collections.singletonList(condition)) {
                if (clause instanceof SimpleClause) {
                    identity.put(((SimpleClause) clause).getField(), ((SimpleClause) clause).getField());
                }
            }
            // Copies the outer map before adding the identity entry, so the configured
            // browse2IndexMapping is not modified.
            mapping = new HashMap<String, Map<String, String>>(mapping == null ? new HashMap<String, Map<String, String>>() : mapping);
            mapping.put(indexName, identity);
        }
        return new BrowseSearchFetcher(indexName, selection, pageSize, searchService, mapping);
    }

    @Override
    public AggregatingView getAggregatingView(String name) {
        if (relationInfo != null && relationInfo.getAggregatingViews() != null) {
            for (AggregatingView view : relationInfo.getAggregatingViews()) {
                if (view.getName().equals(name)) {
                    return view;
                }
            }
        }
        throw new NoSuchRelationException("No aggregating view " + name + " of relation " + indexName);
    }

    /** Reads every row the condition admits and counts the rows of each group, in the order groups first appear. */
    @Override
    public Fetcher aggregate(String uuid, Selection selection) {
        AggregatingView view = null;
        if (relationInfo != null && relationInfo.getAggregatingViews() != null) {
            for (AggregatingView candidate : relationInfo.getAggregatingViews()) {
                // The loop does not stop at a match, so if two views share a uuid the last one is
                // used.
                if (candidate.getUuid().equals(uuid)) {
                    view = candidate;
                }
            }
        }
        if (view == null) {
            throw new NoSuchRelationException("No aggregating view " + uuid + " of relation " + indexName);
        }
        // Selects only the group-by fields under the caller's condition, so each returned row is
        // one group key.
        Fetcher rows = select(Query.fields(view.getGroupBy()).where(selection.getCondition()));
        // Keys are Lists because arrays compare by identity: Arrays.asList gives equal keys for
        // equal rows, and the linked map keeps the order in which groups are first seen.
        Map<List<Serializable>, Long> counts = new LinkedHashMap<List<Serializable>, Long>();
        int read = 0;
        // Stops at the first empty page, or in the check below once as many rows as the fetcher's
        // estimate have been read, whichever comes first.
        for (ResultPage page = rows.getPage(); page.getData().length > 0; page = rows.fetchAndGetNextPage()) {
            for (Serializable[] row : page.getData()) {
                Long count = counts.get(Arrays.asList(row));
                counts.put(Arrays.asList(row), count == null ? 1L : count + 1);
            }
            read += page.getData().length;
            if (read >= rows.getEstimatedCount()) {
                break;
            }
        }
        List<Serializable[]> groups = new ArrayList<Serializable[]>();
        for (Map.Entry<List<Serializable>, Long> group : counts.entrySet()) {
            // The array is one longer than the key, which leaves the last cell for the count: key
            // (a, b) seen 3 times becomes [a, b, 3L].
            Serializable[] row = group.getKey().toArray(new Serializable[group.getKey().size() + 1]);
            row[row.length - 1] = group.getValue();
            groups.add(row);
        }
        return new AggregateFetcher(groups, pageSize);
    }

    @Override
    public BrowseResults select(BrowseFilter filter, BrowseFormat format) {
        // A null field list becomes an empty one, so the search requests no fields.
        String[] fields = format.getFields() == null ? new String[0] : format.getFields();
        SearchResults page = search(filter, fields, format.getStart(), format.getRows(), format.getSorts());
        List<BrowseResult> rows = new ArrayList<BrowseResult>();
        for (SearchResult result : page.getResults()) {
            rows.add(toBrowseResult(result));
        }
        // The total count comes from the search result, not from the number of rows on this page.
        BrowseResults results = new BrowseResults(fields, rows, page.getCount());
        // Each facet field costs one extra search over all rows the filter matches, sized by the
        // total count of the first search.
        if (format.getFacet() != null) {
            for (String facetField : format.getFacet()) {
                results.setFacet(facetField, countValues(filter, facetField, page.getCount()));
            }
        }
        return results;
    }

    /** Counts, over every row passing the filter, how many rows hold each value of the field. */
    private Map<String, Long> countValues(BrowseFilter filter, String field, int total) {
        Map<String, Long> counts = new LinkedHashMap<String, Long>();
        // With no matches the search is skipped and an empty map is returned.
        if (total <= 0) {
            return counts;
        }
        // Asks for all matching rows at once, with size equal to the total count and no ordering.
        SearchResults all = search(filter, new String[] { field }, 0, total, new Sort[0]);
        for (SearchResult result : all.getResults()) {
            for (ResultField resultField : result.getFields()) {
                if (field.equals(resultField.getName()) && resultField.getValues() != null) {
                    for (String value : resultField.getValues()) {
                        Long count = counts.get(value);
                        counts.put(value, count == null ? 1L : count + 1);
                    }
                }
            }
        }
        return counts;
    }

    /**
     * Builds one search over indexName, in which first and size page the hits and the filter's
     * collapse-group counting flag is passed on.
     */
    private SearchResults search(BrowseFilter filter, String[] fields, int first, int size, Sort[] sorts) {
        SearchQuery query = new SearchQuery();
        query.setFirst(first);
        query.setSize(size);
        query.setCountCollapseGroup(filter.isCountCollapseGroup());
        BooleanCriterion criterion = new BooleanCriterion();
        for (BrowseFilter.Clause clause : filter.getClauses()) {
            // For a match-all clause each value becomes a separate criterion directly in the
            // top-level boolean; otherwise the values go into a nested boolean, each marked OR,
            // which is added as one criterion.
            if (clause.isMatchAll()) {
                for (String value : clause.getValues()) {
                    criterion.addCriterion(new FieldCriterion(clause.getField(), value));
                }
            } else {
                BooleanCriterion any = new BooleanCriterion();
                for (String value : clause.getValues()) {
                    any.addCriterion(new FieldCriterion(clause.getField(), value, SearchOperator.OR));
                }
                criterion.addCriterion(any);
            }
        }
        query.addCriterion(criterion);
        if (sorts != null) {
            for (Sort sort : sorts) {
                query.addOrder(new Order(sort.getField(), sort.isAscending()));
            }
        }
        FieldRequest[] requests = new FieldRequest[fields.length];
        for (int i = 0; i < fields.length; i++) {
            requests[i] = new FieldRequest(fields[i]);
        }
        ResultsFormat resultsFormat = new ResultsFormat(requests);
        // Ids are requested so that toBrowseResult can key each row by the document id.
        resultsFormat.setReturnId(true);

        SearchIndexRequest request = new SearchIndexRequest();
        request.setIndexName(indexName);
        request.setQuery(query);
        request.setResultsFormat(resultsFormat);
        SearchResultsResponse response = searchService.search(request);
        // A failed response becomes an unchecked BrowseException carrying the service's error
        // message.
        if (!response.isOK()) {
            throw new BrowseException("Browsing " + indexName + " failed: " + response.getError().getMssg());
        }
        return (SearchResults) response.getResult();
    }

    private static BrowseResult toBrowseResult(SearchResult result) {
        // Each returned field is copied under its own name, with all its values.
        BrowseResult row = new BrowseResult(result.getDocId());
        for (ResultField field : result.getFields()) {
            row.setValues(field.getName(), field.getValues());
        }
        return row;
    }
}
