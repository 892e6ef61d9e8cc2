/*
 * Integration tests for the archive layer against a database configured by a Spring XML context.
 * Each test saves archive records through the storage facade and then reads them back through the
 * archive facade, so both facades must share the same store. Spring injects both facades by type,
 * and the setup hook prepares the storage facade inside the test transaction before the base setup
 * runs. The helpers build a root with random identifiers and children linked to a parent by a
 * relation name. These small trees are what the getObject tests and the path and URL query tests
 * check for field equality, child grouping and result order.
 */
package pl.edu.sybeto.yadda.service3.storage.db;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.springframework.test.annotation.AbstractAnnotationAwareTransactionalTests;

import pl.edu.sybeto.yadda.bean.Configurable;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.impl.ArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.impl.StorageFacade2;

/**
 * The test will insert tree structured archive record into database and compare the results of getObject methods.
 * Note that this test uses plain yarches configuration (not fixture) therefore it integrates StorageFacade
 * 
 */
public class PostgresDbArchiveTest extends AbstractAnnotationAwareTransactionalTests {

    
    /**
     * Reads records back; injected through setArchiveFacade by type, so the context must hold
     * exactly one bean of this type.
     */
    protected ArchiveFacade2 archiveFacade;
    
    /**
     * Writes and deletes the sample records and is prepared in the setup hook; injected by type
     * like the archive facade.
     */
    protected StorageFacade2 storageFacade;

    
    // autowire by type
    {
        // Runs in an instance initializer, so the mode is set during construction, before the base
        // class injects the context beans through the public setters below.
        setAutowireMode(1);
    }

    @Override
    protected void onSetUpInTransaction() throws Exception {
        // The cast requires the storage bean to implement Configurable; otherwise setup fails with
        // a ClassCastException before any test runs.
        Configurable cf = ((Configurable)storageFacade);
        // prepare() is called whenever isPrepared() returns anything other than null, and it runs
        // before the base setup so the storage is ready when the test body starts.
        if (cf.isPrepared() != null) {
            cf.prepare();
        }
        super.onSetUpInTransaction();
    }
    
    @Override
	protected String[] getConfigLocations() {
        // Both facades come from this single context file, so switching the database means
        // overriding this method, as the SQLite subclasses do.
        return new String[] {"classpath:pl/edu/sybeto/yadda/service3/archive/db/dao/archive-service-beans-postgresql.xml"};
	}

    public void testGetObject() throws Exception {
        // prepare sample data
        ArchiveObjectFacade root = this.createSampleRoot();
        // Two children share relation A and one uses B, so the stored root has two relation
        // groups; with the base class's default rollback these records are discarded after the
        // test, which lets other tests reuse the same child ids.
        createSampleChild("1", root.getId(), "A");
        createSampleChild("2", root.getId(), "A");
        createSampleChild("3", root.getId(), "B");
        
        // The false flag returns the object without its children map, so the check below can find
        // the retrieved children null.
        ArchiveObjectFacade retrievedRoot = archiveFacade.getObject(new YaddaObjectID(root.getId().getId()), new String[0], false); 
        assertNotNull(retrievedRoot);
        assertEquals(root.getId().getId(), retrievedRoot.getId().getId());
        // The alternative id read back is expected to carry the same id string as the primary id
        // of the saved root.
        assertEquals(root.getId().getId(), retrievedRoot.getAlternativeId().getId());
        assertEquals(root.getStatus(), retrievedRoot.getStatus());
        assertEquals(root.getStructureType(), retrievedRoot.getStructureType());
        assertEquals(root.getType(), retrievedRoot.getType());
        assertNull(retrievedRoot.getChildren());
        // Arrays.equals compares element by element, so order matters: the helper sorts the tags
        // before saving, and the retrieved tags must come back in that same order.
        assertTrue(Arrays.toString(root.getTags()) + " != " + Arrays.toString(retrievedRoot.getTags()), Arrays.equals(root.getTags(), retrievedRoot.getTags()));
    }
    
