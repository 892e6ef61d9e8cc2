/*
 * Builds a Lucene MoreLikeThis query from either a stored document or free text, limited to the
 * single field named in the query. getQuery wraps the index reader of the given searcher data and
 * applies the tuning values held in the fields. It then picks the source. A non-blank document id
 * is resolved to its internal Lucene document number through an exact __DOCID__ term search.
 * Otherwise non-blank text is fed through a StringReader. The tuning values are plain bean
 * properties read on every call, so a change affects every later query.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.StopAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.similar.MoreLikeThis;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.NoSuchDocumentException;
import pl.edu.sybeto.yadda.service.search.module.MoreLikeThisQueryFactory;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.query.MoreLikeThisQuery;

/**
 * An implementation of the factory looking for "more like this" queries. Uses the Lucene's builtin "more like this" query. 
 * 
 *
 */
public class MoreLikeThisQueryFactoryImpl implements MoreLikeThisQueryFactory {

    private static final Logger log = LoggerFactory.getLogger(MoreLikeThisQueryFactoryImpl.class);
    
    /**
     * A term occurring fewer times than this in the source document or text is left out of the
     * generated query.
     */
    private int minTermFreq = 2;
    
    /**
     * A term found in fewer than this many index documents is ignored.
     */
    private int minDocFreq = 5;
    
    /**
     * Words shorter than three characters are ignored.
     */
    private int minWordLen = 3;
    
    /**
     * Zero means MoreLikeThis applies no upper word-length limit.
     */
    private int maxWordLen = 0;
    
    /**
     * At most this many best-scoring terms go into the query.
     */
    private int maxQueryTerms = 25;
    
    /**
     * Caps how many tokens are analyzed from each source field.
     */
    private int maxNumTokensParsed = 5000;
    
    private static final Set<String> STOP_WORDS = new HashSet<String>(Arrays.asList(StopAnalyzer.ENGLISH_STOP_WORDS));
    
    @Override
    public Query getQuery(MoreLikeThisQuery query, LuceneSearcherData searcher, Analyzer analyzer)
            throws SearchException {
        
        try {
            MoreLikeThis mlt = new MoreLikeThis(searcher.getIndexReader());
            
            mlt.setFieldNames(new String[] {query.getField()});
            mlt.setAnalyzer(analyzer);
            initMoreLikeThis(mlt);
            
            // The document id wins when both id and text are set. Blank means null, empty or
            // whitespace only.
            if (StringUtils.isNotBlank(query.getDocumentId())) {
                return mlt.like(getLuceneId(query.getDocumentId(), searcher));
            } else if (StringUtils.isNotBlank(query.getText())) {
                StringReader reader = new StringReader(query.getText());
                return mlt.like(reader);
            } else {
                // This exception is caught by the generic handler below and wrapped as a
                // SearchException.
                throw new IllegalArgumentException("Query have neither document id nor text");
            }
        } catch (NoSuchDocumentException e) {
            // This catch sits before the generic one, so a missing-document error reaches the
            // caller unwrapped.
            throw e;
        } catch (Exception e) {
            throw new SearchException("Error occurred during 'more like this' query construction", e);
        }
    }

    private int getLuceneId(String docId, LuceneSearcherData searcher) throws SearchException {
        Integer id = null;
        try {
            // A TermQuery bypasses analysis, so docId must equal the indexed __DOCID__ value
            // exactly.
            Query idq = new TermQuery(new Term("__DOCID__", docId));
            Hits hits = searcher.getSearcher().search(idq);
            if (hits.length() > 0) {
                // Duplicate ids are only logged. The first hit is used.
                if (hits.length() != 1) {
                    log.warn("More than one document matching id '" + docId + "' (index: " + searcher.getIndexName() + ")");
                }
                id = hits.id(0);
            }
        } catch (Exception e) {
            throw new SearchException("Error occurred during search for document '" + docId 
                    + "' (index: " + searcher.getIndexName() + ")");
        }
        
        // This check sits outside the try, so this NoSuchDocumentException is not turned into a
        // generic SearchException. id stays null only when the search had no hits.
        if (id == null) {
            throw new NoSuchDocumentException("Index " + searcher.getIndexName() + " does not have document '" 
                    + docId + "'");
        }
        
        return id;
    }

    /**
     * Initializes the passed {@code MoreLikeThis} object with configuration parameters.
     * @param mlt An instance of the {@code MoreLikeThis}. 
     */
    private void initMoreLikeThis(MoreLikeThis mlt) {
        mlt.setMinDocFreq(minDocFreq);
        mlt.setMinTermFreq(minTermFreq);
        mlt.setMinWordLen(minWordLen);
        mlt.setMaxWordLen(maxWordLen);
        mlt.setMaxQueryTerms(maxQueryTerms);
        mlt.setMaxNumTokensParsed(maxNumTokensParsed);
    }
    
    
    public int getMinTermFreq() {
        return minTermFreq;
    }

    public void setMinTermFreq(int minTermFreq) {
        this.minTermFreq = minTermFreq;
    }

    public int getMinDocFreq() {
        return minDocFreq;
    }

    public void setMinDocFreq(int minDocFreq) {
        this.minDocFreq = minDocFreq;
    }

    public int getMinWordLen() {
        return minWordLen;
    }

    public void setMinWordLen(int minWordLen) {
        this.minWordLen = minWordLen;
    }

    public int getMaxWordLen() {
        return maxWordLen;
    }

    public void setMaxWordLen(int maxWordLen) {
        this.maxWordLen = maxWordLen;
    }

    public int getMaxQueryTerms() {
        return maxQueryTerms;
    }

    public void setMaxQueryTerms(int maxQueryTerms) {
        this.maxQueryTerms = maxQueryTerms;
    }

    public int getMaxNumTokensParsed() {
        return maxNumTokensParsed;
    }

    public void setMaxNumTokensParsed(int maxNumTokensParsed) {
        this.maxNumTokensParsed = maxNumTokensParsed;
    }


}
