package pl.edu.sybeto.yadda.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.CloseShieldInputStream;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YInstitution;
import pl.edu.sybeto.model.bwmeta.y.YPerson;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.general.MetadataTransformers;
import pl.edu.sybeto.model.transformers.MetadataFormat;
import pl.edu.sybeto.model.transformers.MetadataWriter;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaVersionFinder;
import pl.edu.sybeto.yadda.client.io.AncestorsSerializer;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;

/**
 * Builds importers of BWMETA packs (ZIP, TAR, TGZ or a directory) into a repository. Metadata
 * entries ("fragments/", "imports_new/", "metadata/bwmeta-*&#47;") are read in their BWMETA
 * version; once the whole pack is read, each object is saved in the catalog, through the editor,
 * with its BWMETA 1.0 text as the "BWMETA1" part and its BWMETA 2.1 text as the "BWMETA2" part, an
 * element also with its ancestors (the "ELEMENT_ANCESTORS_V3" part: itself, its parent, ... in each
 * of its hierarchies, read from the pack or, for an object not in it, from the catalog's ancestors
 * part). An entry "archive/PATH" is stored in the archive (when one is set) at "yar://PATH", the
 * address a record's location names.
 */
public class BasicPackImporterFactory {

    private static final Logger log = LoggerFactory.getLogger(BasicPackImporterFactory.class);

    /**
     * Names of the two metadata parts every saved catalog object gets.
     */
    public static final String BWMETA1_PART = "BWMETA1";
    public static final String BWMETA2_PART = "BWMETA2";

    private Archive archive;
    private IArchiveFacade2 archiveFacade2;
    private ICatalogFacade<String> catalogFacade;
    private IEditorFacade<String> editorFacade;

    public void setArchive(Archive archive) {
        this.archive = archive;
    }

    public void setArchiveFacade2(IArchiveFacade2 archiveFacade2) {
        this.archiveFacade2 = archiveFacade2;
    }

    @SuppressWarnings("unchecked")
    public void setCatalogFacade(ICatalogFacade catalogFacade) {
        this.catalogFacade = catalogFacade;
    }

    @SuppressWarnings("unchecked")
    public void setEditorFacade(IEditorFacade editorFacade) {
        this.editorFacade = editorFacade;
    }

    /**
     * @param source the pack file or directory
     * @param importHierarchies false to leave out the objects that describe hierarchies and classifications
     * @param overwrite whether an object already in the catalog is written again
     * @param failOnError true to stop at the first entry that cannot be imported
     * @param tags tags of the saved catalog objects
     * @param format ZIP, TAR, TGZ or DIR (a leading dot is ignored); a directory is read as DIR
     */
    public IImporter build(final String source, final boolean importHierarchies, final IImporter.OverwriteMode overwrite,
            final boolean failOnError, final String[] tags, String format) {
        // A directory is always read as DIR, whatever format says; otherwise format must not be
        // null. For example ".tgz" becomes "TGZ".
        final String fmt = new File(source).isDirectory() ? "DIR" : format.replaceFirst("^\\.", "").toUpperCase();
        // Nothing is read until process, and each call starts a new PackImport, so runs share no
        // state.
        return new IImporter() {
            public void process() throws Exception {
                new PackImport(importHierarchies, overwrite, failOnError, tags).run(source, fmt);
            }
        };
    }

    /**
     * State of one import run. Objects from all entries are gathered first and saved afterwards,
     * so ancestors resolve against the whole pack whatever the entry order.
     */
    private class PackImport {
        private final boolean importHierarchies;
        private final IImporter.OverwriteMode overwrite;
        private final boolean failOnError;
        private final String[] tags;
        private final MetadataWriter<YExportable> bwmeta1Writer = MetadataTransformers.BTF.getWriter(
                BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_1_0);
        private final MetadataWriter<YExportable> bwmeta2Writer = MetadataTransformers.BTF.getWriter(
                BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_2_1);
        private final AncestorsSerializer ancestorsSerializer = new AncestorsSerializer();
        /** The objects read, by id, saved when the whole pack is read */
        private final Map<String, YExportable> objects = new LinkedHashMap<String, YExportable>();

