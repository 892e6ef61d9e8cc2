package pl.edu.sybeto.yadda.desklight;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServer;

/**
 * The core connects to a repository server (SQLite, on a free port of this machine) by its
 * descriptor and a saved element reads back through the core's catalog.
 */
public class DeskLightCore2Test {

    private static Server server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        ServerSocket s = new ServerSocket(0);
        port = s.getLocalPort();
        s.close();
        File dir = new File(System.getProperty("java.io.tmpdir"), "desklight-core-test-" + port);
        dir.mkdirs();
        System.setProperty("repo.port", String.valueOf(port));
        System.setProperty("repo.name", "dltest");
        System.setProperty("repo.db", "sqlite");
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.db").getAbsolutePath());
        System.setProperty("repo.store.dir", new File(dir, "store").getAbsolutePath());
        server = RunRepositoryServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        for (String key : new String[]{"repo.port", "repo.name", "repo.db", "repo.db.url", "repo.store.dir", "repo.url"}) {
            System.clearProperty(key);
        }
    }

    @Test
    public void connectsAndSavedElementReadsBack() throws Exception {
        DeskLightCore2 core = new DeskLightCore2();
        core.setDescriptorUrl("http://localhost:" + port + "/dltest-repo/descriptor");
        core.connectToRepository();
        Element e = new Element("bwmeta1.element.desklight-core-test");
        e.addName(new LocalizedString("en", "A saved title"));
        core.getCatalog().storeObject(e.getExtId(), e);
        Element read = (Element) core.getCatalog().loadObject(e.getExtId());
        assertEquals("A saved title", read.getName());
    }
}
