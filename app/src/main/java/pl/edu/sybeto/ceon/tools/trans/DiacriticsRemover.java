package pl.edu.sybeto.ceon.tools.trans;

import pl.edu.sybeto.yadda.common.text.IsoLatin1PolishAccentFilterUtil;

/**
 * Replaces letters with diacritics by their plain forms.
 */
public final class DiacriticsRemover {

    private DiacriticsRemover() {
    }

    /**
     * For example "Zażółć" gives "Zazolc"; null gives null.
     */
    public static String removeDiacritics(String text) {
        // Null is handled here, so the accent filter is only ever called with text.
        return text == null ? null : IsoLatin1PolishAccentFilterUtil.removeAccents(text);
    }
}
