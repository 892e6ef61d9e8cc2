/*
 * Exports two catalog elements to a ZIP pack and imports the pack back, with no repository
 * running. The catalog and editor facades are JDK dynamic proxies that answer only the methods the
 * exporter and importer are expected to call, and any other call throws. Elements sit in the
 * catalog map as BWMETA 1.0 text. The exporter iterates the ids and fetches their parts; the
 * importer hands each object to the editor proxy, which parses its BWMETA1 part and records the id
 * with its name. The test passes when the recorded map equals the two elements put in.
 */
package pl.edu.sybeto.yadda.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.export.CatalogExporterFactory;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;

/** A pack exported through an {@link IExporterFactory} imports back through the pack importer. */
public class PackRoundTripTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** id -> BWMETA 1 metadata */
    private final Map<String, String> catalog = new LinkedHashMap<String, String>();

    /**
     * Builds an element with only an id and one name and stores its BWMETA 1.0 text under that id.
     * The LinkedHashMap keeps insertion order, so the export sees a before b.
     */
    private void put(String id, String name) throws Exception {
        YElement element = new YElement(id).addName(new YName(name));
        catalog.put(id, MetadataTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_1_0)
                .write((YExportable) element));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // The unchecked cast holds because the proxy implements exactly the given interface,
        // defined through the test's class loader.
        return (T) Proxy.newProxyInstance(PackRoundTripTest.class.getClassLoader(), new Class<?>[] { type }, handler);
    }

    @SuppressWarnings("unchecked")
    private ICatalogFacade<String> catalogFacade() {
        // Dispatches on the method name alone, so overloads of a name share one answer. Any other
        // method throws UnsupportedOperationException with its name, which makes an unexpected
        // call by the exporter fail the test.
        return proxy(ICatalogFacade.class, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) {
                if (m.getName().equals("iterateObjects")) {
                    // Iterates over a copy of the ids, so the iterator does not depend on later
                    // changes to the map.
                    final Iterator<String> ids = new ArrayList<String>(catalog.keySet()).iterator();
                    return new CountingIterator<CatalogObjectMeta>() {
                        public int count() {
                            return catalog.size();
                        }

                        public boolean hasNext() {
                            return ids.hasNext();
                        }

                        public CatalogObjectMeta next() {
                            // Each meta carries only the object id.
                            return new CatalogObjectMeta(new YaddaObjectID(ids.next()));
                        }

                        public void remove() {
                            throw new UnsupportedOperationException();
                        }
                    };
                }
                if (m.getName().equals("getPart")) {
                    // args[0] is the object id and args[1] the requested part type. The part is
                    // returned under whatever type was asked for, and an unknown id gives null.
                    String data = catalog.get(((YaddaObjectID) args[0]).getId());
                    return data == null ? null : new CatalogObjectPart<String>((String) args[1], data);
                }
                throw new UnsupportedOperationException(m.getName());
            }
        });
    }

    @Test
    public void twoExportedElementsImportBack() throws Exception {
        put("bwmeta1.element.a", "First element");
        put("bwmeta1.element.b", "Second element");
        File pack = new File(tmp.getRoot(), "pack.zip");

        CatalogExporterFactory factory = new CatalogExporterFactory();
        factory.setCatalogFacade(catalogFacade());
        IExporterFactory exporterFactory = factory;
        // The pack is written to the temporary folder in ZIP format, with a date range from the
        // epoch to the current time and a null last argument; process() performs the export.
        exporterFactory.build(pack.getPath(), "ZIP", true, true, new Date(0), new Date(), null).process();

        // A sorted map, so a failing comparison prints the ids in order.
        final Map<String, String> saved = new TreeMap<String, String>();
        IEditorFacade<String> editor = proxy(IEditorFacade.class, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) throws Exception {
                if (m.getName().equals("save")) {
                    // Parses the BWMETA1 part back into a YElement and keeps its default name
                    // under the object id; returning the object is the answer to save.
                    CatalogObject<String> object = (CatalogObject<String>) args[0];
                    List<YExportable> read = MetadataTransformers.BTF.getReader(BwmetaTransformerConstants.BWMETA_1_0,
                            BwmetaTransformerConstants.Y).read(object.getPart("BWMETA1").getData());
                    saved.put(object.getId().getId(), ((YElement) read.get(0)).getDefaultName().getText());
                    return object;
                }
                throw new UnsupportedOperationException(m.getName());
            }
        });
        BasicPackImporterFactory importerFactory = new BasicPackImporterFactory();
        importerFactory.setEditorFacade(editor);
        // Reads the same file back as a zip, with OverwriteMode.ALWAYS and an empty string array.
        importerFactory.build(pack.getPath(), true, IImporter.OverwriteMode.ALWAYS, true, new String[0], "zip").process();

        Map<String, String> expected = new TreeMap<String, String>();
        expected.put("bwmeta1.element.a", "First element");
        expected.put("bwmeta1.element.b", "Second element");
        assertEquals(expected, saved);
    }
}
