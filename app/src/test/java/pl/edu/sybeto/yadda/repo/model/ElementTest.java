/*
 * Tests that an Element's attribute set and its serialized string stay in step in both directions.
 * Malformed serialized text must raise an error when the set is read. Unresolved category ids are
 * trimmed and kept only once.
 */
package pl.edu.sybeto.yadda.repo.model;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class ElementTest {

    @Test
    public void attributesSurviveTheirSerializedForm() {
        Set<Attribute> attrs = new LinkedHashSet<Attribute>();
        // The value contains '=' and '&', the characters that separate names, values and pairs in
        // the serialized form ("conference.title=T&..."), so the round trip proves that they are
        // escaped.
        attrs.add(new Attribute("baztech.author.email", "a=b&c@example.org"));
        attrs.add(new Attribute("conference.title", "Zażółć 2007"));
        Element written = new Element();
        written.setAttributeSet(attrs);

        Element read = new Element();
        // The second Element is filled only from the string, so any difference in the set means
        // the serialized form lost information.
        read.setSerializedAttributes(written.getSerializedAttributes());
        assertEquals(attrs, read.getAttributeSet());
        assertEquals("a=b&c@example.org", read.getAttribute("baztech.author.email").getValue());
    }

    @Test
    public void attributeAddedToTheSetIsSerialized() {
        Element e = new Element();
        e.setSerializedAttributes("conference.title=T");
        // The attribute is added to the set returned by the getter, and the serialized form must
        // still include it, so the getter hands out the live set and not a copy.
        e.getAttributeSet().add(new Attribute("conference.place", "Kraków"));

        Element read = new Element();
        read.setSerializedAttributes(e.getSerializedAttributes());
        assertEquals("Kraków", read.getAttribute("conference.place").getValue());
    }

    @Test(expected = AttributeRuntimeException.class)
    public void malformedSerializedAttributesAreRefused() {
        Element e = new Element();
        e.setSerializedAttributes("conference.title=T&no-value-separator");
        // No exception is expected from setSerializedAttributes at the line before. The failure
        // must come from getAttributeSet, so the string is parsed only when the set is first
        // requested.
        e.getAttributeSet();
    }

    @Test
    public void unresolvedIdsAreKeptOnce() {
        Element e = new Element();
        e.addUnresolvedCategory("cat-1");
        e.addUnresolvedCategory(" cat-2 ");
        e.addUnresolvedCategory("cat-1");
        // " cat-2 " is stored trimmed, and the second "cat-1" is dropped. The ids keep their
        // first-seen order and are joined by single spaces.
        assertEquals("cat-1 cat-2", e.getUnresolvedCategories());
    }
}
