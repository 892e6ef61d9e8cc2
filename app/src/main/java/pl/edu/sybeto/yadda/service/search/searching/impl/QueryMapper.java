/*
 * Translates the search service's query model into Lucene objects: SearchQuery trees and their
 * criteria become Query instances, and Order lists become a Sort. mapQuery combines the criteria
 * with recursively mapped subqueries, mapCriteria folds a criterion list into one BooleanQuery,
 * and map dispatches each criterion by type, recursing for BOOLEAN groups. Field metadata from the
 * IndexMetadata decides how a value is analyzed and whether a field may be searched or sorted. The
 * one analyzer fetched in the constructor is shared by every mapping call. Empty values map to
 * null, which callers skip, so any mapping may yield null.
 */
package pl.edu.sybeto.yadda.service.search.searching.impl;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.ConstantScoreRangeQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.spans.SpanNearQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.SpanTermQuery;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.indexing.impl.LuceneUtils;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.query.Order;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;
import pl.edu.sybeto.yadda.service.search.searching.SearchParserException;

public class QueryMapper {

    /**
     * Obtained once from the index metadata's analyzer factory; used to tokenize span and phrase
     * values and handed to every QueryParser.
     */
    private Analyzer analyzer;

    private IndexMetadata metadata;

    /**
     * Any SearchConfigException raised while getting the analyzer propagates out of the
     * constructor.
     */
    public QueryMapper(IndexMetadata metadata) throws SearchConfigException {
        this.metadata = metadata;
        this.analyzer = metadata.getAnalyzerFactory().getAnalyzer();
    }

    /**
     * All parts are required: the criteria and every non-null subquery become MUST clauses of one
     * BooleanQuery, e.g. criteria A plus subqueries B and C give +A +B +C. With no non-null
     * subquery the criteria query is returned unwrapped, and null comes back when nothing mapped.
     */
    public Query mapQuery(SearchQuery query) throws SearchException {
        Query criteriaQuery = mapCriteria(query.getCriteria());
        BooleanQuery result = null;
        for (SearchQuery subquery : query.getSubqueries()) {
            Query queryPart = mapQuery(subquery);
            if (queryPart != null) {
                // The wrapper is created lazily on the first subquery that maps to something, so a
                // query with only criteria is not wrapped.
                if (result == null) {
                    result = new BooleanQuery();
                    // criteria and every subquery are all required
                    if (criteriaQuery != null)
                        result.add(criteriaQuery, Occur.MUST);
                }
                result.add(queryPart, Occur.MUST);
            }
        }
        return result == null ? criteriaQuery : result;
    }

    public Query mapQuery(SearchCriterion criterion) throws SearchException {
        return map(criterion);
    }

    /**
     * Folds criteria into one flat BooleanQuery whose clause kinds follow each criterion's
     * operator, so [A AND, B OR, C NOT] gives +A B -C. Criteria that map to null are skipped. If
     * only one criterion maps, its query is returned bare and its operator is not applied. An
     * empty list gives null.
     */
    private Query mapCriteria(List<SearchCriterion> criteria) throws SearchException {
        if (criteria.isEmpty())
            return null;
        Query left = null;
        SearchOperator leftOp = null;
        BooleanQuery accumulatedQuery = null;
        for (SearchCriterion criterion : criteria) {
            Query right = map(criterion);
            if (right != null) {
                // The first query is held back with its operator until a second one shows that a
                // BooleanQuery is needed.
                if (left == null) {
                    left = right;
                    leftOp = criterion.getOperator();
                } else {
                    if (accumulatedQuery == null) {
                        accumulatedQuery = new BooleanQuery();
                        addQuery(accumulatedQuery, left, leftOp);
                    }
                    addQuery(accumulatedQuery, right, criterion.getOperator());
                }
            }
        }
        return accumulatedQuery != null ? accumulatedQuery : left;
    }

