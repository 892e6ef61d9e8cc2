package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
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
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;

/** A BWMETA pack loaded with RunProcess through the server's "pack-import" process is read from its catalog. */
public class PackImportProcessTest {

    @SuppressWarnings("unchecked")
    @Test
    public void packOfTwoElementsIsReadFromTheCatalog() throws Exception {
        File pack = File.createTempFile("pack", ".zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        for (String id : new String[] { "a", "b" }) {
            zip.putNextEntry(new ZipEntry("fragments/" + id + ".xml"));
            zip.write(MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_1_0)
                    .write((YExportable) new YElement("bwmeta1.element." + id).addName(new YName("Element " + id))).getBytes("UTF-8"));
        }
        zip.close();
        Server server = RunRepositoryServerTest.startServer("demo", "pl/edu/sybeto/yadda/service3/server/pack-import-process.xml");
        try {
            String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/demo-repo/descriptor";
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
            RunRepositoryServerTest.stopServer(server);
        }
    }
}
