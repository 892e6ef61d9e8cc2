/*
 * Checks that file names taken from content locations are made unique across one element,
 * including files inside a directory.
 */
package pl.edu.sybeto.yadda.client.utils.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YContentDirectory;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YElement;

public class ContentResolverTest {

    @Test
    public void repeatedFileNamesGetNumberedWithinTheElement() {
        YContentFile a = new YContentFile("f1", "full-text", "application/pdf", Arrays.asList("yadda://a/x/paper.pdf"));
        YContentFile b = new YContentFile("f2", "full-text", "application/pdf", Arrays.asList("yadda://a/y/paper.pdf"));
        // This file has no locations, so there is no file name to take.
        YContentFile c = new YContentFile("f3", "plain", "text/plain", Arrays.<String>asList());
        YElement element = new YElement("e1");
        element.addContent(a);
        element.addContent(new YContentDirectory("d1", "dir").addEntry(b));
        element.addContent(c);

        ContentResolvingContext context = new ContentResolver().resolveContentNames(element);

        assertEquals("paper.pdf", context.getUniqueNameForContentFile(a));
        // The second "paper.pdf", reached through the directory, gets "-2" before the extension.
        assertEquals("paper-2.pdf", context.getUniqueNameForContentFile(b));
        // With no location, the file id is used as its name.
        assertEquals("f3", context.getUniqueNameForContentFile(c));
        // A file never added to the element has no entry.
        assertNull(context.getUniqueNameForContentFile(new YContentFile("f4", "plain", "text/plain", Arrays.<String>asList())));
    }
}
