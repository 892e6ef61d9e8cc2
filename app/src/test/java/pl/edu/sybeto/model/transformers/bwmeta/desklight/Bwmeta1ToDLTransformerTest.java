/*
 * Reads one BWmeta 1.0 article record into the DeskLight element model through the shared
 * transformer factory. The first test checks the element's name, identifier, hierarchy level,
 * parent reference, position and contributor. The second converts the same element to the Y model
 * and back through the factory's model converters and expects an element equal to the one it
 * started from.
 */
package pl.edu.sybeto.model.transformers.bwmeta.desklight;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;

public class Bwmeta1ToDLTransformerTest {

    /**
     * A single article element. Its hierarchy names the journal class and the article level,
     * points at a parent number element and carries a page range as its position. Its contributor
     * refers to a person only by id.
     */
    private static final String ARTICLE = "<bwmeta version=\"1.0\"><element id=\"bwmeta1.element.a1\">"
            + "<name lang=\"en\">Title</name>"
            + "<id class=\"bwmeta1.id-class.DOI\">10.1/x</id>"
            + "<hierarchy class=\"bwmeta1.hierarchy-class.hierarchy_Journal\" level=\"bwmeta1.level.hierarchy_Journal_Article\">"
            + "<element-ref ref=\"bwmeta1.element.n1\"/><position value=\"15-20\"/></hierarchy>"
            + "<contributor role=\"author\" title=\"Kowalski, Jan\"><person-ref ref=\"bwmeta1.person.jk\"/></contributor>"
            + "</element></bwmeta>";

    @Test
    public void bwmeta1ElementIsReadIntoTheDeskLightModel() throws Exception {
        List<Identified> read = MetadataTransformers.BTF
                .getReader(LegacyBwmetaTransformerConstants.BWMETA_1_0, LegacyBwmetaTransformerConstants.DL).read(ARTICLE);
        // ARTICLE holds one element, so the first object read is cast to Element.
        Element e = (Element) read.get(0);
        assertEquals("Title", e.getName());
        assertEquals("10.1/x", e.getIdentifiers().get(0).getValue());
        assertEquals("bwmeta1.level.hierarchy_Journal_Article", e.getLevelId("bwmeta1.hierarchy-class.hierarchy_Journal"));
        // The element-ref inside the hierarchy is expected as the parent external id of that
        // class's level, and the position value comes back as the literal string.
        assertEquals("bwmeta1.element.n1", e.getElementLevel("bwmeta1.hierarchy-class.hierarchy_Journal").getParentExtId());
        assertEquals("15-20", e.getElementLevel("bwmeta1.hierarchy-class.hierarchy_Journal").getPosition());
        assertEquals("bwmeta1.person.jk", e.getContributors().get(0).getExtId());
    }

    @Test
    public void deskLightElementConvertsToYAndBack() throws Exception {
        Element e = (Element) MetadataTransformers.BTF
                .getReader(LegacyBwmetaTransformerConstants.BWMETA_1_0, LegacyBwmetaTransformerConstants.DL).read(ARTICLE).get(0);
        // On the way to Y, the article level must land as the current entry of the journal
        // structure.
        YExportable y = MetadataTransformers.BTF.getModelConverter(LegacyBwmetaTransformerConstants.DL, BwmetaTransformerConstants.Y).convert(e);
        assertEquals("bwmeta1.level.hierarchy_Journal_Article",
                ((YElement) y).getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent().getLevel());
        // assertEquals uses Element.equals, so the round trip through Y must keep every field that
        // equals compares.
        assertEquals(e, MetadataTransformers.BTF.getModelConverter(BwmetaTransformerConstants.Y, LegacyBwmetaTransformerConstants.DL).convert(y));
    }
}
