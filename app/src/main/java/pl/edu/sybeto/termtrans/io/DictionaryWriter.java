package pl.edu.sybeto.termtrans.io;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.io.IOUtils;

import pl.edu.sybeto.termtrans.dictionary.FullDictionary;
import pl.edu.sybeto.termtrans.dictionary.Term;
import pl.edu.sybeto.termtrans.dictionary.TermCluster;

/**
 * Dictionary writer to writing dictionary file.
 *
 */
public class DictionaryWriter {

    /**
     * Puts "en" terms first and orders other terms by language code. Two terms in the same
     * language compare as 0, so a TreeSet keeps only one of them.
     */
    protected static Comparator<Term> termComparator = new Comparator<Term>() {
        @Override
        public int compare(Term t, Term t1) {
            if ("en".equals(t.getLanguage()))
            {
                if ("en".equals(t1.getLanguage()))
                {
                    return 0; // oba en
                }
                else 
                {
                    return -1; // tylko t en, t1 - nie
                }
            }
            else if ("en".equals(t1.getLanguage()))
            {
                return 1; // tylko t1 en, t - nie
            } 
            else 
            {
                return t.getLanguage().compareTo(t1.getLanguage()); // oba inne niż en                
            }
        };
    };
    
    /**
     * Orders clusters by their English term; clusters with no English term sort first as "".
     * Clusters with equal English text compare as 0 and keep their original relative order.
     */
    protected static Comparator<TermCluster> termClusterComparator = new Comparator<TermCluster>() {
        @Override
        public int compare(TermCluster t, TermCluster t1) {
            String ten = t.getTermValue("en");
            if (ten == null) {
                ten = "";
            }
            
            String t1en = t1.getTermValue("en");
            if (t1en == null) {
                t1en = "";
            }                        
            return ten.compareTo(t1en);            
        };
    };
    
    
    
    /**
     *
     * @param term
     * @return 'lang term' format
     */
    protected String termLine(Term term) {
        // Produces the "lang term" line format that DictionaryReader parses back.
        return String.format("%s %s", term.getLanguage(), term.getTerm());
    }
    
    
    /**
     * Write full dictionary with term clusters clearly separated (empty line between)
     * @param f 
     * @param d 
     * @throws java.io.IOException 
     */
    public void writeDictionary(File f, FullDictionary d) throws IOException {
        // Encoding is the platform default, matching how DictionaryReader decodes.
        Writer w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)));
        writeDictionary(w, d);
    }

    /**
     * Write full dictionary with term clusters clearly separated (empty line between). Dictionary will be written
     * in alphabetic order basing on English words (in clusters) in as the 'first' term.
     * @param w 
     * @param d 
     * @throws java.io.IOException 
     */    
    public void writeDictionary(Writer w, FullDictionary d) throws IOException {
        // Sorting with termClusterComparator sets the output order; clusters that share an
        // English term are all kept.
        List<TermCluster> clusters = new ArrayList<TermCluster>();
        System.out.println("Starting to write dictionary.");
        clusters.addAll(d.getClusters());
        Collections.sort(clusters, termClusterComparator);
        int count = 0;
        int termCount = 0;
        for (TermCluster cluster: clusters) {
            writeCluster(w, cluster);
            // Writes the blank line that DictionaryReader treats as the end of a cluster.
            w.write(IOUtils.LINE_SEPARATOR); // empty line between clusters
            ++count;
            termCount += cluster.size();
        }
        // Closes the caller's writer as well, so it cannot be reused after this call.
        IOUtils.closeQuietly(w);
        System.out.println("Finished to write dictionary, wrote " + count + " clusters (" + termCount +" terms)");
    }
    
    /**
     * Write single Term Cluster to writer
     * @param w
     * @param cluster
     * @throws IOException 
     */
    protected void writeCluster(Writer w, TermCluster cluster) throws IOException {
                        
        SortedSet<Term> lines = new TreeSet<Term>(termComparator);
        
        lines.addAll(cluster.terms());        
        Collection<String> tlines = Collections2.transform(lines, new Function<Term, String>(){
            @Override
            public String apply(Term f) {
                return termLine(f);
            }
        }); 

        // A null separator makes writeLines use the platform line separator.
        IOUtils.writeLines(tlines, null, w);           
    }
    
}
