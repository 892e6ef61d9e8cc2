/*
 * Checks lookups between file extensions and MIME types in both directions.
 */
package pl.edu.sybeto.yadda.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MimeTypeHelperTest {

    @Test
    public void knownExtensionGivesItsType() {
        assertEquals("application/pdf", MimeTypeHelper.getTypeForExtension("pdf"));
        // leading dots are stripped, and every listed extension maps back to the type
        assertEquals("image/jpeg", MimeTypeHelper.getTypeForExtension(".jpeg"));
        assertNull(MimeTypeHelper.getTypeForExtension("nosuchext"));
    }

    @Test
    public void typeGivesItsFirstListedExtension() {
        // Although "jpeg" also maps to image/jpeg, the reverse lookup returns "jpg", the first
        // extension listed for the type.
        assertEquals("jpg", MimeTypeHelper.getExtensionForType("image/jpeg"));
    }

    @Test
    public void uppercaseExtensionGivesItsType() {
        // Extension lookup ignores case.
        assertEquals("application/pdf", MimeTypeHelper.getTypeForExtension("PDF"));
    }
}
