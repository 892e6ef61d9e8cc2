package pl.edu.sybeto.termtrans.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.termtrans.dictionary.Term;

/**
 * Reader for full dictionary format (based on simple text file in lang+word format).
 *
 */
@SuppressWarnings("CallToThreadDumpStack")
public class DictionaryReader {

    private boolean strict = false;
    
    private static Logger logger = LoggerFactory.getLogger(DictionaryReader.class);
        
    /**
     * Group 1 takes the first run of non-space characters as the language; group 2 takes
     * everything after the separating whitespace, so a term may itself contain spaces. "en blood
     * pressure" gives lang "en" and term "blood pressure".
     */
    private final static Pattern termPattern = Pattern.compile("^(\\S+)\\s+(.*)\\s*$");
    
    public DictionaryReader() {
    }
    
    
    /**
     * Read dictionary from resource (file based on classloader)
     * @param resourcePath
     * @throws IOException
     * @throws Exception 
     */
    public void readDictionaryFromResource(String resourcePath, DictionaryBuilder builder) throws IOException, Exception {        
        readDictionary(getClass().getResourceAsStream(resourcePath), builder);
    }


    /**
     * Read the dictionary from raw input stream
     * @param is
     * @param builder result of parsing is supplied to this object
     * @throws IOException
     * @throws Exception 
     */
    public void readDictionary(InputStream is, DictionaryBuilder builder) throws IOException,Exception {
       
        // Decoding uses the platform default charset, so non-ASCII terms read correctly only when
        // the file matches it.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = null;
        
        Set<Term> cluster = new HashSet<Term>();
        int ln=0;
        while (null != (line = reader.readLine())) {
            ++ln;
            line = line.trim();
            // Only a blank line that follows at least one term closes a cluster; runs of blank
            // lines or leading blanks fall through to parsing, fail the pattern and are logged or
            // thrown as bad lines.
            if (line.isEmpty() && (!cluster.isEmpty())) {
                                                
                // detected end of cluster
                builder.addTermCluster(cluster);
                // The builder keeps the passed collection, so a fresh set is needed rather than
                // clearing the old one.
                cluster = new HashSet<Term>();                
                continue;
            }
            
            
            // With strict off, a bad line is skipped and the rest of its cluster is still
            // collected.
            try {
                cluster.add(parseTermLine(line));
            } catch (Exception ex) {
                if (strict) {
                    throw ex;
                } else {
                    logger.warn("Reading dictionary format problem, at line {} line: >>{}<<", ln, line);
                }
                
            }
        }
        
        // The last cluster has no trailing blank line to close it, so it is flushed here.
        if (!cluster.isEmpty()) {
            builder.addTermCluster(cluster);
        }        
        
        // The reader is only closed on normal completion; a strict-mode exception leaves the
        // stream open.
        IOUtils.closeQuietly(reader);
    }


    /**
     * Parse fragment of dict representing term entry (single line). Single line is expected in format lang word 
     * @throws Exception if line of wrong format. 
     */
    protected Term parseTermLine(String line) throws Exception {
        
        Matcher matcher = termPattern.matcher(line);
        if (!matcher.matches()) {
            throw new Exception(String.format("Bad format - line '%s' is not in format 'lang term'", line));
        } else {

            String lang = matcher.group(1).trim();
            String term = matcher.group(2).trim();

            // Trimmed groups can still be empty after the regex matches, so both are checked again
            // here.
            if (lang.isEmpty() || term.isEmpty()) {
                throw new Exception(String.format("Bad format - line '%s' is not in format 'lang term'", line));
            }

            return new Term(lang, term);
        }
        
        
    }

    /**
     * @param strict  Escalate reading to exceptions instead of log warning 
     */
    public void setStrict(boolean strict) {
        this.strict = strict;
    }


    

}
