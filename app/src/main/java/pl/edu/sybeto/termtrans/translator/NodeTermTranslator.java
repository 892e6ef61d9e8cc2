package pl.edu.sybeto.termtrans.translator;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A simplification of Recursive Match Translator which doensn't use TermPrefix class.
 *
 * A set of trigrams (first 3 letters of term) is used as a quick filter before looking up 
 * Map<String, TermNode>. TermNode represent one translation prefix, so for example a term "fred johns smith" leads to graph of: 
 * fred -> [johns], johns -> [smith], smith(-> "some smith translation"). We cannot simply remove middle node, because a longer term may be 
 * "fred johns"
 *
 * The translation starts with passing original content words (comsumed by token by token) to translator, 
 * which looks for all possible matches (ends in terminal node). From those possible matches it chooses longest one
 *
 */
@SuppressWarnings("SwitchStatementWithoutDefaultBranch")
public class NodeTermTranslator implements TermTranslator {

    private static Logger logger = LoggerFactory.getLogger(TermTranslator.class);
    
    /**
     * If set, translation will be inserted in curly brackets after matched text. Later this can be used to create 
     * formal language expressions.
     */
    boolean extend = true;

    
    /**
     * Holds the first up to three characters of the normalised first token of each key. It filters
     * tokens cheaply before the map lookup.
     */
    Set trigrams;
    
    /**
     * Root nodes keyed by the normalised first word of each term; each node's next map is keyed
     * the same way.
     */
    Map<String,TermNode> terms;    
    
    long totalInputTokens = 0;
    int translationsInDictionary = 0;
    long totalTranslations = 0;
    long totalTrigramHit = 0;
    
    @Override
    public String partiallyTranslate(String input) {
        
        logger.debug("Starting to translate partially string, len={}", input.length());
        
        String[] tokens = tokenize(input);
        StringBuilder res = new StringBuilder();
        
        int inputTokensCount = tokens.length;
        int translationCount = 0;
        int trigramTableHitCount = 0;
        
        for (int idx=0; idx < tokens.length; ++idx) {
            String tok = tokens[idx];
                        
            if (isWordToken(tok)) {
                String ntok = normalizeToken(tok);
                // Dictionary trigrams come from normalised tokens, so the lookup must use the
                // normalised form as well.
                if (trigrams.contains(trigram(ntok))) {
                    ++trigramTableHitCount;
                    TermNode node = terms.get(ntok);
                    if (node != null) {                        
                        MatchResult match = bestMatch(tokens, idx, node);
                        if (match != null) {
                            if (extend) {
                                // Copies the original tokens, including any punctuation between
                                // the matched words, before the braced translation.
                                for (int i=idx; i<=match.lastIdx; ++i) res.append(tokens[i]);
                                res.append("{"+match.translation+"}");
                            } else {
                                res.append(match.translation);
                            }
                            // Skips the consumed tokens; the loop increment then moves past the
                            // last matched token.
                            idx = match.lastIdx;
                            ++translationCount;
                            continue;
                        }
                    }
                }
            }
            res.append(tok);
        }
        
        // share statistics
        synchronized (this) {
            totalInputTokens += inputTokensCount;
            totalTranslations += translationCount;
            totalTrigramHit += trigramTableHitCount;
        }
        
        logger.debug("Translation finished.");
        logger.debug("Translation stats: inputTokens={}, translations={}, trigramHit={}", inputTokensCount, translationCount, trigramTableHitCount);
        logger.debug("Aggregated stats: inputTokens={}, translations={}, trigramHit={}", totalInputTokens, totalTranslations, totalTrigramHit);
        
        return res.toString();
    }

    /**
     * 
     * @return Yes => extended translation format
     */
    public boolean isExtend() {
        return extend;
    }

    /**
     * Set extended translation
     * @param extend
     */
    public void setExtend(boolean extend) {
        this.extend = extend;
    }
    
    /**
     * Find best possible match
     * @param tokens
     * @param idx current positions in tokens 
     * @param node term cluster registered for tokens[idx]
     * @return matched term translation
     */
    protected MatchResult bestMatch(String[] tokens, int idx, TermNode node) {
        // Non-word tokens between words are skipped, so "fred, johns" can still follow the fred ->
        // johns edge.
        int cidx = idx + 1;
        MatchResult res = null;
                
        // try to find longer match - walk on nodes
        if (node.getNextNodes() != null && ! node.getNextNodes().isEmpty() && cidx < tokens.length) {
            
            // 1. find next content word
            String ctok = tokens[cidx];
            while (!isWordToken(ctok)) {
                ++cidx;
                if (cidx >= tokens.length) {
                    
                    ctok = null;
                    // Steps back so cidx stays a valid index once the tokens run out.
                    --cidx;
                    break;
                }
                ctok = tokens[cidx];
            }
            if (ctok != null) {
                ctok = normalizeToken(ctok);
                // 3. check is current node has next one able to accept
                TermNode n = node.getNextNodes().get(ctok);
                if (n != null) {
                    
                    // 4. choose best possible match
                    res = bestMatch(tokens, cidx, n);
                    // A longer match is preferred. When it fails, a terminal node here gives the
                    // shorter match; otherwise null lets the caller emit the token unchanged.
                    if (res != null)
                        return res; // return longest match possible 
                }
            }                        
        }
                       
        if (node.isTerminal()) {
            res = new MatchResult();
            res.lastIdx = idx;
            res.translation = node.getTranslation();
            return res;
        } else {
            return null;
        }
    }
    
