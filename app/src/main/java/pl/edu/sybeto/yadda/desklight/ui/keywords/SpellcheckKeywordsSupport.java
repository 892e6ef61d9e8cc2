package pl.edu.sybeto.yadda.desklight.ui.keywords;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.desklight.services.keyword.KeywordsUtils;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;

/**
 * Finds the words of the dictionary of the set language that are similar to a query word: they
 * start with its first letter and differ from it by at most two edits (ignoring case).
 */
public class SpellcheckKeywordsSupport {

    private static final Logger log = LoggerFactory.getLogger(SpellcheckKeywordsSupport.class);
    private static final int MAX_DISTANCE = 2;

    private ComponentContext componentContext;
    private String language;
    private String queryWord;
    private String[] similarWords;

    public void setComponentContext(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** Sets the query word; the similar words are found by {@link #checkSimilarWords()}. */
    public void setQueryWordNoInit(String queryWord) {
        this.queryWord = queryWord;
        // Cleared so that getSimilarWords returns null until the next check.
        similarWords = null;
    }

    public void checkSimilarWords() {
        List<String> res = new ArrayList<String>();
        try {
            IKeywordDictionaryMeta dict = KeywordsUtils.getDictionary(componentContext, language);
            if (dict != null && StringUtils.isNotEmpty(queryWord)) {
                String q = queryWord.toLowerCase();
                for (Keyword k : componentContext.getServiceContext().getKeywordFacade()
                        .listKeywords(dict.getId(), new WildcardKeywordFilter(q.substring(0, 1).replaceAll("[*?]", "") + "*", false)).getPage()) {
                    // Both sides are lowercased, so "kwant" against "Kwanty" is distance 1 and is
                    // kept, in its dictionary case.
                    if (StringUtils.getLevenshteinDistance(q, k.getValue().toLowerCase()) <= MAX_DISTANCE) {
                        res.add(k.getValue());
                    }
                }
            }
        } catch (ServiceException e) {
            // On failure the words already collected are still returned.
            log.warn("Cannot look up the words similar to " + queryWord, e);
        }
        similarWords = res.toArray(new String[res.size()]);
    }

    /** @return the similar words of the last check, or null before it */
    public String[] getSimilarWords() {
        return similarWords;
    }
}
