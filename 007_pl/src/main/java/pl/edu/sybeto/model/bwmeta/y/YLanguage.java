package pl.edu.sybeto.model.bwmeta.y;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * A language with its ISO 639 codes: the two-letter (639-1) short code, the three-letter
 * bibliographic (639-2/B) and terminology (639-2/T) codes, and English names. There is one
 * instance per language (compare with ==); the list comes from the ISO languages the JDK knows,
 * plus the special codes und, zxx, mul and mis, which have no short code.
 */
public final class YLanguage implements Serializable {
    private static final long serialVersionUID = 1L;

    /** ISO 639-2 codes whose bibliographic form differs from the terminology form. */
    private static final String[][] BIBLIOGRAPHIC = { { "sqi", "alb" }, { "hye", "arm" }, { "eus", "baq" },
            { "bod", "tib" }, { "mya", "bur" }, { "ces", "cze" }, { "zho", "chi" }, { "cym", "wel" },
            { "deu", "ger" }, { "nld", "dut" }, { "ell", "gre" }, { "fas", "per" }, { "fra", "fre" },
            { "kat", "geo" }, { "isl", "ice" }, { "mkd", "mac" }, { "mri", "mao" }, { "msa", "may" },
            { "ron", "rum" }, { "slk", "slo" } };

    private static final Map<String, YLanguage> BY_TERMINOLOGY = new LinkedHashMap<String, YLanguage>();

    public static final YLanguage Undetermined = special("und", "Undetermined");
    public static final YLanguage NoLinguisticContent = special("zxx", "No linguistic content");
    public static final YLanguage Multiple = special("mul", "Multiple languages");
    public static final YLanguage Uncoded = special("mis", "Uncoded languages");

    static {
        Map<String, String> bib = new LinkedHashMap<String, String>();
        for (String[] b : BIBLIOGRAPHIC) {
            bib.put(b[0], b[1]);
        }
        for (String two : Locale.getISOLanguages()) {
            Locale l = new Locale(two);
            String three;
            try {
                three = l.getISO3Language();
            } catch (MissingResourceException e) {
                continue;
            }
            if (three.isEmpty() || BY_TERMINOLOGY.containsKey(three)) {
                continue;
            }
            String name = l.getDisplayLanguage(Locale.ENGLISH);
            String bibliographic = bib.containsKey(three) ? bib.get(three) : three;
            String own = l.getDisplayLanguage(l);
            String[] names = own.isEmpty() || own.equalsIgnoreCase(name) ? new String[] { name } : new String[] { name, own };
            BY_TERMINOLOGY.put(three, new YLanguage(two, bibliographic, three, names));
        }
    }

    public static final YLanguage English = byCode("en");
    public static final YLanguage Polish = byCode("pl");

    private final String shortCode;
    private final String bibliographicCode;
    private final String terminologyCode;
    private final String[] names;

    private YLanguage(String shortCode, String bibliographicCode, String terminologyCode, String[] names) {
        this.shortCode = shortCode;
        this.bibliographicCode = bibliographicCode;
        this.terminologyCode = terminologyCode;
        this.names = names;
    }

    private static YLanguage special(String code, String name) {
        YLanguage l = new YLanguage("", code, code, new String[] { name });
        BY_TERMINOLOGY.put(code, l);
        return l;
    }

    /** All languages: the special ones first, then the ISO languages. */
    public static YLanguage[] values() {
        return BY_TERMINOLOGY.values().toArray(new YLanguage[BY_TERMINOLOGY.size()]);
    }

    /**
     * The language with the given short, bibliographic or terminology code or English name (case
     * ignored), or null when none matches.
     */
    public static YLanguage byCode(String code) {
        if (code == null) {
            return null;
        }
        String c = code.trim().toLowerCase(Locale.ENGLISH);
        YLanguage l = BY_TERMINOLOGY.get(c);
        if (l != null) {
            return l;
        }
        for (YLanguage y : BY_TERMINOLOGY.values()) {
            if (c.equals(y.shortCode) || c.equals(y.bibliographicCode) || c.equalsIgnoreCase(y.names[0])) {
                return y;
            }
        }
        return null;
    }

    /** The ISO 639-1 code; empty for languages that have none. */
    public String getShortCode() {
        return shortCode;
    }

    public String getBibliographicCode() {
        return bibliographicCode;
    }

    public String getTerminologyCode() {
        return terminologyCode;
    }

    /** The English name. */
    public String getName() {
        return names[0];
    }

    /** The English name and, where the JDK knows it, the name in the language itself. */
    public String[] getNames() {
        return names.clone();
    }

    /** The code used in BWMETA documents: the short code, else the bibliographic code. */
    public String getCode() {
        return shortCode.isEmpty() ? bibliographicCode : shortCode;
    }

    private Object readResolve() throws ObjectStreamException {
        YLanguage l = BY_TERMINOLOGY.get(terminologyCode);
        return l == null ? this : l;
    }

    @Override
    public String toString() {
        return getCode();
    }
}
