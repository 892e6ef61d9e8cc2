/*
 * Writes a two-element BWMETA 1.0 pack with one PDF, starts the repository server with the
 * pack-import process, and loads the pack through RunProcess. The catalog and archive services are
 * then reached through a ServiceDiscoverer pointed at the server's descriptor. Element a is the
 * journal, and b is an article whose ancestor is a and which owns the content file. Every check
 * reads the stored data back through the same transformers that wrote it.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;

/**
 * A BWMETA pack loaded with RunProcess through the server's "pack-import" process is read from its catalog
 * (BWMETA 1 and 2, the article's ancestors) and its archive (the article's content file).
 */
public class PackImportProcessTest {

    @SuppressWarnings("unchecked")
    @Test
    public void packOfTwoElementsIsReadFromTheCatalog() throws Exception {
        // The two level ids: a is placed at the journal level, and b at the article level under a.
        String journal = "bwmeta1.level.hierarchy_Journal_Journal", article = "bwmeta1.level.hierarchy_Journal_Article";
        File pack = File.createTempFile("pack", ".zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        zip.putNextEntry(new ZipEntry("archive/bwmeta1.element.b/full-text/b.pdf"));
        zip.write("%PDF b".getBytes("UTF-8"));
        // The fragment of b is written before that of a, so the import cannot depend on parents
        // coming first in the pack.
        for (String id : new String[] { "b", "a" }) {
            YStructure structure = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                    .setCurrent(new YCurrent(id.equals("a") ? journal : article));
            YElement element = new YElement("bwmeta1.element." + id).addName(new YName("Element " + id)).addStructure(
                    id.equals("a") ? structure : structure.addAncestor(new YAncestor(journal, "bwmeta1.element.a")));
            if (id.equals("b")) {
                // The content location must match the archive entry above, because the archive is
                // later queried by this exact location.
                element.addContent(new YContentFile("b", "full-text", "application/pdf",
                        Arrays.asList("yar://bwmeta1.element.b/full-text/b.pdf")));
            }
            zip.putNextEntry(new ZipEntry("fragments/" + id + ".xml"));
            // Each element is serialised from the Y model to BWMETA 1.0 through the BTF
            // transformer registry.
            zip.write(MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_1_0)
                    .write((YExportable) element).getBytes("UTF-8"));
        }
        zip.close();
        // The repository port is published in the repo.port system property, which the descriptor
        // URL below reads.
        Server server = RunRepositoryServerTest.startServer("demo", "pl/edu/sybeto/yadda/service3/server/pack-import-process.xml");
        try {
            String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/demo-repo/descriptor";
            // Logs in as admin and runs the pack-import process, with the pack path passed as the
            // "pack" process parameter.
            RunProcess.main(new String[] { "-s", descriptor, "-u", "admin", "-pass", "admin", "-p", "pack-import",
                    "-P", "pack=" + pack.getPath() });
            ServiceDiscoverer discoverer = new ServiceDiscoverer();
            discoverer.setDescriptorUrl(descriptor);
            // afterPropertiesSet must follow setDescriptorUrl before any service is requested.
            discoverer.afterPropertiesSet();
            ICatalogFacade<String> catalog = (ICatalogFacade<String>) discoverer.getService("catalog");
            for (String id : new String[] { "a", "b" }) {
                // Each element must be readable both from its BWMETA1 part and from its BWMETA2
                // part, and both must give the name written into the pack.
                List<YExportable> read = MetadataTransformers.BTF.getReader(BwmetaTransformerConstants.BWMETA_1_0,
                        BwmetaTransformerConstants.Y).read(catalog.getObject(new YaddaObjectID("bwmeta1.element." + id))
                        .getPart("BWMETA1").getData());
                assertEquals("Element " + id, ((YElement) read.get(0)).getDefaultName().getText());
                read = MetadataTransformers.BTF.getReader(BwmetaTransformerConstants.BWMETA_2_1, BwmetaTransformerConstants.Y)
                        .read(catalog.getPart(new YaddaObjectID("bwmeta1.element." + id), "BWMETA2", null).getData());
                assertEquals("Element " + id, ((YElement) read.get(0)).getDefaultName().getText());
            }
            // The ancestors part of b lists b itself first and then its journal a, each shown as
            // level, id and name joined by colons.
            assertEquals("[" + article + ":bwmeta1.element.b:Element b, " + journal + ":bwmeta1.element.a:Element a]",
                    new AncestorsSerializer().toObject(null, catalog.getPart(new YaddaObjectID("bwmeta1.element.b"),
                            "ELEMENT_ANCESTORS_V3", null).getData()).getAncestorsOfHierarchy(
                            "bwmeta1.hierarchy-class.hierarchy_Journal").toString());
            IArchiveFacade2 archive = (IArchiveFacade2) discoverer.getService("archive3");
            // The object is found by its yar location, only its DATA part is fetched, and the
            // bytes must equal those placed in the pack.
            assertEquals("%PDF b", IOUtils.toString(archive.getObject(archive.queryUniqueObject(
                    "yar://bwmeta1.element.b/full-text/b.pdf", true).getId(), new String[] { "DATA" }, false)
                    .getPart("DATA").getData(), "UTF-8"));
        } finally {
            // Removes the descriptorLocation user preference so the setting does not outlast this
            // test.
            Preferences.userRoot().remove("descriptorLocation");
            RunRepositoryServerTest.stopServer(server);
        }
    }
}
