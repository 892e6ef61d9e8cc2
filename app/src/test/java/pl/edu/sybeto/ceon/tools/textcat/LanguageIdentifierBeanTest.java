/*
 * Checks that the classifier returns two-letter codes for Polish, English and German sentences,
 * and ** for text it cannot decide or for null.
 */
package pl.edu.sybeto.ceon.tools.textcat;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanguageIdentifierBeanTest {

    private final LanguageIdentifierBean bean = new LanguageIdentifierBean();

    @Test
    public void tellsLanguagesApart() {
        assertEquals("pl", bean.classify("Przestrzeń wektorowa jest zbiorem, w którym określone są działania i to nie tylko dla liczb."));
        assertEquals("en", bean.classify("A vector space is a set that is closed under addition and the scalar multiplication."));
        assertEquals("de", bean.classify("Ein Vektorraum ist eine Menge, die mit der Addition und der Multiplikation verträglich ist."));
    }

    @Test
    public void undecidedTextIsUnknown() {
        // Digits with a nonsense word give no language, and null input returns ** instead of
        // throwing.
        assertEquals("**", bean.classify("12345 xyzzy"));
        assertEquals("**", bean.classify(null));
    }
}
