package pl.edu.sybeto.ceon.tools.textcat;

import java.io.IOException;
import java.util.List;

import com.google.common.base.Optional;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfile;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import com.optimaize.langdetect.text.TextObjectFactory;

/**
 * Tells the language of a text by its character n-grams (the optimaize language-detector with its
 * built-in profiles). A text whose language cannot be told with confidence gives "**" (unknown).
 */
public class LanguageIdentifierBean {

    public static final String UNKNOWN = "**";

    /**
     * Built once on first use and then shared by all instances.
     */
    private static LanguageDetector detector;

    /**
     * Synchronized so that concurrent first calls build only one detector; a failed profile read
     * leaves it null, so the next call tries again.
     */
    private static synchronized LanguageDetector detector() {
        if (detector == null) {
            try {
                List<LanguageProfile> profiles = new LanguageProfileReader().readAllBuiltIn();
                detector = LanguageDetectorBuilder.create(NgramExtractors.standard()).withProfiles(profiles).build();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the language profiles", e);
            }
        }
        return detector;
    }

    /**
     * @return the ISO 639-1 code of the text's language, or "**" when it cannot be told
     */
    public String classify(String text) {
        if (text == null) {
            return UNKNOWN;
        }
        // A new factory is made on every call; it prepares the text as short, clean input before
        // detection.
        TextObjectFactory texts = CommonTextObjectFactories.forDetectingShortCleanText();
        Optional<LdLocale> language = detector().detect(texts.forText(text));
        // An absent result means no language was told with confidence, and "**" is returned.
        return language.isPresent() ? language.get().getLanguage() : UNKNOWN;
    }
}
