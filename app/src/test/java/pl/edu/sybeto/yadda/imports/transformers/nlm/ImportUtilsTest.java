/*
 * Checks that normalizeIdPart trims the name, lowercases it, folds letters with diacritics to
 * plain ones, and turns each run of punctuation and spaces into one underscore.
 */
package pl.edu.sybeto.yadda.imports.transformers.nlm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImportUtilsTest {

    @Test
    public void nameBecomesIdPart() {
        assertEquals("lodz_studies_vol_2", ImportUtils.normalizeIdPart(" \u0141\u00f3d\u017a Studies, Vol. 2 "));
    }
}
