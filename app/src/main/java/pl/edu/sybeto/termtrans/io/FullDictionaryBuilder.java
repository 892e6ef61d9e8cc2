package pl.edu.sybeto.termtrans.io;

import java.util.Collection;

import pl.edu.sybeto.termtrans.dictionary.FullDictionary;
import pl.edu.sybeto.termtrans.dictionary.Term;
import pl.edu.sybeto.termtrans.dictionary.TermCluster;

/**
 * Simple multithread-safe DictionaryBuilder implementation creating {@link FullDictionary} object.
 *
 */
public class FullDictionaryBuilder implements DictionaryBuilder {

    FullDictionary dictionary = null;

    public FullDictionaryBuilder() {
        dictionary = new FullDictionary();
    }
    
    
    @Override
    public void addTermCluster(Collection<Term> terms) {
        
        // Adds are serialised on the dictionary object, so several readers may feed one builder
        // concurrently.
        synchronized (dictionary) {
            dictionary.registerCluster(new TermCluster(terms));               
        }
                
    }

    /**
     * Get dictionary build
     * @return FullDictionary object being the root of result of building activity
     */
    public FullDictionary getDictionary() {
        return dictionary;
    }




    
    
}
