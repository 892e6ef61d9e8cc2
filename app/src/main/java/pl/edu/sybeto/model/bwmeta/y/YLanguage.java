/*
 * Lists languages as enum constants, each carrying an ISO 639-1 short code, ISO 639-2 terminology
 * and bibliographic codes, and an English name. byCode maps any of these four strings back to a
 * constant by a linear scan in declaration order. getCode picks the code to write out, and
 * getNames adds the language's own name taken from JDK locale data. The four special constants at
 * the top have an empty short code, which byCode, getNames and getCode check before use.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.util.Locale;

/**
 * A language with its ISO 639 codes: the two-letter (639-1) short code, the three-letter
 * terminology (639-2/T) and bibliographic (639-2/B) codes, and the English name. The special
 * codes und, zxx, mul and mis have no short code.
 */
public enum YLanguage {
    /**
     * Placed first, so the scan over values() in byCode meets these special codes before any real
     * language; their empty short code makes getCode fall back to the three-letter code, for
     * example und.
     */
    Undetermined("", "und", "und", "Undetermined"),
    NoLinguisticContent("", "zxx", "zxx", "No linguistic content"),
    Multiple("", "mul", "mul", "Multiple languages"),
    Uncoded("", "mis", "mis", "Uncoded languages"),
    Afar("aa", "aar", "aar", "Afar"),
    Abkhazian("ab", "abk", "abk", "Abkhazian"),
    Avestan("ae", "ave", "ave", "Avestan"),
    Afrikaans("af", "afr", "afr", "Afrikaans"),
    Akan("ak", "aka", "aka", "Akan"),
    Amharic("am", "amh", "amh", "Amharic"),
    Aragonese("an", "arg", "arg", "Aragonese"),
    Arabic("ar", "ara", "ara", "Arabic"),
    Assamese("as", "asm", "asm", "Assamese"),
    Avaric("av", "ava", "ava", "Avaric"),
    Aymara("ay", "aym", "aym", "Aymara"),
    Azerbaijani("az", "aze", "aze", "Azerbaijani"),
    Bashkir("ba", "bak", "bak", "Bashkir"),
    Belarusian("be", "bel", "bel", "Belarusian"),
    Bulgarian("bg", "bul", "bul", "Bulgarian"),
    Bihari("bh", "bih", "bih", "Bihari"),
    Bislama("bi", "bis", "bis", "Bislama"),
    Bambara("bm", "bam", "bam", "Bambara"),
    Bangla("bn", "ben", "ben", "Bangla"),
    /**
     * Where the two three-letter codes differ, the terminology code comes second and the
     * bibliographic code third, as with bod and tib here; byCode accepts either.
     */
    Tibetan("bo", "bod", "tib", "Tibetan"),
    Breton("br", "bre", "bre", "Breton"),
    Bosnian("bs", "bos", "bos", "Bosnian"),
    Catalan("ca", "cat", "cat", "Catalan"),
    Chechen("ce", "che", "che", "Chechen"),
    Chamorro("ch", "cha", "cha", "Chamorro"),
    Corsican("co", "cos", "cos", "Corsican"),
    Cree("cr", "cre", "cre", "Cree"),
    Czech("cs", "ces", "cze", "Czech"),
    ChurchSlavic("cu", "chu", "chu", "Church Slavic"),
    Chuvash("cv", "chv", "chv", "Chuvash"),
    Welsh("cy", "cym", "wel", "Welsh"),
    Danish("da", "dan", "dan", "Danish"),
    German("de", "deu", "ger", "German"),
    Divehi("dv", "div", "div", "Divehi"),
    Dzongkha("dz", "dzo", "dzo", "Dzongkha"),
    Ewe("ee", "ewe", "ewe", "Ewe"),
    Greek("el", "ell", "gre", "Greek"),
    English("en", "eng", "eng", "English"),
    Esperanto("eo", "epo", "epo", "Esperanto"),
    Spanish("es", "spa", "spa", "Spanish"),
    Estonian("et", "est", "est", "Estonian"),
    Basque("eu", "eus", "baq", "Basque"),
    Persian("fa", "fas", "per", "Persian"),
    Fulah("ff", "ful", "ful", "Fulah"),
    Finnish("fi", "fin", "fin", "Finnish"),
    Fijian("fj", "fij", "fij", "Fijian"),
    Faroese("fo", "fao", "fao", "Faroese"),
    French("fr", "fra", "fre", "French"),
    WesternFrisian("fy", "fry", "fry", "Western Frisian"),
    Irish("ga", "gle", "gle", "Irish"),
    ScottishGaelic("gd", "gla", "gla", "Scottish Gaelic"),
    Galician("gl", "glg", "glg", "Galician"),
    Guarani("gn", "grn", "grn", "Guarani"),
    Gujarati("gu", "guj", "guj", "Gujarati"),
    Manx("gv", "glv", "glv", "Manx"),
    Hausa("ha", "hau", "hau", "Hausa"),
    Hebrew("he", "heb", "heb", "Hebrew"),
    Hindi("hi", "hin", "hin", "Hindi"),
    HiriMotu("ho", "hmo", "hmo", "Hiri Motu"),
    Croatian("hr", "hrv", "hrv", "Croatian"),
    HaitianCreole("ht", "hat", "hat", "Haitian Creole"),
    Hungarian("hu", "hun", "hun", "Hungarian"),
    Armenian("hy", "hye", "arm", "Armenian"),
    Herero("hz", "her", "her", "Herero"),
    Interlingua("ia", "ina", "ina", "Interlingua"),
    Indonesian("id", "ind", "ind", "Indonesian"),
    Interlingue("ie", "ile", "ile", "Interlingue"),
    Igbo("ig", "ibo", "ibo", "Igbo"),
    SichuanYi("ii", "iii", "iii", "Sichuan Yi"),
    Inupiaq("ik", "ipk", "ipk", "Inupiaq"),
    Ido("io", "ido", "ido", "Ido"),
    Icelandic("is", "isl", "ice", "Icelandic"),
    Italian("it", "ita", "ita", "Italian"),
    Inuktitut("iu", "iku", "iku", "Inuktitut"),
    Japanese("ja", "jpn", "jpn", "Japanese"),
    Yiddish("yi", "yid", "yid", "Yiddish"),
    Javanese("jv", "jav", "jav", "Javanese"),
    Georgian("ka", "kat", "geo", "Georgian"),
    Kongo("kg", "kon", "kon", "Kongo"),
    Kikuyu("ki", "kik", "kik", "Kikuyu"),
    Kuanyama("kj", "kua", "kua", "Kuanyama"),
    Kazakh("kk", "kaz", "kaz", "Kazakh"),
    Kalaallisut("kl", "kal", "kal", "Kalaallisut"),
    Khmer("km", "khm", "khm", "Khmer"),
    Kannada("kn", "kan", "kan", "Kannada"),
    Korean("ko", "kor", "kor", "Korean"),
    Kanuri("kr", "kau", "kau", "Kanuri"),
    Kashmiri("ks", "kas", "kas", "Kashmiri"),
    Kurdish("ku", "kur", "kur", "Kurdish"),
    Komi("kv", "kom", "kom", "Komi"),
    Cornish("kw", "cor", "cor", "Cornish"),
    Kyrgyz("ky", "kir", "kir", "Kyrgyz"),
    Latin("la", "lat", "lat", "Latin"),
    Luxembourgish("lb", "ltz", "ltz", "Luxembourgish"),
    Ganda("lg", "lug", "lug", "Ganda"),
    Limburgish("li", "lim", "lim", "Limburgish"),
    Lingala("ln", "lin", "lin", "Lingala"),
    Lao("lo", "lao", "lao", "Lao"),
    Lithuanian("lt", "lit", "lit", "Lithuanian"),
    LubaKatanga("lu", "lub", "lub", "Luba-Katanga"),
    Latvian("lv", "lav", "lav", "Latvian"),
    Malagasy("mg", "mlg", "mlg", "Malagasy"),
    Marshallese("mh", "mah", "mah", "Marshallese"),
    Maori("mi", "mri", "mao", "Maori"),
    Macedonian("mk", "mkd", "mac", "Macedonian"),
    Malayalam("ml", "mal", "mal", "Malayalam"),
    Mongolian("mn", "mon", "mon", "Mongolian"),
    Moldavian("mo", "mol", "mol", "Moldavian"),
    Marathi("mr", "mar", "mar", "Marathi"),
    Malay("ms", "msa", "may", "Malay"),
    Maltese("mt", "mlt", "mlt", "Maltese"),
    Burmese("my", "mya", "bur", "Burmese"),
    Nauru("na", "nau", "nau", "Nauru"),
    NorwegianBokmal("nb", "nob", "nob", "Norwegian Bokmål"),
    NorthNdebele("nd", "nde", "nde", "North Ndebele"),
    Nepali("ne", "nep", "nep", "Nepali"),
    Ndonga("ng", "ndo", "ndo", "Ndonga"),
    Dutch("nl", "nld", "dut", "Dutch"),
    NorwegianNynorsk("nn", "nno", "nno", "Norwegian Nynorsk"),
    Norwegian("no", "nor", "nor", "Norwegian"),
    SouthNdebele("nr", "nbl", "nbl", "South Ndebele"),
    Navajo("nv", "nav", "nav", "Navajo"),
    Nyanja("ny", "nya", "nya", "Nyanja"),
    Occitan("oc", "oci", "oci", "Occitan"),
    Ojibwa("oj", "oji", "oji", "Ojibwa"),
    Oromo("om", "orm", "orm", "Oromo"),
    Odia("or", "ori", "ori", "Odia"),
    Ossetic("os", "oss", "oss", "Ossetic"),
    Punjabi("pa", "pan", "pan", "Punjabi"),
    Pali("pi", "pli", "pli", "Pali"),
    Polish("pl", "pol", "pol", "Polish"),
    Pashto("ps", "pus", "pus", "Pashto"),
    Portuguese("pt", "por", "por", "Portuguese"),
    Quechua("qu", "que", "que", "Quechua"),
    Romansh("rm", "roh", "roh", "Romansh"),
    Rundi("rn", "run", "run", "Rundi"),
    Romanian("ro", "ron", "rum", "Romanian"),
    Russian("ru", "rus", "rus", "Russian"),
    Kinyarwanda("rw", "kin", "kin", "Kinyarwanda"),
    Sanskrit("sa", "san", "san", "Sanskrit"),
    Sardinian("sc", "srd", "srd", "Sardinian"),
    Sindhi("sd", "snd", "snd", "Sindhi"),
    NorthernSami("se", "sme", "sme", "Northern Sami"),
    Sango("sg", "sag", "sag", "Sango"),
    Sinhala("si", "sin", "sin", "Sinhala"),
    Slovak("sk", "slk", "slo", "Slovak"),
    Slovenian("sl", "slv", "slv", "Slovenian"),
    Samoan("sm", "smo", "smo", "Samoan"),
    Shona("sn", "sna", "sna", "Shona"),
    Somali("so", "som", "som", "Somali"),
    Albanian("sq", "sqi", "alb", "Albanian"),
    Serbian("sr", "srp", "srp", "Serbian"),
    Swati("ss", "ssw", "ssw", "Swati"),
    SouthernSotho("st", "sot", "sot", "Southern Sotho"),
    Sundanese("su", "sun", "sun", "Sundanese"),
    Swedish("sv", "swe", "swe", "Swedish"),
    Swahili("sw", "swa", "swa", "Swahili"),
    Tamil("ta", "tam", "tam", "Tamil"),
    Telugu("te", "tel", "tel", "Telugu"),
    Tajik("tg", "tgk", "tgk", "Tajik"),
    Thai("th", "tha", "tha", "Thai"),
    Tigrinya("ti", "tir", "tir", "Tigrinya"),
    Turkmen("tk", "tuk", "tuk", "Turkmen"),
    Tagalog("tl", "tgl", "tgl", "Tagalog"),
    Tswana("tn", "tsn", "tsn", "Tswana"),
    Tongan("to", "ton", "ton", "Tongan"),
    Turkish("tr", "tur", "tur", "Turkish"),
    Tsonga("ts", "tso", "tso", "Tsonga"),
    Tatar("tt", "tat", "tat", "Tatar"),
    Twi("tw", "twi", "twi", "Twi"),
    Tahitian("ty", "tah", "tah", "Tahitian"),
    Uyghur("ug", "uig", "uig", "Uyghur"),
    Ukrainian("uk", "ukr", "ukr", "Ukrainian"),
    Urdu("ur", "urd", "urd", "Urdu"),
    Uzbek("uz", "uzb", "uzb", "Uzbek"),
    Venda("ve", "ven", "ven", "Venda"),
    Vietnamese("vi", "vie", "vie", "Vietnamese"),
    Volapuk("vo", "vol", "vol", "Volapük"),
    Walloon("wa", "wln", "wln", "Walloon"),
    Wolof("wo", "wol", "wol", "Wolof"),
    Xhosa("xh", "xho", "xho", "Xhosa"),
    Yoruba("yo", "yor", "yor", "Yoruba"),
    Zhuang("za", "zha", "zha", "Zhuang"),
    Chinese("zh", "zho", "chi", "Chinese"),
    Zulu("zu", "zul", "zul", "Zulu");

