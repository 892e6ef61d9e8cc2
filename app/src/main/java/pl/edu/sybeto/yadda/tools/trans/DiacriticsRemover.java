package pl.edu.sybeto.yadda.tools.trans;

/**
 * Makes texts sortable alphabetically regardless of diacritics.
 */
public final class DiacriticsRemover {

    private DiacriticsRemover() {
    }

    /**
     * @return the text without diacritics ("Łódź" gives "Lodz"), lower-cased unless case sensitive
     */
    public static String alphaSortable(String text, boolean caseSensitive) {
        String result = pl.edu.sybeto.ceon.tools.trans.DiacriticsRemover.removeDiacritics(text);
        // A null result passes through; lower-casing uses the default locale.
        return result == null || caseSensitive ? result : result.toLowerCase();
    }
}
