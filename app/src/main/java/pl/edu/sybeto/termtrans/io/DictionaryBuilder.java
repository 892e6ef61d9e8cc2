package pl.edu.sybeto.termtrans.io;

import java.util.Collection;

import pl.edu.sybeto.termtrans.dictionary.Term;

/**
 * Term clusters aggregator
 *
 */
public interface DictionaryBuilder {

    /**
     * Register new term cluster
     * @param terms 
     */
    void addTermCluster(Collection<Term> terms);
    
    
}
