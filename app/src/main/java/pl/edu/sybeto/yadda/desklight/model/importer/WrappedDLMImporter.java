/*
 * Imports a pack archive by unpacking it into a new temporary directory and handing that directory
 * to a DLMMultithreadImporter, configured with this object's catalog, archive and options. The
 * directory is removed afterwards whether or not the import succeeded. The static helpers are
 * shared with WrappedDLMDuplicatePreprocessor: checkPack validates the path and its suffix,
 * readPack streams each file entry of a ZIP or TAR pack to an EntryVisitor, and unpack uses
 * readPack to write the entries to disk. prepareStatistics reads the same pack to summarise it
 * without unpacking. The import source must be set before isImportReady, prepareStatistics or
 * doJob is called.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;

import pl.edu.sybeto.yadda.tools.ImportStats;
import pl.edu.sybeto.yadda.tools.PackDescription;

/**
 * Imports a DeskLight pack archive (ZIP/JAR, TAR or TAR.GZ/TGZ holding the fragments, contents
 * and count directories): unpacks it into a temporary directory and runs a
 * {@link DLMMultithreadImporter} on that directory with this importer's options.
 */
public class WrappedDLMImporter extends AbstractDLMImporter {

    private String importSource;
    private Date startDate;
    private int threadCount = DLMMultithreadImporter.DEFAULT_THREAD_COUNT;
    /** The importer of the last run. */
    private DLMMultithreadImporter importer;