        PackImport(boolean importHierarchies, IImporter.OverwriteMode overwrite, boolean failOnError, String[] tags) {
            this.importHierarchies = importHierarchies;
            this.overwrite = overwrite;
            this.failOnError = failOnError;
            this.tags = tags;
        }

        void run(String source, String format) throws Exception {
            if ("DIR".equals(format)) {
                readDirectory(new File(source), "");
            } else if ("ZIP".equals(format)) {
                // Each entry's data is read from this same stream while it sits on that entry.
                // getNextEntry skips whatever the entry handler left unread.
                ZipInputStream in = new ZipInputStream(new FileInputStream(source));
                try {
                    for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                        if (!e.isDirectory()) {
                            entry(e.getName(), in);
                        }
                    }
                } finally {
                    in.close();
                }
            } else if ("TAR".equals(format) || "TGZ".equals(format)) {
                InputStream raw = new FileInputStream(source);
                // TGZ is the same tar stream read through gzip decompression.
                TarInputStream in = new TarInputStream("TGZ".equals(format) ? new GZIPInputStream(raw) : raw);
                try {
                    for (TarEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                        if (!e.isDirectory()) {
                            entry(e.getName(), in);
                        }
                    }
                } finally {
                    in.close();
                }
            } else {
                throw new IllegalArgumentException("Unknown pack format " + format);
            }
            // Saved in first-read order; a later object with the same id replaces the earlier one
            // but keeps its place.
            for (YExportable object : objects.values()) {
                try {
                    save(object);
                } catch (Exception e) {
                    // With failOnError the first failing save ends the run and later objects are
                    // not saved; otherwise the error is logged and the rest continue.
                    if (failOnError) {
                        throw e;
                    }
                    log.error("Cannot import " + object.getId(), e);
                }
            }
        }

        private void readDirectory(File dir, String prefix) throws Exception {
            // listFiles gives no fixed order, so which of two same-id objects wins may differ
            // between runs. Paths use '/' as inside archives.
            for (File f : dir.listFiles()) {
                if (f.isDirectory()) {
                    readDirectory(f, prefix + f.getName() + "/");
                } else {
                    InputStream in = new FileInputStream(f);
                    try {
                        entry(prefix + f.getName(), in);
                    } finally {
                        in.close();
                    }
                }
            }
        }

        private void entry(String name, InputStream in) throws Exception {
            // For example ".\archive\a.pdf" becomes "archive/a.pdf", so Windows-made packs match
            // the same prefixes.
            String path = name.replace('\\', '/').replaceFirst("^\\./", "");
            try {
                if (path.startsWith("archive/")) {
                    content(path, in);
                } else if (path.startsWith("fragments/") || path.startsWith("imports_new/")
                        || path.startsWith("metadata/bwmeta-")) {
                    // The whole entry is read into memory as UTF-8 before parsing.
                    metadata(path, IOUtils.toString(in, "UTF-8"));
                } else {
                    log.info("Skipping pack entry " + path);
                }
            } catch (Exception e) {
                // An error in one entry is caught here so reading goes on with the next entry;
                // only failOnError stops the run.
                if (failOnError) {
                    throw e;
                }
                log.error("Cannot import pack entry " + path, e);
            }
        }

        /**
         * A content file that cannot be stored is reported and skipped: the metadata still goes in. The
         * storage closes the stream it reads, which must not end the pack's stream.
         */
        private void content(String path, InputStream in) {
            // Without an archive, content entries are dropped without a message.
            if (archive == null) {
                return;
            }
            try {
                // For example "archive/a/b.pdf" is stored at SCHEME + "://a/b.pdf". The content
                // type guessed from the name is null for an unknown extension.
                archive.storeData(ArchiveObjectPath.SCHEME + "://" + path.substring("archive/".length()),
                        URLConnection.guessContentTypeFromName(path), new CloseShieldInputStream(in), false);
            } catch (Exception e) {
                log.warn("Cannot store content " + path + ": " + e);
            }
        }

