package pl.edu.sybeto.yadda.service2.keyword.lang;

import java.text.Collator;
import java.util.Locale;

/**
 * Simple collator builder that uses the {@link Collator} class to build collators for dictionary languages.
 */
public class DynamicCollatorBuilder implements IDynamicCollatorBuilder {

    /**
     * Build a collator for the dictionary language.
     * 
     * @param languageCode Dictionary language.
     * @return Collator
     */
    @Override
    public Collator build(String languageCode) {
        // Only the language is set, so no country-specific rules apply. Each call returns a
        // separate Collator.
        return Collator.getInstance(new Locale(languageCode));
    }
	
}
