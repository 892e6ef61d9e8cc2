package pl.edu.sybeto.yadda.service2.keyword.lang;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * A builder for language-dependent comparators that can be used for ordering keywords placed in dictionaries.
 */
public class StaticComparatorBuilder {

    /**
     * Builds a Polish comparator by default.
     */
    public static final String DEFAULT_LANGUAGE = "pl";

    /**
     * Builds a Polish comparator by default.
     */
    public static final String DEFAULT_COUNTRY = "PL";

    /**
     * Language code.
     */
    protected String language = DEFAULT_LANGUAGE;

    /**
     * Country code.
     */
    protected String country = DEFAULT_COUNTRY;

    /**
     * Variant.
     */
    protected String variant = null;

    /**
     * Builds a language-dependent comparator.
     * 
     * @return Comparator&lt;String&gt;
     */
    public Comparator<String> build() {
        // Fields are read when build() runs. Later setter calls do not affect comparators already
        // returned, and each comparator holds its own Collator.
        return (variant != null) ?
                new Comparator<String>() {
                    // The variant is used whenever it is non-null, even if empty. Country must not
                    // be null, because the Locale constructor rejects null.
                    Collator collator = Collator.getInstance(new Locale(language, country, variant));

                    @Override
                    public int compare(String o1, String o2) {
                        return this.collator.compare(o1, o2);
                    }
                }
                :
                new Comparator<String>() {
                    Collator collator = Collator.getInstance(new Locale(language, country));

                    @Override
                    public int compare(String o1, String o2) {
                        return this.collator.compare(o1, o2);
                    }
                };
    }

    /**
     * Set language code.
     *
     * @param language Language code.
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Set country code.
     *
     * @param country Country code.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Set language variant.
     *
     * @param variant Language variant.
     */
    public void setVariant(String variant) {
        this.variant = variant;
    }

}
