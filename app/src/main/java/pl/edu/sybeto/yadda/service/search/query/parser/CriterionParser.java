/*
 * Turns free text into a tree of SearchCriterion objects. Lucene's QueryParser builds a Lucene
 * Query, and toCriterion walks it recursively. Boolean queries become BooleanCriterion groups,
 * terms become FieldCriterion, phrases become FieldPhraseCriterion, and both range query kinds
 * become FieldRangeCriterion. Any other query kind is printed back to query syntax as a
 * FieldCriterion value. Every failure during parsing or mapping surfaces as this package's
 * ParseException.
 */
package pl.edu.sybeto.yadda.service.search.query.parser;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.ConstantScoreRangeQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.RangeQuery;
import org.apache.lucene.search.TermQuery;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldRangeCriterion;

/**
 * Parses text in Lucene query syntax (terms, "phrases", field:value, ranges, wildcards, AND, OR,
 * NOT, +, -, groups) into search criteria; terms without a field go to the default field. Words
 * are split on white space only: analysis happens when the criteria are searched.
 */
public class CriterionParser {

    /**
     * Field given to terms written without field:, and the fallback when a field cannot be read
     * from a query.
     */
    private final String defaultField;

    public CriterionParser(String defaultField) {
        this.defaultField = defaultField;
    }

    public SearchCriterion parse(String text) throws ParseException {
        // A new QueryParser is made on each call, so no parse state is kept in this object between
        // calls.
        QueryParser parser = new QueryParser(defaultField, new WhitespaceAnalyzer());
        try {
            return toCriterion(parser.parse(text));
        } catch (org.apache.lucene.queryParser.ParseException e) {
            throw new ParseException("Query syntax error in '" + text + "'", e);
        } catch (RuntimeException e) {
            // Runtime exceptions thrown by Lucene or by toCriterion are caught too, so callers
            // only need to handle the checked ParseException. The original exception stays
            // attached as the cause.
            throw new ParseException("Query syntax error in '" + text + "'", e);
        }
    }

    private SearchCriterion toCriterion(Query query) {
        if (query instanceof BooleanQuery) {
            BooleanCriterion bc = new BooleanCriterion();
            for (BooleanClause clause : ((BooleanQuery) query).getClauses()) {
                // Prohibited clauses map to NOT, required clauses to AND, and the rest to OR.
                // Example: "+a -b c" yields a group of AND a, NOT b, OR c, each on the default
                // field. The group itself keeps the default AND.
                SearchOperator op = clause.isProhibited() ? SearchOperator.NOT
                        : clause.isRequired() ? SearchOperator.AND : SearchOperator.OR;
                bc.addCriterion(toCriterion(clause.getQuery()), op);
            }
            return bc;
        } else if (query instanceof TermQuery) {
            Term t = ((TermQuery) query).getTerm();
            // The term text is escaped again because a FieldCriterion value is read as query
            // syntax later. Example: input a\:b gives term text a:b, which is stored back as a\:b
            // rather than as field a with value b.
            return new FieldCriterion(t.field(), QueryParser.escape(t.text()));
        } else if (query instanceof PhraseQuery) {
            Term[] terms = ((PhraseQuery) query).getTerms();
            StringBuilder sb = new StringBuilder();
            for (Term t : terms) {
                // Only the words are kept, joined by single spaces. Example: "deep learning"
                // becomes the value deep learning.
                sb.append(sb.length() > 0 ? " " : "").append(t.text());
            }
            // The field comes from the first word. A phrase with no terms falls back to the
            // default field.
            return new FieldPhraseCriterion(terms.length > 0 ? terms[0].field() : defaultField, sb.toString());
        } else if (query instanceof RangeQuery) {
            RangeQuery rq = (RangeQuery) query;
            // A missing Lucene bound stays null, which gives an open range. Lucene's single
            // inclusive flag maps directly to the criterion's one flag.
            return new FieldRangeCriterion(rq.getField(), rq.getLowerTerm() == null ? null : rq.getLowerTerm().text(),
                    rq.getUpperTerm() == null ? null : rq.getUpperTerm().text(), rq.isInclusive());
        } else if (query instanceof ConstantScoreRangeQuery) {
            ConstantScoreRangeQuery rq = (ConstantScoreRangeQuery) query;
            // Only includesLower() is read, because the criterion has one inclusive flag for both
            // ends.
            return new FieldRangeCriterion(rq.getField(), rq.getLowerVal(), rq.getUpperVal(), rq.includesLower());
        }
        // prefix, wildcard and fuzzy terms stay in query syntax
        String field = fieldOf(query);
        // toString(field) leaves out the field prefix. Example: a wildcard query on title:foo*
        // gives field title and value foo*.
        return new FieldCriterion(field, query.toString(field));
    }

    /** Field of a prefix, wildcard or fuzzy query: the part before ':' of its text. */
    private String fieldOf(Query query) {
        // Only the first colon counts. Text with no colon, or one at position 0, falls back to the
        // default field. Example: title:foo* has its colon at index 5, which gives title.
        String s = query.toString();
        int colon = s.indexOf(':');
        return colon > 0 ? s.substring(0, colon) : defaultField;
    }
}
