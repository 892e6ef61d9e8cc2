/*
 * Checks the XML text written for rich text that mixes a plain leaf with a MathML node, with and
 * without namespace declarations.
 */
package pl.edu.sybeto.model.bwmeta.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YRichText;

public class YRTHelperTest {

    /**
     * The leaf holds < and & so that escaping shows, and the node carries a namespace so that its
     * declaration shows.
     */
    private static final YRichText FORMULA = new YRichText(Arrays.<YRichText.Part>asList(
            new YRichText.Leaf("a < b & "),
            new YRichText.Node("http://www.w3.org/1998/Math/MathML", "mi", Collections.<YRichText.Attr>emptyList(),
                    Arrays.<YRichText.Part>asList(new YRichText.Leaf("x")))));

    @Test
    public void writesEscapedTextAndDeclaresNodeNamespaces() {
        // Text is escaped, and the node gets an unprefixed xmlns attribute for its namespace.
        assertEquals("a &lt; b &amp; <mi xmlns=\"http://www.w3.org/1998/Math/MathML\">x</mi>", YRTHelper.toXmlFragment(FORMULA));
    }

    @Test
    public void leavesNamespacesOutOnRequest() {
        assertEquals("a &lt; b &amp; <mi>x</mi>", YRTHelper.toXmlFragmentWithoutNamespaces(FORMULA));
    }
}
