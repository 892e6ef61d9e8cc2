/*
 * Offers keyword completions for a typed prefix. It looks up the keyword dictionary for the set
 * language through the component context and lists the keywords that match the prefix followed by
 * a wildcard. The context and language must be set before completions are asked for. A missing
 * dictionary gives an empty list, and a service error is logged and also gives no completions, so
 * the caller never sees an exception.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.keyword;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.desklight.services.keyword.KeywordsUtils;
import pl.edu.sybeto.yadda.desklight.ui.autocompletition.AutocompletionProvider;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;

/**
 * Completes a keyword with the words of the dictionary of the set language that start with it,
 * ignoring case.
 */
public class KeywordsAutocompletionProvider implements AutocompletionProvider {

    private static final Logger log = LoggerFactory.getLogger(KeywordsAutocompletionProvider.class);

    private ComponentContext componentContext;
    private String language;

    public void setComponentContext(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<String> getCompletions(String prefix) {
        List<String> res = new ArrayList<String>();
        try {
            // When no dictionary is found for the language, nothing is listed and the result is
            // empty.
            IKeywordDictionaryMeta dict = KeywordsUtils.getDictionary(componentContext, language);
            if (dict != null) {
                // wildcard characters typed by the user are taken literally by dropping them
                String pattern = prefix.replaceAll("[*?]", "") + "*";
                // For example, the prefix "ab?" becomes the pattern "ab*".
                for (Keyword k : componentContext.getServiceContext().getKeywordFacade()
                        .listKeywords(dict.getId(), new WildcardKeywordFilter(pattern, false)).getPage()) {
                    // Only the keywords of the page that listKeywords returns are offered.
                    res.add(k.getValue());
                }
            }
        } catch (ServiceException e) {
            // The error is logged with the prefix, and the empty list is returned instead of
            // rethrowing.
            log.warn("Cannot list the completions of " + prefix, e);
        }
        return res;
    }
}