    protected class MatchResult {
        String translation;
        int lastIdx;
    }
    
    /**
     * Tokenize on word level
     * @param s
     * @return 
     */
    public static String[] tokenize(String s) {
        // Splitting on word boundaries gives alternating word and non-word pieces, and the first
        // piece is empty when the string starts with a word. "a b" gives "", "a", " ", "b".
        String[] res = s.split("\\b");        
        List<String> rlist = new LinkedList<String>();
        String ctok = "";
        
        for (int i=0; i< res.length; ++i) {
            String tok = res[i];
            if (isWordToken(tok)) {
                if (! ctok.isEmpty()) {
                    rlist.add(ctok); // register previous non-word token value as concatenated 
                    ctok = "";
                }
                rlist.add(tok);
            } else {
                ctok+=tok;
            }
        }
        // Returns the raw split without its first element; rlist is built but not returned.
        return res.length > 0 && res[0].isEmpty() ? Arrays.copyOfRange(res, 1, res.length) : res;
    }
    
    /**
     * Remove all tokens which doesn't represent word
     * @param tokenList
     * @return 
     */
    public static String[] wordsOnly(String[] tokenList) {
        
        List<String> list = new LinkedList<String>(Arrays.asList(tokenList));
        ListIterator<String> it = list.listIterator();
        while (it.hasNext()) {
            if (!isWordToken(it.next()))
                it.remove();
        }       
        return list.toArray(new String[list.size()]);
    }
    
    /**
     * Check whether token consists only of letters or digits
     * @param token token
     * @return false for null or empty token
     */
    public static boolean isWordToken(String token) {
        if (token == null || token.isEmpty())
            return false;
        
        for (char c : token.toCharArray()) {
            if (!Character.isLetterOrDigit(c))
                return false;
        }
                
        return true;
    }     
    
        
    protected String normalizeToken(String s) {
        
        s = s.toLowerCase();
        // NFD splits accented letters into a base letter plus combining marks, which the next line
        // strips. For example "ó" becomes "o".
        s = Normalizer.normalize(s, Normalizer.Form.NFD);
        s = s.replaceAll("\\p{InCombiningDiacriticalMarks}+", ""); 
        // "ł" has no decomposition, so it is mapped by hand.
        s = s.replaceAll("\u0142", "l"); // not removed by the diacritical marks replacement
        
        return s;
    }
    
    protected String trigram(String tok) {
        // Tokens shorter than three characters use the whole token as their trigram.
        return tok.toLowerCase().substring(0, Math.min(3, tok.length()));
    }
    
    /**
     * Build dictionary from scratch basing on data in translationMap
     * @param translationMap map of term => translation
     */
    public void buildDictionary(Map<String,String> translationMap) {
    
        int maxDepth = 0;
                
        trigrams = new HashSet<String>();
        terms = new HashMap<String,TermNode>();


        for (Map.Entry<String,String> entry : translationMap.entrySet()) {

            String key = entry.getKey();
            String keyTokens[] = wordsOnly(tokenize(key));            
            if (keyTokens.length==0)
                continue;

            ++translationsInDictionary;
            // Only the first word feeds the trigram filter because matching always starts at a
            // root node.
            String normalizedToken = normalizeToken(keyTokens[0]);

            trigrams.add(trigram(normalizedToken));

            Map<String,TermNode> cnodeMap = terms;

            for (int i=0; i<keyTokens.length; ++i) {

                normalizedToken = normalizeToken(keyTokens[i]);
                TermNode node = cnodeMap.get(normalizedToken);

                if (node == null) {
                    // The node keeps the original token text while the map key is normalised. Keys
                    // that normalise the same share one node.
                    node = new TermNode(keyTokens[i]);
                    cnodeMap.put(normalizedToken, node);

                }                

                // Only the last word carries the translation. When two keys normalise the same,
                // the later entry overwrites the earlier translation.
                if (i == keyTokens.length-1) 
                    node.setTranslation(entry.getValue());

                cnodeMap = node.getNextNodes();
            }

            maxDepth = Math.max(keyTokens.length, maxDepth);
        }

        logger.info("Finished term dictionary building, total {} entries, max depth: {}, trigrams: {}", 
                translationMap.size(), maxDepth, trigrams.size());
    }

    public long getTotalInputTokens() {
        return totalInputTokens;
    }

    public long getTotalTranslations() {
        return totalTranslations;
    }

    public long getTotalTrigramHit() {
        return totalTrigramHit;
    }
    
    
}
