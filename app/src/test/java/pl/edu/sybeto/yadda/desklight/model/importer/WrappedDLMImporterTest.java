/*
 * Checks the round trip of a packed import: a zip pack holding one serialized element and an
 * element count is built on disk, imported through a catalog proxy that records every silent
 * store, and then read by the duplicate preprocessor. The map filled by the import's catalog
 * becomes the content of the second catalog proxy, so the preprocessor first finds the element
 * already present and, after the map is cleared, finds nothing. The importer's statistics are read
 * before run, and run is called only after the catalog, archive and source are set.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.ObjectNotFoundException;

public class WrappedDLMImporterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void importsThePackElementsIntoTheCatalog() throws Exception {
        Element e = new Element("bwmeta1.element.e1");
        e.addName(new LocalizedString("en", "Packed"));
        File pack = tmp.newFile("pack.zip");
        // The pack holds a fragment entry with the element's XML and a count entry whose value of
        // 1 is what prepareStatistics is expected to report below.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack));
        zip.putNextEntry(new ZipEntry("fragments/element/e1.xml"));
        zip.write(new BwmetaSerializer105().toString(null, e).getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("count/element"));
        zip.write("1\n".getBytes("UTF-8"));
        zip.close();

        // Collects each silent store keyed by its first argument, so the element can be looked up
        // by its identifier after the import.
        final Map<String, Object> stored = new HashMap<String, Object>();
        // Every catalog call other than storeObjectSilent is ignored and answered with null.
        Catalog catalog = (Catalog) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Catalog.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("storeObjectSilent")) {
                            stored.put((String) args[0], args[1]);
                        }
                        return null;
                    }
                });
        // The archive is never inspected; every call on it returns null.
        Archive archive = (Archive) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Archive.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        return null;
                    }
                });
        WrappedDLMImporter importer = new WrappedDLMImporter();
        importer.setCatalog(catalog);
        importer.setArchive(archive);
        importer.setImportSource(pack.getPath());

        // Statistics are taken from the pack before any import, so they count what the pack
        // declares rather than what has been stored.
        assertEquals(1, importer.prepareStatistics().getBwmetaObjectCount());
        importer.run();

        assertEquals(null, importer.getFailureReason());
        assertEquals("Packed", ((Element) stored.get("bwmeta1.element.e1")).getName());

        // the preprocessor reports the pack's objects that are now in the catalog
        final Map<String, Object> catalogContents = stored;
        WrappedDLMDuplicatePreprocessor pre = new WrappedDLMDuplicatePreprocessor();
        // This catalog treats every call as a lookup by its first argument and signals absence
        // with ObjectNotFoundException, which is how the preprocessor tells new objects from
        // duplicates.
        pre.setCatalog((Catalog) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Catalog.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
                        if (!catalogContents.containsKey(args[0])) {
                            throw new ObjectNotFoundException((String) args[0]);
                        }
                        return catalogContents.get(args[0]);
                    }
                }));
        pre.setArchive(archive);
        pre.setImportSource(pack.getPath());
        pre.run();
        // Duplicates map each identifier found in both the pack and the catalog to the element's
        // name.
        assertEquals("Packed", pre.getDuplicates().get("bwmeta1.element.e1"));
        catalogContents.clear();
        // The same preprocessor is rerun against an empty catalog, so the report is rebuilt on
        // each run rather than accumulated.
        pre.run();
        assertEquals(0, pre.getDuplicates().size());
    }
}