        private void metadata(String path, String data) throws Exception {
            // A text whose version is not recognized is read as BWMETA 1.0.
            MetadataFormat format = new BwmetaVersionFinder().findVersion(data);
            List<YExportable> read = MetadataTransformers.BTF.getReader(
                    format == null ? BwmetaTransformerConstants.BWMETA_1_0 : format, BwmetaTransformerConstants.Y).read(data);
            for (YExportable object : read) {
                if (!importHierarchies && isHierarchyElement(object)) {
                    continue;
                }
                YaddaObjectID id = new YaddaObjectID(object.getId());
                // Only NEVER acts here. Without a catalog facade every object is kept. An object
                // kept out is absent from objects, so elements below it take their ancestors from
                // its catalog part.
                if (overwrite == IImporter.OverwriteMode.NEVER && catalogFacade != null
                        && catalogFacade.getObjectMetadata(id) != null) {
                    continue;
                }
                // A later object with the same id replaces the earlier one.
                objects.put(object.getId(), object);
            }
        }

        private void save(YExportable object) throws Exception {
            CatalogObject<String> co = new CatalogObject<String>(new YaddaObjectID(object.getId()));
            co.setTags(tags);
            co.addPart(new CatalogObjectPart<String>(BWMETA1_PART, bwmeta1Writer.write(object)));
            co.addPart(new CatalogObjectPart<String>(BWMETA2_PART, bwmeta2Writer.write(object)));
            // Only elements get the ancestors part; persons, institutions and other objects carry
            // just the two metadata parts.
            if (object instanceof YElement) {
                Ancestors ancestors = new Ancestors();
                for (YStructure structure : ((YElement) object).getStructures()) {
                    // One list per hierarchy the element is placed in; an element with no
                    // structures gets an empty ancestors part.
                    ancestors.setAncestorsOfHierarchy(structure.getHierarchy(), ancestors(object.getId(), structure.getHierarchy()));
                }
                co.addPart(new CatalogObjectPart<String>(CatalogParamConstants.TYPE_ELEMENT_ANCESTORS3,
                        ancestorsSerializer.toString(object.getId(), ancestors)));
            }
            // editorFacade must be set before an import runs; catalogFacade may be left unset.
            editorFacade.save(co);
        }

        /** The element and its ancestors in the hierarchy, the element first; empty when it is not there. */
        private List<Ancestor> ancestors(String id, String hierarchy) throws Exception {
            List<Ancestor> result = new ArrayList<Ancestor>();
            YExportable object = objects.get(id);
            YStructure structure = object instanceof YElement ? ((YElement) object).getStructure(hierarchy) : null;
            if (structure != null) {
                // The level is null when the structure names no current level.
                result.add(new Ancestor(structure.getCurrent() == null ? null : structure.getCurrent().getLevel(), id,
                        ((YElement) object).getOneName()));
                if (structure.getParent() != null) {
                    result.addAll(ancestors(structure.getParent().getIdentity(), hierarchy));
                }
            } else if (object == null && catalogFacade != null) {
                CatalogObjectPart<String> part = catalogFacade.getPart(new YaddaObjectID(id),
                        CatalogParamConstants.TYPE_ELEMENT_ANCESTORS3, null);
                Ancestors stored = part == null ? null : ancestorsSerializer.toObject(id, part.getData());
                if (stored != null && stored.getAncestorsOfHierarchy(hierarchy) != null) {
                    result.addAll(stored.getAncestorsOfHierarchy(hierarchy));
                }
            }
            return result;
        }

        /** Objects that describe no element, person or institution: hierarchies, classifications, ... */
        private boolean isHierarchyElement(YExportable object) {
            // Any type other than these three counts, so other object types are skipped when
            // importHierarchies is false.
            return !(object instanceof YElement || object instanceof YPerson || object instanceof YInstitution);
        }
    }
}
