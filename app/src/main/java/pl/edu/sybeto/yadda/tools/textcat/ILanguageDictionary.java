package pl.edu.sybeto.yadda.tools.textcat;

import java.util.Collection;
import java.util.Locale;

/**
 * Languages known to the system, by their ISO 639-1 codes.
 */
public interface ILanguageDictionary {

    /**
     * @return codes of all known languages
     */
    Collection<String> getLangsAvailable();

    /**
     * @return the name of the language in the given locale
     */
    String getLongDescription(String lang, Locale locale);

    /**
     * @return the two-letter code of a language given by a two- or three-letter code
     */
    String getShortDescription(String lang);
}
