/*
 * Pairs a Lucene HitCollector that receives raw hits with a step that processes those hits using
 * the Lucene searcher.
 */
package pl.edu.sybeto.yadda.service.search.searching;

import org.apache.lucene.search.HitCollector;

import pl.edu.sybeto.yadda.service.search.SearchException;

public interface HitCollectorWrapper {

    public HitCollector getHitCollector();
    
    public void processHits(org.apache.lucene.search.Searcher searcher) throws SearchException;

}