    public void testGetObjectWithChildren() throws Exception {
        // prepare sample data
        ArchiveObjectFacade root = this.createSampleRoot();
        ArchiveObjectFacade child1 = createSampleChild("1", root.getId(), "A");
        ArchiveObjectFacade child2 = createSampleChild("2", root.getId(), "A");
        ArchiveObjectFacade child3 = createSampleChild("3", root.getId(), "B");
        
        // Passing true asks for the children map, keyed by relation name, to be filled in.
        ArchiveObjectFacade retrievedRoot = archiveFacade.getObject(new YaddaObjectID(root.getId().getId()), new String[0], true); 
        assertNotNull(retrievedRoot);
        assertEquals(root.getId().getId(), retrievedRoot.getId().getId());
        assertEquals(root.getId().getId(), retrievedRoot.getAlternativeId().getId());
        assertEquals(root.getStatus(), retrievedRoot.getStatus());
        assertEquals(root.getStructureType(), retrievedRoot.getStructureType());
        assertEquals(root.getType(), retrievedRoot.getType());
        assertNotNull(retrievedRoot.getChildren());
        assertTrue(Arrays.equals(root.getTags(), retrievedRoot.getTags()));
        
        assertNotNull(retrievedRoot.getChildren().get("A"));
        assertNotNull(retrievedRoot.getChildren().get("B"));

        // Each relation maps to a list of child ids in creation order: A holds child 1 then child
        // 2, and B holds child 3.
        assertEquals(child1.getId(), ((List<?>) retrievedRoot.getChildren().get("A")).get(0));
        assertEquals(child2.getId(), ((List<?>) retrievedRoot.getChildren().get("A")).get(1));
        assertEquals(child3.getId(), ((List<?>) retrievedRoot.getChildren().get("B")).get(0));
        
    }

    public void testGetNonExistentObject1() throws ServiceException {
        try {
            // An id that was never saved must raise NotFoundException; if the call returns
            // normally, the test reaches fail().
            archiveFacade.getObject(new YaddaObjectID("NON EXISTENT"), new String[0], true);
            fail("Expected exception not raised");
        } catch (NotFoundException e) {
            // expected
        }
    }

    public void testGetNonExistentObject2() throws ServiceException {
        ArchiveObjectFacade root = this.createSampleRoot();
        // Same id string as the saved root, but with both extra constructor fields set to WRONG,
        // so the lookup is expected to match on those fields too and find nothing.
        YaddaObjectID newId = new YaddaObjectID(root.getId().getId(), "WRONG", "WRONG");
        try {
            archiveFacade.getObject(newId, new String[0], true);
            fail("Expected exception not raised");
        } catch (NotFoundException e) {
            // expected
        }
    }

    public void testQueryObjectsByPath() throws ServiceException {

        // prepare tree:
        // - root
        //  - A
        //   - A1
        //    - C
        //     - A1:C1
        //     - A1:C2
        //    - D
        //     - A1:D1
        //  - A2
        //   - A2:C1
        //  - B
        ArchiveObjectFacade root = this.createSampleRoot();
        ArchiveObjectFacade child1 = this.createSampleChild("A1", root.getId(), "A");
        ArchiveObjectFacade child2 = this.createSampleChild("A2", root.getId(), "A");
        this.createSampleChild("B", root.getId(), "B");
        
        ArchiveObjectFacade subchild1 = this.createSampleChild("A1:C1", child1.getId(), "C");
        this.createSampleChild("A1:D1", child1.getId(), "D");
        ArchiveObjectFacade subchild3 = this.createSampleChild("A1:C2", child1.getId(), "C");
        ArchiveObjectFacade subchild4 = this.createSampleChild("A2:C1", child2.getId(), "C");
        
        // find C elements within A elements within root
        CountingIterator<ArchiveObject2Meta> children = archiveFacade.queryObjects(new ArchiveObjectPath(new YaddaObjectID(root.getId().getId()), "A", "C"), false);

        List<ArchiveObject2Meta> resultList = new LinkedList<ArchiveObject2Meta>();
        
        // Drains the iterator into a list so positions can be asserted; the printed relation name
        // and parent position are diagnostic output.
        while (children.hasNext()) {
            ArchiveObject2Meta child = children.next();
            resultList.add(child);
            System.out.println(child.getParentRelationName() + ":" + child.getParentPosition());
        }

        // Path root/A/C first takes the A children A1 and A2, then their C children: A1:C1 and
        // A1:C2 from A1, and A2:C1 from A2, giving 3. A1:D1 and B are excluded by relation name.
        assertEquals(3, resultList.size());
        assertEquals(subchild1.getId().getId(), resultList.get(0).getId().getId()); // A1:C1 1
        assertEquals(subchild3.getId().getId(), resultList.get(1).getId().getId()); // A1:C2 2
        assertEquals(subchild4.getId().getId(), resultList.get(2).getId().getId()); // A2:C1 3
    }
    
