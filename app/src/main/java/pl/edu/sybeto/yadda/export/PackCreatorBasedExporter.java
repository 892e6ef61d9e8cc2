/*
 * Works as a breadth-first walk: the given ids seed a queue and a seen set, and each id's part is
 * fetched in turn. With exportOthers, every newly seen referenced id joins the end of the queue,
 * so referenced objects land in the same pack or a later one. A pack is opened on the first
 * exportable object and closed after packSize objects, and at that point the collected chunk is
 * serialized into it. Any failure cancels only the pack still open and rethrows the exception. The
 * setters must be called before process(); bwMetaReader is used only with exportOthers.
 */
package pl.edu.sybeto.yadda.export;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.MetadataReader;
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaSerializer105;
import pl.edu.sybeto.yadda.export.output.ZipOutput;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.tools.DumpOutput;

/**
 * Writes the catalog objects of a list of ids (their part of partType, BWMETA 1) to ZIP packs
 * pack-0001.zip, pack-0002.zip, ... in outDirectory, at most packSize objects a pack. With
 * exportOthers the objects they refer to (their ancestors in the hierarchies and their
 * contributors' own records) are written too. Chunked packs hold one imports_new/chunk.xml
 * with all their objects; otherwise each object is fragments/&lt;id&gt;.xml. The objects are
 * read from the catalog; the browser facade is kept for the callers that give it.
 */
public class PackCreatorBasedExporter {

    private static final Logger log = LoggerFactory.getLogger(PackCreatorBasedExporter.class);

    private IBrowserFacade browserFacade;
    private ICatalogFacade<String> catalogFacade;
    private String outDirectory;
    /**
     * Duplicate ids in this list are each exported again; the seen set only stops references from
     * re-queuing ids.
     */
    private List<String> list;
    private boolean doChunk = true;
    private BwmetaReader bwMetaReader;
    private boolean exportOthers;
    private String partType = BasicPackConstants.BWMETA1_TYPE;
    /**
     * Counts objects actually written, not ids that were skipped.
     */
    private int packSize = 1000;

    private final MetadataReader<Identified> dlReader = YaddaTransformers.BTF.getReader(YaddaTransformers.BWMETA_1_0,
            YaddaTransformers.DL);
    private final BwmetaSerializer105 serializer = new BwmetaSerializer105();

    public void process() throws Exception {
        LinkedList<String> queue = new LinkedList<String>(list);
        // Seeded with the given ids so that references back to them are not queued a second time.
        Set<String> seen = new HashSet<String>(list);
        List<Identified> chunk = new ArrayList<Identified>();
        DumpOutput output = null;
        int packs = 0, inPack = 0;
        try {
            while (!queue.isEmpty()) {
                // Ids are trimmed, and blank ones are skipped without counting toward the pack.
                String id = queue.poll().trim();
                if (id.length() == 0) {
                    continue;
                }
                CatalogObjectPart<String> part = catalogFacade.getPart(new YaddaObjectID(id), partType, null);
                // A missing part is only logged; it neither counts toward packSize nor opens a
                // pack.
                if (part == null || part.getData() == null) {
                    log.warn("No " + partType + " part of " + id);
                    continue;
                }
                if (exportOthers) {
                    for (String other : references(part.getData())) {
                        // seen.add returns false for ids already known, which keeps cycles, such
                        // as two records naming each other, from looping.
                        if (seen.add(other)) {
                            queue.add(other);
                        }
                    }
                }
                // The pack is opened here rather than up front, so a run with no exportable ids
                // creates no file; ++packs numbers the files pack-0001.zip, pack-0002.zip and so
                // on.
                if (output == null) {
                    output = new ZipOutput(new File(outDirectory, String.format("pack-%04d.zip", ++packs)).getPath());
                }
                if (doChunk) {
                    // Chunk mode keeps the parsed objects in memory until the pack closes. A part
                    // that reads into several objects adds them all but still counts as one toward
                    // packSize.
                    chunk.addAll(dlReader.read(part.getData()));
                } else {
                    // Characters other than letters, digits, dot, underscore and hyphen become
                    // "_"; for example, id "bwmeta1.element:a/b" gives
                    // fragments/bwmeta1.element_a_b.xml.
                    output.storeRecord(BasicPackConstants.FRAGMENTS_DIR + id.replaceAll("[^A-Za-z0-9._-]", "_") + ".xml",
                            part.getData());
                }
                // A full pack is finished at once so that the next object opens a new file. With
                // packSize 1000 and 2500 written objects, this gives three packs of 1000, 1000 and
                // 500.
                if (++inPack >= packSize) {
                    close(output, chunk);
                    output = null;
                    inPack = 0;
                }
            }
            // The last, partly filled pack is closed here. If the final object exactly filled a
            // pack, output is already null and nothing more is written.
            if (output != null) {
                close(output, chunk);
            }
        } catch (Exception e) {
            // Only the pack still open is cancelled; packs closed earlier are left as they are.
            if (output != null) {
                output.cancel();
            }
            throw e;
        }
        // seen.size() counts the given and discovered ids, including those skipped for lacking a
        // part.
        log.info(seen.size() + " ids exported in " + packs + " packs");
    }

    private void close(DumpOutput output, List<Identified> chunk) throws Exception {
        // In non-chunk mode the list stays empty, so no chunk.xml is written. The serializer gets
        // a copy taken before chunk is cleared for the next pack.
        if (!chunk.isEmpty()) {
            output.storeRecord("imports_new/chunk.xml", serializer.toString(null, new ArrayList<Identified>(chunk)));
            chunk.clear();
        }
        output.close();
    }

    /** Ids of the ancestors and contributors named in the record. */
    private List<String> references(String data) throws Exception {
        List<String> ids = new ArrayList<String>();
        // The reader may return one object or a list; both are walked the same way, and objects
        // that are not elements are ignored.
        Object read = bwMetaReader.read(data, null);
        for (Object o : read instanceof List ? (List<?>) read : java.util.Collections.singletonList(read)) {
            if (o instanceof YElement) {
                for (YStructure s : ((YElement) o).getStructures()) {
                    for (YAncestor a : s.getAncestors()) {
                        if (a.getIdentity() != null) {
                            ids.add(a.getIdentity());
                        }
                    }
                }
                for (YContributor c : ((YElement) o).getContributors()) {
                    if (c.getIdentity() != null) {
                        ids.add(c.getIdentity());
                    }
                }
            }
        }
        return ids;
    }

    public void setBrowserFacade(IBrowserFacade browserFacade) {
        this.browserFacade = browserFacade;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setCatalogFacade(ICatalogFacade catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    public void setOutDirectory(String outDirectory) {
        this.outDirectory = outDirectory;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setDoChunk(boolean doChunk) {
        this.doChunk = doChunk;
    }

    public void setBwMetaReader(BwmetaReader bwMetaReader) {
        this.bwMetaReader = bwMetaReader;
    }

    public void setExportOthers(boolean exportOthers) {
        this.exportOthers = exportOthers;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public void setPackSize(int packSize) {
        this.packSize = packSize;
    }
}
