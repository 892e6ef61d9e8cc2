/*
 * Gives DataSourcesFactory a stub catalog facade that knows one object with two BWmeta parts, a
 * published one and a working copy. The tests check which part the DeskLight data source reads in
 * each reader mode. The stub implements only getObject, and every other method throws
 * UnsupportedOperationException, so any use of them fails the test. An unknown id gets null from
 * the stub, and the element looked up for it is expected to be null as well.
 */
package pl.edu.sybeto.yadda.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.model.catalog.converter.impl.BwmetaReaderMode;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;

public class DataSourcesFactoryTest {

    private DataSourcesFactory factory;

    /**
     * Serializes, with BwmetaSerializer105, an element with the fixed id e1 and one English name.
     * The two parts built from it differ only in this name, so the name read back shows which part
     * was used.
     */
    private static String element(String name) {
        Element e = new Element("bwmeta1.element.e1");
        e.addName(new LocalizedString("en", name));
        return new BwmetaSerializer105().toString(null, e);
    }

    @Before
    public void setUp() {
        final CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.e1"));
        // One part is the published record and the other its working copy under a prefixed type.
        // The reader mode is expected to choose between them.
        object.addPart(new CatalogObjectPart<String>("BWMETA1", element("Published")));
        object.addPart(new CatalogObjectPart<String>("WORKING_COPY:BWMETA1", element("Edited")));
        factory = new DataSourcesFactory();
        factory.setCatalogFacade(new ICatalogFacade<String>() {
            public CatalogObject<String> getObject(YaddaObjectID id) {
                // Only e1 is known, and any other id gives null, which missingObjectGivesNull
                // relies on.
                return id.getId().equals("bwmeta1.element.e1") ? object : null;
            }
            public CatalogObjectMeta getObjectMetadata(YaddaObjectID id) {
                // The remaining methods throw, so any use of them by the factory shows up as an
                // error instead of passing silently.
                throw new UnsupportedOperationException();
            }
            public CatalogObjectPart<String> getPart(YaddaObjectID id, String type, String variant) {
                throw new UnsupportedOperationException();
            }
            public List<CatalogObject<String>> listParts(List<YaddaObjectID> ids, String type, String variant) {
                throw new UnsupportedOperationException();
            }
            public String[] types() {
                throw new UnsupportedOperationException();
            }
            public CountingIterator<CatalogObjectMeta> iterateObjects(String[] types, Date from, Date until,
                    String[] tags, boolean withDeleted) {
                throw new UnsupportedOperationException();
            }
            public CountingIterator<CatalogObjectMeta> findObjects(MatchCriteria criteria) {
                throw new UnsupportedOperationException();
            }
            public GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) {
                throw new UnsupportedOperationException();
            }
        });
        // init is called only after the facade has been set.
        factory.init();
    }

    @Test
    public void workingCopyIsReadOnlyWhenPreferred() throws Exception {
        // PREFER_WORKING_COPY reads "Edited" because a working copy exists, while PUBLISHED reads
        // "Published" even though a working copy is present.
        assertEquals("Edited", factory.getDlCatalogDataSource(BwmetaReaderMode.PREFER_WORKING_COPY)
                .getElementById("bwmeta1.element.e1").getName());
        assertEquals("Published", factory.getDlCatalogDataSource(BwmetaReaderMode.PUBLISHED)
                .getElementById("bwmeta1.element.e1").getName());
    }

    @Test
    public void missingObjectGivesNull() throws Exception {
        // The stub returns null for this id, and the data source is expected to give null rather
        // than throw.
        assertNull(factory.getDlCatalogDataSource(BwmetaReaderMode.PUBLISHED).getElementById("bwmeta1.element.none"));
    }
}
