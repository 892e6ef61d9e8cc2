package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServer;

/** A BWMETA pack loaded with RunProcess through the server's "pack-import" process is read from its catalog. */
public class PackImportProcessTest {

    @SuppressWarnings("unchecked")
    @Test
    public void packOfTwoElementsIsReadFromTheCatalog() throws Exception {
        File dir = File.createTempFile("repo", "");
        dir.delete();
        dir.mkdirs();
        File pack = new File(dir, "pack.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        for (String id : new String[] { "a", "b" }) {
            zip.putNextEntry(new ZipEntry("fragments/" + id + ".xml"));
            zip.write(MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_1_0)
                    .write((YExportable) new YElement("bwmeta1.element." + id).addName(new YName("Element " + id))).getBytes("UTF-8"));
        }
        zip.close();
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("repo.port", String.valueOf(port));
        System.setProperty("repo.db", "sqlite");
        System.setProperty("repo.db.url", "jdbc:sqlite:" + new File(dir, "repo.sqlite").getPath());
        System.setProperty("repo.store.dir", new File(dir, "store").getPath());
        System.setProperty("repo.processes", "pl/edu/sybeto/yadda/service3/server/pack-import-process.xml");
        Server server = RunRepositoryServer.start();
        try {
            String descriptor = "http://localhost:" + port + "/demo-repo/descriptor";
            RunProcess.main(new String[] { "-s", descriptor, "-u", "admin", "-pass", "admin", "-p", "pack-import",
                    "-P", "pack=" + pack.getPath() });
            ServiceDiscoverer discoverer = new ServiceDiscoverer();
            discoverer.setDescriptorUrl(descriptor);
            discoverer.afterPropertiesSet();
            ICatalogFacade<String> catalog = (ICatalogFacade<String>) discoverer.getService("catalog");
            for (String id : new String[] { "a", "b" }) {
                List<YExportable> read = MetadataTransformers.BTF.getReader(BwmetaTransformerConstants.BWMETA_1_0,
                        BwmetaTransformerConstants.Y).read(catalog.getObject(new YaddaObjectID("bwmeta1.element." + id))
                        .getPart("BWMETA1").getData());
                assertEquals("Element " + id, ((YElement) read.get(0)).getDefaultName().getText());
            }
        } finally {
            Preferences.userRoot().remove("descriptorLocation");
            server.stop();
            for (String name : new String[] { "repo.port", "repo.db", "repo.db.url", "repo.store.dir", "repo.processes", "repo.url", "repo.name", "repo.search" }) {
                System.clearProperty(name);
            }
        }
    }
}
