/*
 * Turns accented Latin-1 and Polish letters into plain ASCII. It strips combining marks after
 * canonical decomposition, then maps the letters that have no decomposition through two parallel
 * tables.
 */
package pl.edu.sybeto.yadda.common.text;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Replaces accented Latin-1 and Polish letters with their plain ASCII forms.
 */
public final class IsoLatin1PolishAccentFilterUtil {

    private static final Pattern MARKS = Pattern.compile("\\p{M}+");

    private static final String SPECIAL = "\u0141\u0142\u00d8\u00f8\u00d0\u00f0\u00c6\u00e6\u00df\u00de\u00fe\u0152\u0153";

    /**
     * Parallel to SPECIAL, with the same order and length: the character at index k becomes
     * PLAIN[k], so ß at index 8 becomes "ss".
     */
    private static final String[] PLAIN = {"L", "l", "O", "o", "D", "d", "AE", "ae", "ss", "TH", "th", "OE", "oe"};

    private IsoLatin1PolishAccentFilterUtil() {
    }

    /**
     * For example "Zażółć Łódź" gives "Zazolc Lodz".
     */
    public static String removeAccents(String text) {
        // NFD splits ó into o plus a combining accent, which MARKS removes, but Ł does not
        // decompose and is left for the table.
        String s = MARKS.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            int k = SPECIAL.indexOf(c);
            if (k < 0) {
                sb.append(c);
            } else {
                sb.append(PLAIN[k]);
            }
        }
        return sb.toString();
    }
}
