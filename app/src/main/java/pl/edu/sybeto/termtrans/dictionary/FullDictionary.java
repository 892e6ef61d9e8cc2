/*
 * Stores terms grouped into clusters of equivalents, indexing every term of every cluster to that
 * cluster object in one map, so a lookup by any term yields all of its translations. Registering a
 * cluster evicts every cluster it overlaps, and deleting a term removes its whole cluster. The
 * query methods scan that map to build translation maps, lists of terms lacking a translation, and
 * sorted term lists per language. Clusters are compared by identity, since TermCluster does not
 * override equals.
 */
package pl.edu.sybeto.termtrans.dictionary;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Full dictionary connected by grouping in equivalence clusters {@link TermCluster}
 *
 */
public class FullDictionary {


    /**
     * Invariant: each term maps to the cluster containing it, and each registered cluster appears
     * under every one of its terms.
     */
    private Map<Term,TermCluster> clusters = new HashMap<Term, TermCluster>();
    
    
    public int clusterCount() {
    	// Counts distinct cluster objects, since each one is stored once per term.
    	return new HashSet<>(clusters.values()).size();
    }

    /** Registers new cluster-entity relationship in the dictionary
     * @param cluster cluster to be added
     */
    public void registerCluster(TermCluster cluster) {
        // remove all terms of any old clusters overlapping the new one
        Set<Term> toRemove = new HashSet<>();
        // Example: with {en:a, de:b, fr:c} stored and {en:a, de:x} registered, all three old keys
        // are removed and only en:a and de:x are added back, so fr:c leaves the dictionary.
        for (Term term : cluster.terms()) {
            if (clusters.containsKey(term)) {
                toRemove.addAll(clusters.get(term).terms());
            }
        }
        for (Term term : toRemove) {
            clusters.remove(term);
        }
        for (Term term : cluster.terms()) {
            clusters.put(term,cluster);
        }
    }

    /** get cluster for given term            
     * @param term term 
     * @return returns cluster for the term
     */
    public TermCluster getCluster(Term term) {
        return clusters.get(term);
    }

    
    /**
     * Null when the term is unknown or its cluster has no term in that language.
     */
    public String getTranslation(Term term, String language) {
    	String res = null;
    	TermCluster cluster = clusters.get(term);
    	if(cluster!=null) {
    		res = cluster.getTermValue(language);
    	}
    	return res;
    }
    
    public Collection<TermCluster> getClusters() {
    	return new HashSet<>(clusters.values());
    }

	public Map<String,String> getTranslationMap(String langFrom, String langTo) {
		Map<String,String> res = new HashMap<String,String>();
		for(Map.Entry<Term,TermCluster> entry:clusters.entrySet()) {
			// Every term of langFrom is its own key, so each cluster adds one entry per source
			// term.
			if(langFrom.equals(entry.getKey().getLanguage())) {
				String tran = entry.getValue().getTermValue(langTo);
				if(tran!=null) {
					res.put(entry.getKey().getTerm(),tran);
				}
			}
		}
		return res;
	}

	/**
	 * Texts of from-language terms whose cluster has no term in the target language; the set
	 * collapses repeats.
	 */
	public Set<String> getMissingTranslations(final String from, final String to) {
		Collection<Map.Entry<Term,TermCluster>> suspicious = Collections2.filter(clusters.entrySet(), new Predicate<Map.Entry<Term,TermCluster>>() {
			@Override
			public boolean apply(Map.Entry<Term,TermCluster> t) {
				return (from.equals(t.getKey().getLanguage()) && !t.getValue().termExists(to));
			}
		});
		return new HashSet<String>(Collections2.transform(suspicious, new Function<Map.Entry<Term, TermCluster>, String>() {
			@Override
			public String apply(Map.Entry<Term, TermCluster> f) {
				return f.getKey().getTerm();
			}
		}));
	}
	
	public List<String> getTermValues(final String lang) {
		Collection<Term> f = Collections2.filter(clusters.keySet(), new Predicate<Term>() {
			@Override
			public boolean apply(Term t) {
				return lang.equals(t.getLanguage());
			}
		});
		Collection<String> t = Collections2.transform(f,new Function<Term,String>(){
			@Override
			public String apply(Term f) {
				return f.getTerm();
			}
		});
		List<String> res = new ArrayList<>(t);
		Collections.sort(res);
		return res;
	}
	
	/**
	 * Removes the whole cluster, not just t, so every term sharing it goes too; t must be
	 * registered.
	 */
	public void deleteTerm(Term t) {
		TermCluster c = clusters.get(t);
		for(Term term:c.terms()) {
			clusters.remove(term);
		}
	}

}
