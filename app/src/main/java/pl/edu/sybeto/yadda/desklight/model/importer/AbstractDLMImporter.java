package pl.edu.sybeto.yadda.desklight.model.importer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.general.CategoryCodeMapper;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.desklight.services.Catalog;
import pl.edu.sybeto.yadda.desklight.services.ObjectNotFoundException;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.tools.IImporter;
import pl.edu.sybeto.yadda.tools.ImportStats;

/**
 * Base of the DeskLight importers: keeps the import options and counters and stores the read
 * objects in the catalog and their content files in the archive.
 */
public abstract class AbstractDLMImporter extends AbstractTask implements DLMImporter {

    /** Fragment subdirectories of the hierarchy definitions, imported first. */
    protected String[] hierarchyTypes = { "hierarchy", "level" };
    /** Fragment subdirectories of the other objects, in import order. */
    protected String[] importedNonHierarchyTypes = { "category-class", "category", "person", "institution", "element" };

    /**
     * Progress totals used by subclasses. They stay 0 until the counters are read, and
     * beforeImportStart does not reset them.
     */
    protected int totalHierarchyObjects = 0;
    protected int totalDataObjects = 0;
    protected int totalContentObjects = 0;
    /** Set when the totals above are known. */
    protected boolean countersReady = false;

    /** Set to stop the import. */
    protected volatile boolean halt = false;
    /**
     * Set to true only at the end of a run that finished without a halt, and reset by
     * beforeImportStart.
     */
    protected volatile boolean success = false;

    /**
     * With NEVER, storeIdentified uses storeObjectSilent and never looks up existing objects.
     */
    protected IImporter.OverwriteMode overwriteData = IImporter.OverwriteMode.NEVER;
    /**
     * When true, any failure sets halt and stops the import. When false, the failure is only
     * logged and the import goes on.
     */
    protected boolean failOnError = true;
    private boolean importHierarchies = true;

    /** Stored objects by type (class name of the object, or "contents"). */
    protected Map<String, Integer> typeCounters = new Hashtable<String, Integer>();
    /**
     * Raised once per stored object or content file, in count.
     */
    protected int processedObjects = 0;
    /** Elements by level: met, imported as new, overwritten. */
    private ImportStats importStats = new ImportStats();

    /**
     * Maps category ids to Y category references, for importers that convert their records
     * through the Y model; DeskLight BWMETA fragments carry the category ids themselves.
     */
    protected CategoryCodeMapper categoryCodeMapper;

    /**
     * Both the catalog and the archive must be set before isImportReady passes.
     */
    protected Catalog catalog;
    protected Archive archive;

    /**
     * @throws ImportException when the catalog or the archive is not set
     */
    public void isImportReady() throws ImportException {
        if (catalog == null || archive == null) {
            throw new ImportException("The importer has no catalog or archive set.");
        }
    }

    /** Called before any object is imported. */
    protected void beforeImportStart() {
        // Resets the per-run state, so running the same importer again starts from zero.
        // importStats gets a new instance, so a reference taken earlier from getImportStats keeps
        // the old figures.
        halt = false;
        success = false;
        processedObjects = 0;
        typeCounters.clear();
        importStats = new ImportStats();
    }

    /** Called when the import is over, successful or not. */
    protected void afterImportEnd() {
        // Needs a catalog. It is called only after the run's summary is logged.
        catalog.purgeCache();
    }

    /**
     * Gives each local content file of the element (one the archive does not hold) its address in
     * the archive, where {@link #storeContentFile(File)} puts the file of the same name.
     */
    protected void convertElementContentFiles(Element element) throws RepositoryException {
        for (Content content : element.getContents()) {
            for (ContentFile cf : content.getLocations()) {
                // Remote files, and files whose address the archive already supports, keep their
                // address.
                if (!cf.isRemote() && !archive.supports(cf)) {
                    cf.setAddress(archive.buildContentFileAddress(element, content, cf));
                }
            }
        }
    }

