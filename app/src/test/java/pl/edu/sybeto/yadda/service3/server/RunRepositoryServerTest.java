package pl.edu.sybeto.yadda.service3.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.ServerSocket;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;

/** The repository server on SQLite, reached as the clients reach it: through its descriptor. */
public class RunRepositoryServerTest {

    private static Server server;
    private static ServiceDiscoverer discoverer;

    @BeforeClass
    public static void start() throws Exception {
        File dir = File.createTempFile("repo", "");
        dir.delete();
        dir.mkdirs();
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("repo.port", String.valueOf(port));
        System.setProperty("repo.name", "test");
        System.setProperty("repo.db", "sqlite");
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.sqlite").getPath());
        System.setProperty("repo.store.dir", new File(dir, "store").getPath());
        server = RunRepositoryServer.start();
        discoverer = new ServiceDiscoverer();
        discoverer.setDescriptorUrl("http://localhost:" + port + "/test-repo/descriptor");
        discoverer.afterPropertiesSet();
    }

    @AfterClass
    public static void stop() throws Exception {
        for (String name : new String[] { "repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir", "repo.url" }) {
            System.clearProperty(name);
        }
        if (server != null) {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void storedElementIsFoundInTheCatalog() throws Exception {
        IEditorFacade<String> editor = (IEditorFacade<String>) discoverer.getService("editor");
        ICatalogFacade<String> catalog = (ICatalogFacade<String>) discoverer.getService("catalog");

        CatalogObject<String> object = new CatalogObject<String>(new YaddaObjectID("bwmeta1.element.e1"));
        object.addPart(new CatalogObjectPart<String>("BWMETA1", "<bwmeta/>"));
        object.setTags(new String[] { "collection:test" });
        CatalogObjectMeta saved = editor.save(object);
        assertEquals("1", saved.getId().getVersion());

        assertEquals("<bwmeta/>", catalog.getObject(new YaddaObjectID("bwmeta1.element.e1")).getPart("BWMETA1").getData());
        assertEquals(1, catalog.findObjects(new MatchCriteria().tags(new String[] { "collection:test" })
                .types(new String[] { "BWMETA1" })).count());

        editor.delete(new YaddaObjectID("bwmeta1.element.e1"));
        assertFalse(catalog.findObjects(new MatchCriteria().tags(new String[] { "collection:test" })).hasNext());
        assertTrue(catalog.findObjects(new MatchCriteria().withDeleted(true)).hasNext());
    }

    @Test
    public void storedArchiveObjectIsReadBackWithItsPartAndVersioned() throws Exception {
        IStorageFacade2 storage = (IStorageFacade2) discoverer.getService("storage3");
        IArchiveFacade2 archive = (IArchiveFacade2) discoverer.getService("archive3");

        ArchiveObjectFacade root = new ArchiveObjectFacade();
        root.setTags(new String[] { "collection:test" });
        root.addPart("DATA", "text/plain", new ByteArrayInputStream("hello".getBytes("UTF-8")));
        YaddaObjectID first = storage.saveObject("yar://r1", root, null, null);
        ArchiveObjectFacade child = new ArchiveObjectFacade();
        child.setId(new YaddaObjectID("c1"));
        child.setParentId(new YaddaObjectID("r1"));
        child.setParentRelationName("content");
        storage.saveObject(null, child, null, null);
        YaddaObjectID second = storage.saveObject("yar://r1", new ArchiveObjectFacade(), null, new String[] { "collection:test" });

        assertEquals("1", first.getVersion());
        assertEquals("2", second.getVersion());
        ArchiveObjectFacade read = archive.getObjectWithAllParts(new YaddaObjectID("r1"), true);
        assertEquals("hello", IOUtils.toString(read.getPart("DATA").getData(), "UTF-8"));
        assertEquals(0, read.getTags().length);
        assertEquals(new YaddaObjectID("c1", "1", "main"), read.getChildren().get("content").get(0));
        assertEquals("c1", archive.queryUniqueObject("yar://r1/content", true).getId().getId());
        try {
            storage.deleteObject(new YaddaObjectID("r1"));
            fail("an object with children is not deleted without CASCADE_DELETE");
        } catch (ServiceException e) {
            // expected
        }
        storage.deleteObject(new YaddaObjectID("c1"));
        assertNull(archive.queryUniqueObject("yar://r1/content", true));
    }
}