    public WrappedDLMImporter() {
        setName("Import");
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

    /** @return the counts of the last run, or null before the first run */
    @Override
    public ImportStats getImportStats() {
        // The counts come from the inner importer that did the work, so this object's own
        // ImportStats is not used; each new run replaces them.
        return importer == null ? null : importer.getImportStats();
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    @Override
    public void isImportReady() throws ImportException {
        super.isImportReady();
        checkPack(importSource);
    }

    /** @throws ImportException when the path is not an existing file of a known archive type */
    static void checkPack(String path) throws ImportException {
        // A null path gives the same "does not exist" message as a missing file or a directory.
        if (path == null || !new File(path).isFile()) {
            throw new ImportException("The import archive " + path + " does not exist.");
        }
        // The archive type is decided only by the file name suffix, never by the content.
        if (!isZip(path) && !isTar(path)) {
            throw new ImportException("Unknown archive type: " + path);
        }
    }

    private static boolean isZip(String path) {
        // Locale.US keeps lower-casing independent of the user's default locale, where some
        // letters lower-case differently.
        String p = path.toLowerCase(Locale.US);
        return p.endsWith(".zip") || p.endsWith(".jar");
    }

    private static boolean isTar(String path) {
        String p = path.toLowerCase(Locale.US);
        // ".tgz" and ".tar.gz" are gzip-compressed; readPack tells them apart from plain ".tar" by
        // the suffix alone.
        return p.endsWith(".tar") || p.endsWith(".tgz") || p.endsWith(".tar.gz");
    }

    /** Receives each entry of a pack. */
    interface EntryVisitor {
        void visit(String name, Date time, InputStream in) throws IOException;
    }

    /** Passes every file entry of the pack, with its path and time, to the visitor. */
    static void readPack(String path, EntryVisitor visitor) throws IOException {
        InputStream raw = new FileInputStream(path);
        try {
            if (isZip(path)) {
                ZipInputStream in = new ZipInputStream(raw);
                // ZipInputStream positions itself at each entry's data, so the visitor reads
                // exactly that entry from the shared stream and must not close it.
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    if (!e.isDirectory()) {
                        visitor.visit(e.getName(), new Date(e.getTime()), in);
                    }
                }
            } else {
                String p = path.toLowerCase(Locale.US);
                // Any tar suffix other than ".tar" means gzip; for example, "pack.TGZ" is
                // lower-cased to "pack.tgz" and decompressed.
                TarInputStream in = new TarInputStream(p.endsWith(".tar") ? raw : new GZIPInputStream(raw));
                for (TarEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    if (!e.isDirectory()) {
                        visitor.visit(e.getName(), e.getModTime(), in);
                    }
                }
            }
        } finally {
            // Closing the file stream in the finally block releases the file even when a visitor
            // throws, which aborts the rest of the walk.
            raw.close();
        }
    }

    /** Unpacks the pack into the directory; entries that would leave it are refused. */
    static void unpack(String path, final File dir) throws IOException {
        // The trailing separator makes the prefix test exact: with the directory "/tmp/dlm1", an
        // entry that resolves to "/tmp/dlm12/x" does not start with "/tmp/dlm1/".
        final String root = dir.getCanonicalPath() + File.separator;
        readPack(path, new EntryVisitor() {
            public void visit(String name, Date time, InputStream in) throws IOException {
                File f = new File(dir, name);
                // Canonical paths resolve ".." and links, so an entry such as "../../etc/x"
                // resolves above the directory and raises an IOException, which stops the unpack.
                if (!f.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Entry outside the pack: " + name);
                }
                // Parent directories are created for each file because readPack skips directory
                // entries and an archive need not list them first.
                f.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(f);
                try {
                    IOUtils.copy(in, out);
                } finally {
                    out.close();
                }
            }
        });
    }

    /**
     * Counts the metadata (fragments/) and content (contents/) files of the pack, sums its count/
     * files into the object count and takes the newest entry time as the pack's date.
     */
    public PackDescription prepareStatistics() throws ImportException {
        final PackDescription desc = new PackDescription();
        try {
            readPack(importSource, new EntryVisitor() {
                // Running total across the count/ entries; the object count is updated after each
                // one, so count files holding "120" and "30" give 150.
                int objects = 0;
                public void visit(String name, Date time, InputStream in) throws IOException {
                    if (name.startsWith("fragments/")) {
                        desc.setBwmetaFileCount(desc.getBwmetaFileCount() + 1);
                    } else if (name.startsWith("contents/")) {
                        desc.setContentFileCount(desc.getContentFileCount() + 1);
                    } else if (name.startsWith("count/")) {
                        // Only the first line of each count/ file is read; an empty or blank first
                        // line adds nothing.
                        String line = new BufferedReader(new InputStreamReader(in, "UTF-8")).readLine();
                        if (line != null && line.trim().length() > 0) {
                            objects += Integer.parseInt(line.trim());
                            desc.setBwmetaObjectCount(objects);
                        }
                    }
                    // Every file entry, not only the fragments, is compared for the newest time;
                    // the first entry sets the date because it starts as null.
                    if (desc.getImportDate() == null || desc.getImportDate().before(time)) {
                        desc.setImportDate(time);
                    }
                }
            });
        } catch (IOException e) {
            throw new ImportException("Cannot read the pack: " + e.getMessage(), e);
        } catch (NumberFormatException e) {
            // A non-numeric counter comes from parseInt through readPack as an unchecked exception
            // and is reported here as an ImportException.
            throw new ImportException("Invalid counter in the pack.", e);
        }
        return desc;
    }

    @Override
    public void doJob() throws Exception {
        startDate = new Date();
        isImportReady();
        // createTempFile reserves a unique name; deleting that file and creating a directory under
        // the same name gives a new working directory.
        File dir = File.createTempFile("dlmimport", "");
        dir.delete();
        dir.mkdirs();
        try {
            setActivityName("Unpacking " + importSource);
            unpack(importSource, dir);
            importer = new DLMMultithreadImporter();
            importer.setCatalog(catalog);
            importer.setArchive(archive);
            importer.setOverwriteData(overwriteData);
            importer.setImportHierarchies(isImportHierarchies());
            importer.setFailOnError(failOnError);
            importer.setThreadCount(threadCount);
            importer.setImportDirPath(dir.getPath());
            // Called directly rather than as a separate task; the finally block deletes the
            // directory once this call returns or throws.
            importer.doJob();
        } finally {
            // Removes the unpacked files after success or failure, including when unpack fails
            // partway through.
            FileUtils.deleteDirectory(dir);
        }
    }
}
