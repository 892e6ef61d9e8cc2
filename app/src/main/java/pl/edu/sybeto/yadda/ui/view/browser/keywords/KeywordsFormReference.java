package pl.edu.sybeto.yadda.ui.view.browser.keywords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.ceon.tools.textcat.LanguageDictionary;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.view.search.LanguageDescriptionSelected;

/**
 * Utility bean used for controlling the keywords and language combo boxes
 * <p>
 * The language combo box has two ranges of possible values. Both feed from the {@link LanguageDictionary} bean which contains all languages known to the
 * system. The first range is a short list of languages presumed to be popular in a given system. This one is configured via a configuration parameter (which
 * defaults to <code>keywords/language</code>). The whole configuration mechanism has to be properly in place to make the parameter work. The second set of
 * values comes directly from the dictionary.
 */
public class KeywordsFormReference implements MessageSourceAware {

    /** Source of all languages known to the system. */
    private LanguageDictionary languageDictionary;

    /**
     * Used to get list of popular languages. The values are in standard shortage (2-letter) format.
     */
    private ConfigurationService configurationService;

    /** Original message source from the web layer. Used for language formatting. */
    private MessageSource messageSource;

    /**
     * Shortage-full name mapping for popular languages. For building language combos.
     */
    public Map<String, String> languageMap;

    /**
     * Shortage-full name mapping for all languages in a currently used locale. For labeling the language combos.
     */
    public Map<String, String> languageDictionaryMap;

    /**
     * Map-like structure for bringing JSF items to the Facelet file.
     */
    public static class SelectItem {
        String value;
        String label;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Initializes simple 2-values {@link SelectItem}
         * 
         * @param value
         * @param label
         */
        public SelectItem(final String value, final String label) {
            super();
            this.value = value;
            this.label = label;
        }
    }

    /** Name of parameter containing info about popular languages. */
    public String keywordLanguageConfigurationParameter = "keywords/language";

    /**
     * @return the languageMap
     */
    public Map<String, String> getLanguageMap() {
        // Both maps are filled by one initLanguages call, so the first call to either getter
        // initialises both. The labels stay in the locale that was active at that first call.
        if (languageMap == null) {
            initLanguages();
        }
        return languageMap;
    }

    /**
     * @return the languageDictionaryMap
     */
    public Map<String, String> getLanguageDictionaryMap() {
        // Shares the lazy load with getLanguageMap; see there.
        if (languageDictionaryMap == null) {
            initLanguages();
        }
        return languageDictionaryMap;
    }

    /**
     * Loads the popular and the full language maps.
     */
    protected void initLanguages() {
        // Both maps are LinkedHashMaps so they keep the sorted order from getLanguages. They are
        // assigned before the lookup, so if the lookup below fails, later getter calls return them
        // empty instead of retrying.
        this.languageMap = new LinkedHashMap<String, String>();
        this.languageDictionaryMap = new LinkedHashMap<String, String>();

        // list of popular languages (ids)
        Set<String> popularLanguages = new HashSet<String>();

        // putting list of popular languages (from properties)
        try {
            // The HashSet drops duplicate ids from the configuration. Ids that the dictionary does
            // not list are ignored, because only dictionary entries are iterated below.
            popularLanguages.addAll(configurationService.getParameters(keywordLanguageConfigurationParameter));
        } catch (ConfigurationServiceException e) {
            // A configuration failure is rethrown unchecked, so the page fails instead of showing
            // an empty popular list.
            throw new SystemException("preferences", "Exception fetching property " + keywordLanguageConfigurationParameter, e);
        }

        for (LanguageDescriptionSelected lds : getLanguages(LocaleContextHolder.getLocale())) {
            String languagesAll = messageSource.getMessage("search.form.fields.language.all", null, LocaleContextHolder.getLocale());
            // An entry with no description is labelled with the localized "all" message.
            String languageDescription = lds.getDescription() != null ? lds.getDescription() : languagesAll;
            // trying to compose languageMap
            if (popularLanguages.contains(lds.getLangId())) {
                // Popular ids must match the dictionary ids exactly. Matching is a plain string
                // comparison with no case folding.
                languageMap.put(lds.getLangId(), languageDescription);
            }
            // putting possibly entire language range
            languageDictionaryMap.put(lds.getLangId(), languageDescription);
        }

    }

    /** Custom source of languages in related order. */
    protected List<LanguageDescriptionSelected> getLanguages(Locale locale) {
        /* Map which will contain information of languages. */
        Map<Locale, List<LanguageDescriptionSelected>> internalLanguages = new LinkedHashMap<Locale, List<LanguageDescriptionSelected>>();
        if (internalLanguages != null) {

            // get view's language
            if (locale == null || internalLanguages.get(locale) == null) {
                // The first entry is the selected "all" item, followed by one entry per dictionary
                // language. Descriptions are in the given locale, which may be null.
                List<LanguageDescriptionSelected> lang = new ArrayList<LanguageDescriptionSelected>();
                // add default "all" item
                lang.add(new LanguageDescriptionSelected().setSelected(true));
                // add other languages
                for (String langId : languageDictionary.getLangsAvailable()) {
                    lang.add(new LanguageDescriptionSelected(langId, languageDictionary.getLongDescription(langId, locale)));
                }
                // sort them
                Collections.sort(lang);
                internalLanguages.put(locale, lang);
            }

            return internalLanguages.get(locale);
        }
        return null;
    }

    @Override
    public void setMessageSource(MessageSource ms) {
        messageSource = ms;
    }

    /** Spring injection setter */
    @Required
    public void setLanguageDictionary(LanguageDictionary languageDictionary) {
        this.languageDictionary = languageDictionary;
    }

    /** Spring injection setter */
    @Required
    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /** Spring injection setter */
    public void setKeywordLanguageConfigurationParameter(String popularLanguageConfigurationParameter) {
        // Takes effect only if called before the first getter call. After that the maps are not
        // rebuilt.
        keywordLanguageConfigurationParameter = popularLanguageConfigurationParameter;
    }

}