    public void testQueryObjectsByPathWithDeleted() throws ServiceException {

        // prepare tree:
        // - root
        //  - A
        //   - A1
        //    - C
        //     - A1:C1
        //     - A1:C2
        //    - D
        //     - A1:D1
        //  - A2
        //   - A2:C1
        //  - B
        ArchiveObjectFacade root = this.createSampleRoot();
        ArchiveObjectFacade child1 = this.createSampleChild("A1", root.getId(), "A");
        ArchiveObjectFacade child2 = this.createSampleChild("A2", root.getId(), "A");
        this.createSampleChild("B", root.getId(), "B");
        
        ArchiveObjectFacade subchild1 = this.createSampleChild("A1:C1", child1.getId(), "C");
        this.createSampleChild("A1:D1", child1.getId(), "D");
        this.createSampleChild("A1:C2", child1.getId(), "C");
        ArchiveObjectFacade subchild4 = this.createSampleChild("A2:C1", child2.getId(), "C");

        // Removes A1:C2 by its external id before the query runs, leaving two C objects under the
        // A children.
        this.storageFacade.deleteObject(new YaddaObjectID("A1:C2"));
        
        // find C elements within A elements within root
        CountingIterator<ArchiveObject2Meta> children = archiveFacade.queryObjects(new ArchiveObjectPath(new YaddaObjectID(root.getId().getId()), "A", "C"), true);

        List<ArchiveObject2Meta> resultList = new LinkedList<ArchiveObject2Meta>();
        
        while (children.hasNext()) {
            ArchiveObject2Meta child = children.next();
            resultList.add(child);
            System.out.println(child.getParentRelationName() + ":" + child.getParentPosition());
        }

        // With the flag set to true, the expected result drops the deleted A1:C2, leaving A1:C1
        // and A2:C1 in the same order as before.
        assertEquals(2, resultList.size());
        assertEquals(subchild1.getId().getId(), resultList.get(0).getId().getId()); // A1:C1 1
        assertEquals(subchild4.getId().getId(), resultList.get(1).getId().getId()); // A2:C1 3
    }
    
    public void testQueryObjectsByUrl() throws Exception {
        // prepare tree:
        // - root
        //  - A
        //   - A1
        //    - C
        //     - A1:C1
        //     - A1:C2
        //    - D
        //     - A1:D1
        //  - A2
        //   - A2:C1
        //  - B
        ArchiveObjectFacade root = this.createSampleRoot();
        ArchiveObjectFacade child1 = this.createSampleChild("A1", root.getId(), "A");
        ArchiveObjectFacade child2 = this.createSampleChild("A2", root.getId(), "A");
        this.createSampleChild("B", root.getId(), "B");
        
        ArchiveObjectFacade subchild1 = this.createSampleChild("A1:C1", child1.getId(), "C");
        this.createSampleChild("A1:D1", child1.getId(), "D");
        ArchiveObjectFacade subchild3 = this.createSampleChild("A1:C2", child1.getId(), "C");
        ArchiveObjectFacade subchild4 = this.createSampleChild("A2:C1", child2.getId(), "C");
        
        // find C elements within A elements within root
        CountingIterator<ArchiveObject2Meta> children = archiveFacade.queryObjects("yar://" + root.getId().getId() + "/A/C", false);

        List<ArchiveObject2Meta> resultList = new LinkedList<ArchiveObject2Meta>();
        
        while (children.hasNext()) {
            ArchiveObject2Meta child = children.next();
            resultList.add(child);
            System.out.println(child.getParentRelationName() + ":" + child.getParentPosition());
        }

        assertEquals(3, resultList.size());
        assertEquals(subchild1.getId().getId(), resultList.get(0).getId().getId()); // A1:C1 1
        assertEquals(subchild3.getId().getId(), resultList.get(1).getId().getId()); // A1:C2 2
        assertEquals(subchild4.getId().getId(), resultList.get(2).getId().getId()); // A2:C1 3
    }

