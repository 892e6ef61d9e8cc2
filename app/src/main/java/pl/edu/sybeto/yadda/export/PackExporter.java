/*
 * Pulls texts from the element iterator one at a time. Each text is parsed into objects, the
 * entity processor may change them, and accept decides whether the text's objects go into the
 * pack. Each accepted object's serialized form, its other catalog parts and its content files are
 * written through store, which keeps a running byte count. Subclasses narrow the selection only by
 * overriding accept. The output must be set before process; it is closed on success, or cancelled
 * on any failure before the exception is rethrown. Fragments come from the processed objects, so
 * processor changes reach the pack, while other catalog parts are copied unchanged.
 */
package pl.edu.sybeto.yadda.export;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.desklight.services.impl.services3.OSSArchive;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.tools.DumpOutput;
import pl.edu.sybeto.yadda.tools.IExporter;

/**
 * Writes the objects of the element iterator (BWMETA 1 texts) to a BWMETA pack: each object, after
 * the entity processor (if any) has seen it, as fragments/&lt;id&gt;.xml; its other catalog parts
 * of the required types (all types when none are set) as metadata/&lt;type&gt;/&lt;id&gt;.xml; and,
 * when an archive is set, the content files of elements at their archive addresses. A pack size
 * (MB) stops the export once the pack holds that much; what is left is reported.
 */
public class PackExporter implements IExporter {

    private static final Logger log = LoggerFactory.getLogger(PackExporter.class);

    protected Iterator<String> elementIterator;
    protected ICatalogFacade<String> catalogFacade;
    protected IArchiveFacade2 archiveFacade2;
    protected String[] requiredCatalogObjectTypes;
    protected boolean elementsContentOnly;
    protected EntityProcessor entityProcessor;
    protected DumpOutput output;
    /**
     * Limit in megabytes; 0 or less means no limit.
     */
    protected int packSize;

    private final MetadataReader<Identified> reader = YaddaTransformers.BTF.getReader(YaddaTransformers.BWMETA_1_0,
            YaddaTransformers.DL);
    private final BwmetaSerializer105 serializer = new BwmetaSerializer105();
    /**
     * Bytes handed to the output so far, across fragments, metadata and content files; compared
     * against packSize.
     */
    private long written;

    public void process() throws Exception {
        OSSArchive archive = null;
        if (archiveFacade2 != null) {
            archive = new OSSArchive();
            archive.setArchiveFacade2(archiveFacade2);
        }
        // With no required types, every type the catalog lists is tried for each object, which
        // means one getPart call per type per object.
        String[] types = requiredCatalogObjectTypes != null ? requiredCatalogObjectTypes : catalogFacade.types();
        int exported = 0, left = 0;
        try {
            while (elementIterator.hasNext()) {
                String text = elementIterator.next();
                // The limit is checked before a text is read, so the pack can pass it by one whole
                // text's objects and files. For example, at 10 MB with 9.9 MB written, the next
                // text with a 2 MB file still goes in, and every later text is only counted in
                // left.
                if (packSize > 0 && written >= packSize * 1024L * 1024L) {
                    left++;
                    continue;
                }
                List<Identified> objects = reader.read(text);
                boolean modified = false;
                for (Identified object : objects) {
                    // Every object is processed before accept is asked, so the processor runs even
                    // for texts that are then left out. modified becomes true if any one object
                    // changed.
                    if (entityProcessor != null && entityProcessor.process(object)) {
                        modified = true;
                    }
                }
                if (!accept(objects, modified)) {
                    // Rejected texts are counted in neither exported nor left.
                    continue;
                }
                for (Identified object : objects) {
                    export(object, types, archive);
                    // exported counts objects, while left counts whole texts.
                    exported++;
                }
            }
            output.close();
        } catch (Exception e) {
            output.cancel();
            throw e;
        }
        log.info(exported + " objects exported" + (left > 0 ? ", " + left + " left out: the pack is full" : ""));
    }

    /** Whether the objects of one text go to the pack; modified tells that the processor changed one. */
    protected boolean accept(List<Identified> objects, boolean modified) {
        // The default keeps every text; ModifiedPackExporter and OCRPackExporter override this
        // method.
        return true;
    }

    private void export(Identified object, String[] types, OSSArchive archive) throws Exception {
        String id = object.getExtId();
        // The fragment is serialized from the processed object under its external id, with unsafe
        // characters replaced.
        store(BasicPackConstants.FRAGMENTS_DIR + fileName(id) + ".xml", serializer.toString(id, object).getBytes("UTF-8"));
        for (String type : types) {
            // BWMETA1 is not copied from the catalog, because the fragment written above already
            // stands for it.
            if (BasicPackConstants.BWMETA1_TYPE.equals(type)) {
                continue;
            }
            CatalogObjectPart<String> part = catalogFacade.getPart(new YaddaObjectID(id), type, null);
            // Types for which the object has no part are skipped silently.
            if (part != null && part.getData() != null) {
                store(BasicPackConstants.METADATA_DIR + type + "/" + fileName(id) + ".xml", part.getData().getBytes("UTF-8"));
            }
        }
        if (archive != null && object instanceof Element) {
            for (Content content : ((Element) object).getContents()) {
                for (ContentFile file : content.getLocations()) {
                    // Local files are always loaded; remote ones are loaded only when addressed by
                    // URI.
                    if (file.isRemote() && !"URI".equals(file.getAddressType())) {
                        continue;
                    }
                    InputStream in = archive.loadData(file);
                    try {
                        // The whole file is buffered because storeRecord takes a byte array; the
                        // stream is closed in finally even when the copy or store fails.
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        IOUtils.copy(in, data);
                        store(contentPath(id, file), data.toByteArray());
                    } finally {
                        in.close();
                    }
                }
            }
        }
    }

    private static String contentPath(String id, ContentFile file) {
        String address = file.getAddress();
        if (address != null && address.startsWith(BasicPackConstants.ARCHIVE_PREFIX)) {
            return address;
        }
        return BasicPackConstants.ARCHIVE_PREFIX + fileName(id) + "/" + (file.getName() != null ? file.getName()
                : fileName(address));
    }

    private static String fileName(String id) {
        return id.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private void store(String path, byte[] data) throws IOException {
        output.storeRecord(path, data);
        // Counts the bytes handed to the output before any compression the format applies, so the
        // MB limit measures uncompressed data.
        written += data.length;
    }

    public void setElementIterator(Iterator<String> elementIterator) {
        this.elementIterator = elementIterator;
    }

    public void setCatalogFacade(ICatalogFacade<String> catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setArchiveFacade2(IArchiveFacade2 archiveFacade2) {
        this.archiveFacade2 = archiveFacade2;
    }

    public void setRequiredCatalogObjectTypes(String[] requiredCatalogObjectTypes) {
        this.requiredCatalogObjectTypes = requiredCatalogObjectTypes;
    }

    /** True: only the contents that the elements name are written. */
    public void setElementsContentOnly(boolean elementsContentOnly) {
        this.elementsContentOnly = elementsContentOnly;
    }

    public void setEntityProcessor(EntityProcessor entityProcessor) {
        this.entityProcessor = entityProcessor;
    }

    public void setOutput(DumpOutput output) {
        this.output = output;
    }

    public void setPackSize(int packSize) {
        this.packSize = packSize;
    }
}
