/*
 * Checks two lookups in the Y model. A structure's parent is the lowest of its ancestors whatever
 * order they were added in, and a language found by its three-letter bibliographic code is the
 * same constant as the one found by its two-letter code.
 */
package pl.edu.sybeto.model.bwmeta.y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class YStructureTest {

    @Test
    public void parentIsTheLowestAncestorWhateverTheOrder() {
        YStructure s = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", "j"))
                .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Number", "n"))
                .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Volume", "v"));

        // Volume is added last, yet Number's identity is expected, so the parent cannot depend on
        // insertion order.
        assertEquals("n", s.getParent().getIdentity());
    }

    @Test
    public void languageIsFoundByItsBibliographicCode() {
        assertSame(YLanguage.byCode("de"), YLanguage.byCode("ger"));
        assertEquals("deu", YLanguage.byCode("ger").getTerminologyCode());
    }
}