    /**
     * Empty for the four special constants, never null.
     */
    private final String shortCode;
    private final String terminologyCode;
    /**
     * Equal to terminologyCode except for a few constants such as Tibetan, Czech or German;
     * getCode returns it when there is no short code.
     */
    private final String bibliographicCode;
    /**
     * Separate from Enum.name(), which returns the constant identifier such as NorwegianBokmal;
     * this field holds the display form Norwegian Bokmål and is what getName returns.
     */
    private final String name;

    YLanguage(String shortCode, String terminologyCode, String bibliographicCode, String name) {
        this.shortCode = shortCode;
        this.terminologyCode = terminologyCode;
        this.bibliographicCode = bibliographicCode;
        this.name = name;
    }

    /**
     * The language with the given short, bibliographic or terminology code or English name (case
     * ignored), or null when none matches.
     */
    public static YLanguage byCode(String code) {
        // A null input returns null at once instead of failing on trim.
        if (code == null) {
            return null;
        }
        // Trimming lets padded input such as " pl " match; a blank input trims to an empty string,
        // which matches no constant, so null is returned.
        String c = code.trim();
        // Scans all constants in declaration order and returns the first match, so a string shared
        // by two constants resolves to the earlier one.
        for (YLanguage l : values()) {
            // The isEmpty guard keeps the empty short codes of the special constants out of the
            // comparison. Examples: DE, deu, ger and german all give German; Norwegian Bokmål
            // matches by name only when the input has the same accented letter.
            if (c.equalsIgnoreCase(l.terminologyCode) || c.equalsIgnoreCase(l.bibliographicCode)
                    || (!l.shortCode.isEmpty() && c.equalsIgnoreCase(l.shortCode)) || c.equalsIgnoreCase(l.name)) {
                return l;
            }
        }
        // Null also covers strings that are not one of these codes or names, for example a locale
        // tag such as en-US or pl_PL.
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
        // Also serves as the sole entry of getNames when no distinct self-name is found.
        return name;
    }

    /** The English name and, where the JDK knows it, the name in the language itself. */
    public String[] getNames() {
        // Special constants have no short code to build a Locale from, so only the English name
        // comes back, for example {"Undetermined"}.
        if (shortCode.isEmpty()) {
            return new String[] { name };
        }
        // Builds a locale from the two-letter code and asks for its language name displayed in
        // that same locale, which gives the self-name where the JDK has locale data.
        Locale l = new Locale(shortCode);
        String own = l.getDisplayLanguage(l);
        // Drops the self-name when it is empty, repeats the English name ignoring case, or is just
        // the code echoed back, as getDisplayLanguage does when it has no name; so English yields
        // one entry while Polish typically yields Polish and polski.
        return own.isEmpty() || own.equalsIgnoreCase(name) || own.equals(shortCode) ? new String[] { name } : new String[] { name, own };
    }

    /** The code used in BWMETA documents: the short code, else the bibliographic code. */
    public String getCode() {
        // Examples: English gives en and Undetermined gives und; for the special constants the
        // bibliographic and terminology codes are the same, so the choice between them does not
        // matter there.
        return shortCode.isEmpty() ? bibliographicCode : shortCode;
    }
}