    /**
     * Stores the object in the catalog. With ONLY_LOW_LEVELS, elements of the top levels (publishers,
     * journals, series) are not overwritten.
     */
    protected void storeIdentified(Identified idf, IImporter.OverwriteMode mode) throws RepositoryException {
        // NEVER never overwrites. Under ONLY_LOW_LEVELS, an object that is not an Element is never
        // high level, so it is always overwritten.
        boolean overwrite = mode == IImporter.OverwriteMode.ALWAYS
                || (mode == IImporter.OverwriteMode.ONLY_LOW_LEVELS && !isHighLevel(idf));
        // Objects other than elements have no levels, so they leave importStats unchanged.
        List<ElementLevel> levels = idf instanceof Element ? ((Element) idf).getLevels() : new ArrayList<ElementLevel>();
        for (ElementLevel l : levels) {
            // Counted as met before the store. If the store fails, the element counts as met but
            // neither imported nor updated.
            importStats.addObject(l.getLevelExtId());
        }
        // Stays false on the non-overwrite path, so every element stored there counts as imported.
        boolean existed = false;
        if (overwrite) {
            try {
                // Loaded only to learn whether the object already exists. Its result is discarded.
                catalog.loadObject(idf.getExtId());
                existed = true;
            } catch (RepositoryException e) {
                // Not-found means the object is new. Any other repository failure stops the store
                // and goes to the caller.
                if (!isNotFound(e)) {
                    throw e;
                }
            }
            catalog.storeOrUpdateObjectSilent(idf.getExtId(), idf);
        } else {
            catalog.storeObjectSilent(idf.getExtId(), idf);
        }
        for (ElementLevel l : levels) {
            if (existed) {
                importStats.addUpdated(l.getLevelExtId());
            } else {
                importStats.addImported(l.getLevelExtId());
            }
        }
        // The key is the runtime simple class name, which is not the fragment directory name used
        // in the counter files.
        count(idf.getClass().getSimpleName());
    }

    /**
     * @return true when the failure says the catalog holds no such object: an
     *         ObjectNotFoundException, or (as the catalog reports it) one wrapped in a
     *         RepositoryException
     */
    static boolean isNotFound(RepositoryException e) {
        // The cause is checked one level deep only.
        return e instanceof ObjectNotFoundException || e.getCause() instanceof ObjectNotFoundException;
    }

    /**
     * Elements on any of these levels count as high levels under ONLY_LOW_LEVELS.
     */
    private static final List<String> HIGH_LEVELS = Arrays.asList(YaddaIdConstants.ID_LEVEL_JOURNAL_PUBLISHER,
            YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL, YaddaIdConstants.ID_LEVEL_BOOK_PUBLISHER,
            YaddaIdConstants.ID_LEVEL_BOOK_SERIES);

    private static boolean isHighLevel(Identified idf) {
        if (idf instanceof Element) {
            // One high level among the element's levels is enough.
            for (ElementLevel l : ((Element) idf).getLevels()) {
                if (HIGH_LEVELS.contains(l.getLevelExtId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Stores a content file in the archive under its file name. */
    protected void storeContentFile(File file) throws RepositoryException {
        try {
            // Returns null when the file name's extension is not recognised.
            String mime = java.net.URLConnection.guessContentTypeFromName(file.getName());
            archive.storeData(file.getName(), mime, new BufferedInputStream(new FileInputStream(file)), true);
        } catch (IOException e) {
            throw new RepositoryException("Cannot read content file " + file, e);
        }
        // Counted only when the archive store did not throw.
        count("contents");
    }

    /**
     * Synchronized because importer threads call it concurrently. The get and put on the counter
     * and the ++ are not atomic by themselves.
     */
    private synchronized void count(String type) {
        Integer c = typeCounters.get(type);
        typeCounters.put(type, c == null ? 1 : c + 1);
        processedObjects++;
        incrementProgress(1);
    }

    /**
     * Returns the instance of the current run. A later run replaces it.
     */
    public ImportStats getImportStats() {
        return importStats;
    }

    public void setOverwriteData(IImporter.OverwriteMode overwriteData) {
        this.overwriteData = overwriteData;
    }

    public boolean isImportHierarchies() {
        return importHierarchies;
    }

    public void setImportHierarchies(boolean importHierarchies) {
        this.importHierarchies = importHierarchies;
    }

    public void setFailOnError(boolean failOnError) {
        this.failOnError = failOnError;
    }

    public void setCategoryCodeMapper(CategoryCodeMapper categoryCodeMapper) {
        this.categoryCodeMapper = categoryCodeMapper;
    }

    public void setCatalog(Catalog catalog) {
        this.catalog = catalog;
    }

    public void setArchive(Archive archive) {
        this.archive = archive;
    }
}
