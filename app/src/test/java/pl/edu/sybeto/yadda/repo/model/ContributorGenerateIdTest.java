/*
 * Checks that Contributor.generateID strips markup, collapses the double space, resolves a known
 * HTML entity, turns an unknown one into "?", and ends the cleaned text with "@" and its MD5 hex
 * digest.
 */
package pl.edu.sybeto.yadda.repo.model;

import static org.junit.Assert.assertEquals;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;

public class ContributorGenerateIdTest {

    @Test
    public void generatedIdResolvesEntitiesAndEndsWithMd5() {
        Contributor c = new Contributor();
        c.setTitle("<b>Jan</b>  &oacute;&nosuch; Kowalski");
        String clean = "Jan \u00f3? Kowalski@@";
        assertEquals(clean + "@" + DigestUtils.md5Hex(clean), c.generateID());
    }
}