    public void testListObjects1() {
        // TODO ListObjects not implemented
        fail();
    }
    
    /**
     * Passes only when the date lies strictly within 2000 ms of now in either direction: a date
     * 1500 ms old passes, while one exactly 2000 ms old fails.
     */
    protected void assertTimestamp(Date date) {
        
        long MAX_DIFFERENCE = 2000; // two seconds
        
        // compute difference
        long difference = Math.abs(date.getTime() - (new java.util.Date().getTime()));
        
        assertTrue("Unexpected timestamp (" + date + ")", difference < MAX_DIFFERENCE);
    }
    
    protected ArchiveObjectFacade createSampleRoot() throws ServiceException {
        
        // A random UUID gives every root a distinct id, so roots from different calls never
        // collide.
        YaddaObjectID id = new YaddaObjectID(UUID.randomUUID().toString(), "DisplayName");
        ArchiveObjectFacade meta = new ArchiveObjectFacade();        
        meta.setId(id);                
        meta.setStructureType(UUID.randomUUID().toString());
        meta.setType(UUID.randomUUID().toString());
        meta.setTags(new String[] {UUID.randomUUID().toString(), "SAMPLE2"});
        // Sorts the array returned by getTags in place, putting the tags into a fixed order before
        // saving so tests can compare them with Arrays.equals.
        Arrays.sort(meta.getTags());
        
        // The id returned by the save replaces the one built above, so callers and later lookups
        // use the id as stored.
        id = this.storageFacade.saveObject(null, meta, null, null);
        meta.setId(id);
        
        return meta;
    }
    
    protected ArchiveObjectFacade createSampleChild(String extId, YaddaObjectID parent, String parentName) throws ServiceException {
        
        // Unlike the root, the child id is the caller's fixed external id, which the query tests
        // later assert against and the deletion test passes to deleteObject.
        YaddaObjectID id = new YaddaObjectID(extId, "DisplayName");
        ArchiveObjectFacade meta = new ArchiveObjectFacade();        
        meta.setId(id);                
        meta.setStructureType(UUID.randomUUID().toString());
        meta.setType(UUID.randomUUID().toString());
        // The parent id and relation name place this child in the parent's children map under that
        // name and make it reachable by a path step with the same name.
        meta.setParentId(parent);
        meta.setParentRelationName(parentName);
        
        meta.setTags(new String[] {UUID.randomUUID().toString(), "SAMPLE2"});
        Arrays.sort(meta.getTags());
        
        id = this.storageFacade.saveObject(null, meta, null, null);
        meta.setId(id);
        
        return meta;
    }

    
    
    // ------------------------ SETTERS --------------------------

    
    public StorageFacade2 getStorageFacade() {
        return storageFacade;
    }

    /**
     * Injection point used when the context autowires by type; the tests read the field directly.
     */
    public void setStorageFacade(StorageFacade2 storageFacade) {
        this.storageFacade = storageFacade;
    }
    
    public ArchiveFacade2 getArchiveFacade() {
        return archiveFacade;
    }

    
    public void setArchiveFacade(ArchiveFacade2 archiveFacade) {
        this.archiveFacade = archiveFacade;
    }
 
    
}
