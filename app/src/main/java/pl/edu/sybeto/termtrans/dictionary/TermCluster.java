/*
 * Holds a group of equivalent terms keyed by language, so a cluster keeps at most one term per
 * language and a later term for a language replaces the earlier one. Both constructors add their
 * terms through addTerm, in input order.
 */
package pl.edu.sybeto.termtrans.dictionary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * TermCluster represents substitutional group of terms (an
 * equivalence cluster). Cluster is a set of terms that may equivalently
 * replace any term from this cluster in a sentence.
 * 
 */
public class TermCluster {

    private Map<String,Term> terms = new HashMap<String,Term>();

    public TermCluster(Collection<Term> t) {
        for (Term term : t) {
            addTerm(term);
        }
    }
    
    /**
     * Each row is {language, text}; e.g. {{"en","ring"},{"de","Ring"}} gives two terms.
     */
    public TermCluster(String[][] terms) {
    	for(String[] s:terms) {
    		addTerm(new Term(s[0], s[1]));
    	}
    }

    public int size() {
        return terms.size();
    }

    public Set<Term> terms() {
    	// Builds a new set on each call, so callers may modify the result without changing the
    	// cluster.
    	return new HashSet<>(terms.values());
    }
    
    public Term getTerm(String language) {
    	return terms.get(language);
    }

    public String getTermValue(String language) {
    	String res = null;
    	Term term = getTerm(language);
    	if(term!=null) {
    		res = term.getTerm();
    	}
    	return res;
    }
    
    public boolean termExists(String language) {
    	return terms.containsKey(language);
    }
    
    protected final void addTerm(Term t) {
        terms.put(t.getLanguage(),t);
    }
    
    @Override
    public String toString() {
    	// Follows the HashMap order; each term is followed by ";" and the whole string ends with
    	// "};".
    	List<Term> t = new ArrayList<>(terms.values());
    	StringBuilder b = new StringBuilder();
    	b.append("{");
    	for(Term term:t) {
    		b.append(term.toString());
    		b.append(";");
    	}
    	b.append("};");
    	return b.toString();
    }

}
