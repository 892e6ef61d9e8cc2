/*
 * Scans a pack archive without importing it and records which of its objects the catalog already
 * holds. doJob checks the pack, then walks its entries through WrappedDLMImporter.readPack. Each
 * fragments/ entry is parsed by a BwmetaReader105, and every Identified it yields is looked up in
 * the catalog; the hits go into a map of ids to display names. failOnError decides whether a bad
 * fragment aborts the scan, and importHierarchies decides whether objects other than elements are
 * checked.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaReader105;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;

/**
 * Runs before the import of a pack archive: reads the pack's metadata fragments and finds the
 * objects already in the catalog, so the user can be warned before they are overwritten.
 */
public class WrappedDLMDuplicatePreprocessor extends AbstractDLMImporter {

    private String importSource;
    private Date startDate;
    /** Ids of the pack's objects already in the catalog, mapped to their names. */
    private Map<String, String> duplicates = new LinkedHashMap<String, String>();

    public WrappedDLMDuplicatePreprocessor() {
        setName("Looking for duplicates");
    }

    public void setImportSource(String importSource) {
        this.importSource = importSource;
    }

    public String getImportSource() {
        return importSource;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public void isImportReady() throws ImportException {
        super.isImportReady();
        WrappedDLMImporter.checkPack(importSource);
    }

    public Map<String, String> getDuplicates() {
        return Collections.unmodifiableMap(duplicates);
    }

    @Override
    protected void doJob() throws Exception {
        startDate = new Date();
        // Fails with an ImportException before reading anything when the catalog, the archive or
        // the pack path is unusable.
        isImportReady();
        // Cleared on each run so that a second scan, of this or another pack, does not keep
        // earlier hits.
        duplicates.clear();
        final BwmetaReader105 reader = new BwmetaReader105();
        WrappedDLMImporter.readPack(importSource, new WrappedDLMImporter.EntryVisitor() {
            public void visit(String name, Date time, InputStream in) throws IOException {
                // After cancellation readPack still walks the remaining entries, but they are
                // skipped here; contents/ and count/ entries are never parsed.
                if (cancelled || !name.startsWith("fragments/")) {
                    return;
                }
                try {
                    // the reader may close the stream, the pack stream must stay open
                    check(reader.read(new ByteArrayInputStream(IOUtils.toByteArray(in)), null));
                } catch (Exception e) {
                    if (failOnError) {
                        // Rethrown as an IOException so that it passes through the visitor's
                        // signature and ends readPack, and with it the job.
                        throw new IOException("Cannot check " + name + ": " + e.getMessage());
                    }
                    log.warn("Cannot check " + name, e);
                }
            }
        });
    }

    private void check(Object object) throws RepositoryException {
        // A fragment may parse to a collection of objects, possibly nested, so collections are
        // flattened recursively.
        if (object instanceof Collection) {
            for (Object o : (Collection<?>) object) {
                check(o);
            }
        } else if (object instanceof Identified) {
            Identified idf = (Identified) object;
            // When hierarchies are not imported, only Element objects are looked up.
            if (!isImportHierarchies() && !(idf instanceof Element)) {
                return;
            }
            try {
                catalog.loadObject(idf.getExtId());
                // A successful load means the id already exists. Elements are listed by name and
                // other objects by their id; a repeated id keeps its first position in the map and
                // takes the latest name.
                duplicates.put(idf.getExtId(), idf instanceof Element ? ((Element) idf).getName() : idf.getExtId());
            } catch (RepositoryException e) {
                // Only a not-found result means "no duplicate"; any other catalog failure ends the
                // scan.
                if (!isNotFound(e)) {
                    throw e;
                }
            }
        }
    }
}
