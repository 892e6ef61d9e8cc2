/*
 * Turns a more-like-this request into a Lucene query, given acquired searcher data for reading the
 * index and the analyzer to apply to text.
 */
package pl.edu.sybeto.yadda.service.search.module;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.search.Query;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.query.MoreLikeThisQuery;

/**
 * Builds the Lucene query for a "more like this" query.
 */
public interface MoreLikeThisQueryFactory {

    Query getQuery(MoreLikeThisQuery query, LuceneSearcherData searcher, Analyzer analyzer) throws SearchException;
}