    /**
     * A null operator makes the switch on the enum throw NullPointerException.
     */
    private void addQuery(BooleanQuery bq, Query part, SearchOperator op) {
        Occur occur = null;
        switch (op) {
        case AND:
            occur = Occur.MUST;
            break;
        case NOT:
            occur = Occur.MUST_NOT;
            break;
        case OR:
            occur = Occur.SHOULD;
            break;
        }
        bq.add(part, occur);
    }

    /**
     * Dispatches on getType and casts to match, so each type value must come with the matching
     * criterion class or a ClassCastException follows. BOOLEAN groups recurse into mapCriteria and
     * come back as nested clauses.
     */
    private Query map(SearchCriterion criterion) throws SearchException {
        if (criterion == null)
            return null;

        switch (criterion.getType()) {
        case FIELD:
            return mapFieldCriterion((FieldCriterion) criterion);
        case PHRASE:
            return mapPhraseCriterion((FieldPhraseCriterion) criterion);
        case BOOLEAN:
            return mapCriteria(((BooleanCriterion) criterion).getCriteria());
        case RANGE:
            return mapRangeCriterion((FieldRangeCriterion) criterion);
        default:
            throw new SearchException("Unknown criterion type (" + criterion.getType() + ")");
        }

    }

    /**
     * Rejects fields absent from the index metadata. Span fields are analyzed and their terms must
     * occur near each other; untokenized fields match the trimmed value exactly, without analysis;
     * all other fields go through the query parser.
     */
    private Query mapFieldCriterion(FieldCriterion criterion) throws SearchException {
        if (Utils.emptyStr(criterion.getValue()))
            return null;

        String fieldName = criterion.getField();
        // This local shadows the metadata field; the index-wide metadata is reached through
        // this.metadata.
        FieldMetadata metadata = this.metadata.getFieldMetadata(fieldName);

        if (metadata == null) {
            throw new SearchException("Query error - unknown index field '" + fieldName + "'");
        } else if (metadata.isSpan()) {
            try {
                TokenStream stream = analyzer.tokenStream(fieldName, new StringReader(criterion.getValue()));
                List<Term> terms = new ArrayList<Term>();
                Token token = stream.next();
                while (token != null) {
                    // Term text is copied from the token buffer only up to termLength, since the
                    // buffer can be longer than the term.
                    Term term = new Term(fieldName, new String(token.termBuffer(), 0, token.termLength()));
                    terms.add(term);
                    token = stream.next();
                }
                // One term needs no proximity, so a plain TermQuery is used. For several, e.g.
                // "heavy metal" with span 3, the SpanTermQuery clauses must fall within 3
                // positions of each other, in any order because inOrder is false.
                switch (terms.size()) {
                case 0:
                    return null;
                case 1:
                    return new TermQuery(terms.get(0));
                default:
                    SpanQuery[] spanTerms = new SpanQuery[terms.size()];
                    for (int i = 0; i < terms.size(); i++) {
                        spanTerms[i] = new SpanTermQuery(terms.get(i));
                    }
                    return new SpanNearQuery(spanTerms, metadata.getSpan(), false);
                }
            } catch (IOException e) {
                throw new SearchException("Error while building span query.", e);
            }
        } else {
            // The value is not analyzed here, so case and inner spacing must match the indexed
            // term; only surrounding whitespace is trimmed.
            if (metadata.getIndexed() == Field.Index.UN_TOKENIZED) {
                return new TermQuery(new Term(criterion.getField(), criterion.getValue().trim()));
            } else {
                return parseCriterion(criterion);
            }
        }
    }

    /**
     * The value is read as full query-parser syntax with the criterion's field as default field,
     * using a fresh parser per call. Only an OR parser operator joins bare terms with OR; AND or a
     * null operator joins them with AND.
     */
    private Query parseCriterion(FieldCriterion criterion) throws SearchException {
        try {
            QueryParser parser = new QueryParser(criterion.getField(), analyzer);
            parser.setDefaultOperator(criterion.getParserOperator() == SearchOperator.OR ? QueryParser.Operator.OR
                    : QueryParser.Operator.AND);
            return parser.parse(criterion.getValue());
        } catch (ParseException e) {
            // Syntax errors are rethrown with the field and the raw value.
            throw new SearchParserException(criterion.getField(), criterion.getValue(), e);
        }
    }

