package pl.edu.sybeto.yadda.imports.transformers.nlm;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Helpers of the metadata imports.
 */
public final class ImportUtils {

    private ImportUtils() {
    }

    /**
     * Makes a name usable as part of an element id: letters lose their diacritics and case, and
     * every run of other characters becomes one "_", e.g. "Łódź Studies, Vol. 2" gives
     * "lodz_studies_vol_2". Null gives "".
     */
    public static String normalizeIdPart(String name) {
        if (name == null) {
            return "";
        }
        String s = Normalizer.normalize(name.trim(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        // NFD gives no separate combining mark for Ł and ł, so they are mapped by hand. The fixed
        // locale keeps lowercasing the same whatever the default locale is.
        s = s.replace('\u0141', 'L').replace('\u0142', 'l').toLowerCase(Locale.ENGLISH);
        // Leading and trailing "_" are stripped, so text made only of other characters gives "".
        return s.replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
    }
}
