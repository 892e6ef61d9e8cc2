/*
 * Drives the catalog info service against a fake catalog facade that serves objects from a map,
 * and checks which element fields the service fills. Each test first stores an element through
 * store as BWMETA XML, with optional serialized ancestors and tags. It then builds a fresh service
 * and asks it for that element with a set of requested fields and an optional hierarchy id.
 */
package pl.edu.sybeto.yadda.client.hierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;

public class CatalogInfoServiceTest {

    private static final String JOURNAL = "bwmeta1.hierarchy-class.hierarchy_Journal";

    /**
     * Keyed by element id. JUnit makes a new instance for each test, so objects stored in one test
     * are not seen by another.
     */
    private final Map<String, CatalogObject<String>> catalog = new HashMap<String, CatalogObject<String>>();

    @SuppressWarnings("unchecked")
    private CatalogInfoService service() {
        // The dynamic proxy answers only getObject, looking up the id of its YaddaObjectID
        // argument in the map; an unknown id yields null.
        ICatalogFacade<String> facade = (ICatalogFacade<String>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ICatalogFacade.class }, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("getObject")) {
                            return catalog.get(((YaddaObjectID) args[0]).getId());
                        }
                        // Any other facade method fails with its own name, so a service change
                        // that starts calling another method shows up here at once.
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        CatalogInfoService service = new CatalogInfoService();
        service.setCatalogFacade(facade);
        return service;
    }

    private void store(YElement element, Ancestors ancestors, String... tags) throws Exception {
        // The element travels in parts keyed by type name: the BWMETA 2.1 XML as "BWMETA1" and,
        // when given, the ancestors serialized for this element id as "ELEMENT_ANCESTORS_V3".
        CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID(element.getId()));
        String xml = MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_2_1)
                .write((YExportable) element);
        object.addPart(new CatalogObjectPart<String>("BWMETA1", xml));
        if (ancestors != null) {
            object.addPart(new CatalogObjectPart<String>("ELEMENT_ANCESTORS_V3",
                    new AncestorsSerializer().toString(element.getId(), ancestors)));
        }
        // Tags pass through as given; the first test expects the state to be read from the tag
        // starting with "STATE:".
        object.setTags(tags);
        catalog.put(element.getId(), object);
    }

    @Test
    public void elementInfoIsBuiltFromMetadataTagsAndAncestors() throws Exception {
        YElement article = new YElement("art1");
        article.addName(new YName("On graphs"));
        article.addId(new YId("bwmeta1.id-class.ISSN", "1234-5678"));
        article.addContributor(new YContributor("author", false).addName(new YName("Nowak, Anna")));
        // Position "7" comes from the current level of the structure, and the only ancestor in the
        // metadata is the parent number.
        article.addStructure(new YStructure(JOURNAL).setCurrent(
                new YCurrent("bwmeta1.level.hierarchy_Journal_Article", "7")).addAncestor(
                new YAncestor("bwmeta1.level.hierarchy_Journal_Number", "num1", new YName("No. 2"))));

        Ancestor self = new Ancestor("bwmeta1.level.hierarchy_Journal_Article", "art1", new YName("On graphs"));
        Ancestor number = new Ancestor("bwmeta1.level.hierarchy_Journal_Number", "num1", new YName("No. 2"));
        Ancestor journal = new Ancestor("bwmeta1.level.hierarchy_Journal_Journal", "j1", new YName("Journal of Graphs"));
        Ancestors ancestors = new Ancestors();
        // The stored list starts with the element itself, then its parent number, then the
        // journal.
        ancestors.setAncestorsOfHierarchy(JOURNAL, Arrays.asList(self, number, journal));
        store(article, ancestors, "collection:c1", "STATE:new");

        ElementInfo info = service().extractElementInfo("art1", ElementInfoFieldData.ALL_FIELDS, null);

        assertEquals("On graphs", info.getName());
        assertEquals(JOURNAL, info.getHierarchyId());
        assertEquals("bwmeta1.level.hierarchy_Journal_Article", info.getLevelId());
        assertEquals("7", info.getPosition());
        assertEquals("1234-5678", info.getIssn());
        // The tag "STATE:new" becomes "new"; the collection tag plays no part in these assertions.
        assertEquals("new", info.getState());
        assertEquals(1, info.getContributors().size());
        assertEquals("Nowak, Anna", info.getContributors().get(0).getText());
        // the element itself is not on its ancestor path; the parent comes first
        List<InfoEntry> path = info.getAncestorPath();
        assertEquals(2, path.size());
        assertEquals("num1", path.get(0).getExtId());
        assertEquals("Journal of Graphs", path.get(1).getName());
    }

    @Test
    public void onlyTheRequestedFieldsAreFilled() throws Exception {
        YElement article = new YElement("art2");
        article.addName(new YName("Short"));
        article.addId(new YId("bwmeta1.id-class.ISSN", "1234-5678"));
        article.addStructure(new YStructure(JOURNAL).setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article", "3")));
        // No ancestors part is stored for this element.
        store(article, null);

        // With no fields requested the name is still filled, while position and ISSN stay null and
        // the ancestor path is an empty list rather than null.
        ElementInfo info = service().extractElementInfo("art2", ElementInfoFieldData.NO_FIELDS, JOURNAL);
        assertEquals("Short", info.getName());
        assertNull(info.getPosition());
        assertNull(info.getIssn());
        assertTrue(info.getAncestorPath().isEmpty());
    }

    @Test
    public void missingObjectGivesANotPresentInfo() throws Exception {
        // The proxy returns null for this id; the service is expected to return an info that
        // carries the requested id and is marked not present, instead of failing.
        ElementInfo info = service().extractElementInfo("nothing", ElementInfoFieldData.ALL_FIELDS, null);
        assertEquals("nothing", info.getExtId());
        assertTrue(info.isNotPresent());
    }
}