    /**
     * Unlike field criteria, no field metadata is looked up, so an unknown field is not rejected
     * here.
     */
    private Query mapPhraseCriterion(FieldPhraseCriterion criterion) throws SearchException {
        try {
            if (Utils.emptyStr(criterion.getValue()))
                return null;

            String fieldName = criterion.getField();
            TokenStream stream = analyzer.tokenStream(fieldName, new StringReader(criterion.getValue()));
            Token nextToken = stream.next();
            // Stays null when the analyzer yields no tokens, for instance when it removes every
            // word; emptyCollection covers that case.
            List<Term> terms = null;
            while (nextToken != null) {
                Term term = new Term(fieldName, new String(nextToken.termBuffer(), 0, nextToken.termLength()));
                if (terms == null) {
                    terms = new ArrayList<Term>();
                }
                terms.add(term);
                nextToken = stream.next();
            }

            if (Utils.emptyCollection(terms))
                return null;

            if (terms.size() == 1)
                return new TermQuery(terms.get(0));

            // Terms are added in token order at consecutive positions with the default slop of
            // zero, so they must appear adjacent and in that order.
            PhraseQuery query = new PhraseQuery();
            for (Term term : terms) {
                query.add(term);
            }

            return query;
        } catch (IOException e) {
            throw new SearchException("Error while building phrase query.", e);
        }
    }

    /**
     * At least one bound must be non-empty. An empty upper bound becomes null, leaving the range
     * open above, e.g. from "2000" with an empty to and inclusive true matches terms from 2000
     * upward in term order. The lower bound is passed through unchanged, the same inclusive flag
     * applies to both ends, and the field is not checked against metadata.
     */
    public Query mapRangeCriterion(FieldRangeCriterion criterion) throws SearchException {
        if (Utils.emptyStr(criterion.getFrom()) && Utils.emptyStr(criterion.getTo()))
            throw new SearchException("Both lower and upper bounds can't be empty in range query (field:" + criterion.getField() + ")");
        else
            return new ConstantScoreRangeQuery(criterion.getField(), criterion.getFrom(), Utils.emptyStr(criterion.getTo()) ? null : criterion.getTo(), criterion.isInclusive(), criterion.isInclusive());
    }

    /**
     * Builds one SortField per Order in list order, so earlier entries take precedence. A
     * relevance entry sorts by score and ignores its field; others must name a known, sortable
     * field and sort on the name LuceneUtils.getSortField derives, reversed when not ascending.
     * For [relevance, year descending] the Sort is score, then year reversed. An empty list gives
     * null rather than an empty Sort.
     */
    public Sort mapOrder(List<Order> ordering) throws SearchException {
        List<SortField> sortFields = new ArrayList<SortField>();
        for (Order tablePart : ordering) {
            String field = tablePart.getField();
            SortField lSortField;
            if (tablePart.isRelevance()) {
                lSortField = SortField.FIELD_SCORE;
            } else {
                FieldMetadata metadata = this.metadata.getFieldMetadata(field);
                if (metadata == null) {
                    throw new SearchException("Query error - unknown index field '" + field + "' (used for sorting)");
                } else if (!metadata.isSortable()) {
                    throw new SearchException("Query error - index field '" + field + "' is not sortable");
                } else {
                    lSortField = new SortField(LuceneUtils.getSortField(field, metadata), !tablePart.isAscending());
                }
            }
            sortFields.add(lSortField);
        }

        if (sortFields.isEmpty())
            return null;

        SortField[] fields = sortFields.toArray(new SortField[sortFields.size()]);
        return new Sort(fields);
    }

}
