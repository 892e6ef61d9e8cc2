/*
 * Turns query input into a disjunction of payload term queries, one optional clause per term, each
 * scored by averaging that term's payloads. The string form splits "field:value" text, runs the
 * value through the analyzer for that field and turns each produced token into a clause. The Query
 * form instead reuses the terms extracted from an already parsed query. Both build a BooleanQuery
 * with coordination disabled; the string form returns null when the text cannot be split, no term
 * attribute is available, or no tokens come out.
 */
package pl.edu.sybeto.yadda.search.solr.parser;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.TermAttribute;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.payloads.AveragePayloadFunction;
import org.apache.lucene.search.payloads.PayloadFunction;
import org.apache.lucene.search.payloads.PayloadTermQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MathPayloadParser {

    private static final Logger log = LoggerFactory.getLogger(MathPayloadParser.class);
    private final Analyzer analyzer;

    public MathPayloadParser(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    /**
     * Calls {@link TokenStream#close()}, logs warn on IOException.
     *
     * @param ts
     *            the token stream to close
     */
    private void release(TokenStream ts) {
        try {
            ts.close();
        } catch (IOException e) {
            log.warn("Error while closing TokenStream", e);
        }
    }

    /**
     * Builds a query of payload term queries from a "field:value" query text,
     * skipping the first character of the field part.
     * @param queryText
     * @return the query, or null if the text cannot be processed
     * @throws ParseException
     */
    public Query parse(String queryText) throws ParseException {
        log.debug("parse(): queryText={}", queryText);

        String field = null;
        String value = null;

        if (queryText != null) {
            // Only the first colon splits, so later colons stay in the value: "+f:a:b" gives field
            // "f" and value "a:b".
            int separatorPos = queryText.indexOf(':');
            if (separatorPos != -1) {
                field = queryText.substring(1, separatorPos);
                value = queryText.substring(separatorPos + 1, queryText
                        .length());
            }
        }

        if ((field != null) && (value != null)) {

            log.debug("Processing: field={} value={}", field, value);

            // use Solr pieces to pull the text out so that we match what Solr will store in the field
            TokenStream source;
            try {
                // If the reusable stream cannot be obtained, a new stream is built for the same
                // field and text.
                source = analyzer.reusableTokenStream(field, new StringReader(value));
            } catch (IOException e1) {
                log.warn("FAILED !!!!");
                source = analyzer.tokenStream(field, new StringReader(value));
            }

            try {
                // The stream must be reset before the first incrementToken call; a failed reset
                // ends the parse with null.
                source.reset();
            } catch (IOException e) {
                log.warn("Failed to reset tokenStream", e);
                return null;
            }
            TermAttribute termAtt = null;
            // Without a term attribute no token text can be read, so the method falls through to
            // return null.
            if (source.hasAttribute(TermAttribute.class)) {
                termAtt = source.getAttribute(TermAttribute.class);
				boolean hasNext = false;
				try {
					// An IOException here leaves hasNext false, so it is handled the same as an
					// empty token stream.
					hasNext = source.incrementToken();
				} catch (IOException e) {
					log.warn("Cannot increment token", e);
				}
                if (!hasNext) {
                    log.debug("parse() result: NULL [no tokens]");
                    return null;
                }
                // Passing true disables coordination, so a document's score is not scaled by how
                // many clauses it matches.
                BooleanQuery q = new BooleanQuery(true);

                while (hasNext) {
                    // termAtt is updated in place by every incrementToken, so its text must be
                    // read before advancing.
                    String term = termAtt.term();

                    // With includeSpanScore false, each clause scores only by the average payload
                    // over the matched term positions.
                    Query currentQuery = new PayloadTermQuery(new Term(field, term), createPayloadFunction(), false);
                    q.add(currentQuery, BooleanClause.Occur.SHOULD);
                    try {
                        hasNext = source.incrementToken();
                    } catch (IOException e) {
                        log.warn("Cannot increment token", e);
                        hasNext = false;
                    }
                }
                release(source);
                log.debug("parse() result: {}", q);
                return q;

            } else {
                log.warn("Cannot read TermAttribute from buffer. Returning NULL.");
            }
        } else {
            log.warn("Failed to parse query text: {}", queryText);
        }
        return null;
    }

    private PayloadFunction createPayloadFunction() {
		return new AveragePayloadFunction();
	}

	/**
	 * Duplicate terms collapse in the set and every term becomes an optional clause, so any
	 * required or prohibited structure in the input query is dropped.
	 */
	public Query parse(Query q) throws ParseException {
        log.debug("input query: {}", q);
        Set<Term> termsSet = new HashSet<Term>();
        q.extractTerms(termsSet);

        BooleanQuery resultQuery = new BooleanQuery(true);
        for (Term term : termsSet) {
            Query currentQuery = new PayloadTermQuery(term, createPayloadFunction(), false);
            resultQuery.add(currentQuery, BooleanClause.Occur.SHOULD);
        }
        log.debug("output query: {}", resultQuery.toString());
        return resultQuery;
    }
}
