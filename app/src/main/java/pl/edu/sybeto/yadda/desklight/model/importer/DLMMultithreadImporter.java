/*
 * Imports a BWMETA directory tree into the repository using one producer and several consumer
 * threads. doJob checks the directory and tries to read per-type totals from a "count"
 * subdirectory. It then starts the ImporterThreads and, on the calling thread, walks the
 * "fragments" subdirectory of each type and then the "contents" subdirectory, putting each file
 * and its type into a shared bounded buffer. The threads take entries until the buffer signals end
 * of data, and either parse fragment files and store the objects or store content files. The
 * shared halt flag, set by abort or by fail, stops both the walk and the processing, and success
 * is decided only after all threads are joined.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Date;
import java.util.Formatter;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.Identified;
import pl.edu.sybeto.yadda.desklight.serialization.BwmetaReader105;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.ui.task.Task;

/**
 * Importer for DLM repository. 
 * Usage: 1. set import dir path (using setter method setImportDirPath) 2. run doJob() method.
 */
public class DLMMultithreadImporter extends AbstractDLMImporter {

    /** Logger. */
    private static final Log log = LogFactory.getLog(DLMMultithreadImporter.class);
    /**
     * Default number of importer threads.
     */
    public static final int DEFAULT_THREAD_COUNT = 2;
    /** Number of importer threads pulling data from buffer. */
    private int threadCount = DEFAULT_THREAD_COUNT;

    /** Required subdirectories patterns. */
    private static final String[] requiredDirs = { File.separator + "fragments"
            , File.separator + "contents" };
    /** Home directory for components to import. */
    private String importDirPath;
    /** Synchronized buffer for collecting files paths from walker. */
    private SynchronizedBuffer buf;
    /** Buffer capacity. */
    private int bufferSize = 10000;

    /** Input file counter. */
    private int fileCounter = 0;
    /** Input directory counter. */
    private int dirCounter = 0;
    
    /**
     * Set when the importer object is constructed, not when doJob runs; getStartDate returns it.
     */
    private Date startDate;
    /** Total numbers of objects to import, by type, read from the counter files. */
    Map<String, Integer> totalTypeCounters = null;

    public DLMMultithreadImporter() {
        startDate = new Date();
    }

    /**
     * Sums the counts read from the counter files into the three totals the base class keeps:
     * hierarchy types, imported non-hierarchy types and the "contents" entry. A type with no
     * counter file adds nothing. For example, counters {A=3, B=7, contents=12}, with A and B in
     * hierarchyTypes, give 10 hierarchy objects and 12 content objects.
     */
    protected void computeStepSizes() {
        try {
            totalHierarchyObjects = 0;
            for (String h : hierarchyTypes) {
                if (totalTypeCounters.containsKey(h)) {
                    totalHierarchyObjects += totalTypeCounters.get(h);
                }
            }
            totalDataObjects = 0;
            for (String d : importedNonHierarchyTypes) {
                if (totalTypeCounters.containsKey(d)) {
                    totalDataObjects += totalTypeCounters.get(d);
                }
            }
            totalContentObjects = 0;
            if (totalTypeCounters.containsKey("contents")) {
                totalContentObjects = totalTypeCounters.get("contents");
            }
        } catch (NullPointerException ne) {
            log.debug("Some step counter: insufficient metadata.", ne);
        }
    }

    /**
     * Checks if import root directory structure is valid.
     * 
     * @param dirPath path to check
     * 
     * @return true if valid, otherwise false
     */
    public boolean isDirectoryStructureValid(String dirPath) {
        boolean res = false;
        try {
            // Delegates to the throwing check and turns any ImportException into false.
            checkDirectoryStructoreValid(dirPath);
            res = true;
        } catch (ImportException ie) {
            res = false;
        }
        return res;
    }

    /**
     * Checks if import root directory structure is valid. Throws exception if not.
     * 
     * @param dirPath path to check
     * 
     * @throws ImportException when it is not valid
     */
    public void checkDirectoryStructoreValid(String dirPath) throws ImportException {
        File dirFile = new File(dirPath);
        boolean ok = false;
        if (dirFile == null || !dirFile.isDirectory()) {
            throw new ImportException(dirPath + " is not present or is not directory.");
        } else {
            // The structure passes as soon as one of the required subdirectories exists, so a root
            // with only "contents" is accepted.
            for (String dir : requiredDirs) {
                File f = new File(dirPath + dir);
                if (f.exists() && f.isDirectory()) {
                    ok = true;
                    break;
                }
            }
            if (!ok) {
                // Joins the required names with ", " for the message, e.g. "/fragments, /contents"
                // when the separator is "/".
                String all = "";
                for (int i = 0; i < requiredDirs.length; i++) {
                    all += requiredDirs[i];
                    if (i < requiredDirs.length - 1) {
                        all += ", ";
                    }
                }
                throw new ImportException("Not found any of required directories: " + all);
            }

        }
    }

    /**
     * Reads statistics data from precomputed file. 
     */
    public void prepareStatistics() throws Exception {
        // Counters live in a "count" subdirectory. Each plain file is named after a type and holds
        // that type's total on its first line, e.g. a file "contents" containing " 42 " maps
        // contents to 42 after trimming.
        File dir = new File(importDirPath + File.separator + "count");
        if (!dir.isDirectory()) {
            throw new ImportException(dir + " does not exist or is not a directory.");
        }
        File[] files = dir.listFiles();
        BufferedReader reader;
        String type = null;
        // Replaces any earlier counters, so a repeated call starts from an empty map.
        totalTypeCounters = new Hashtable<String, Integer>();
        try {
            for (File f : files) {
                if (f.isFile()) {
                    type = f.getName();
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
                    String line = reader.readLine();
                    // An empty file adds no counter, but it still counts as a file for the check
                    // below.
                    if (line != null) {
                        line = line.trim();
                        int c = Integer.parseInt(line);
                        log.debug("Adding a total counter, type=" + type + ", value=" + c);
                        totalTypeCounters.put(type, c);
                    }
                    reader.close();
                }
            }
            // Any non-empty listing marks the counters ready, even one that holds only
            // subdirectories.
            if (files.length > 0) {
                computeStepSizes();
                countersReady = true;
            } else {
                throw new ImportException("Failed to read counters - no counter files found.");
            }
        } catch (IOException ioe) {
            // type still names the file that was being read when the failure happened, so the
            // message points at that counter.
            throw new ImportException("Failed to read counter " + type + ": " + ioe.getMessage(), ioe);
        } catch (NumberFormatException nfe) {
            throw new ImportException("Invalid counter " + type + ": not a number.", nfe);
        }
    }

    /**
     * Checks if everything is set to start import.
     * 
     * @throws ImportException when not ready 
     */
    @Override
    public void isImportReady() throws ImportException {
        // Base checks run first, then the path and its layout; any failure throws before doJob
        // changes the task status.
        super.isImportReady();
        if (importDirPath == null) {
            throw new ImportException("The BWMETA import directory path is not set properly!");
        }
        checkDirectoryStructoreValid(importDirPath);
    }

    /**
     * Runs the import. The path of the directory containing the importing structure must be set before running.
     * 
     * @throws ImportException when something goes wrong
     */
    @Override
    public void doJob() throws ImportException {
        // Readiness is checked before any state changes, so a bad path throws without the task
        // being marked as running.
        isImportReady();

        setStatus(Task.Status.RUNNING);
        setActivityName("Preparing import.");
        
        // Each run gets a new buffer, which getBuf exposes.
        buf = new SynchronizedBuffer(bufferSize);
        // Strips a trailing separator so joined paths have a single one, e.g. "/data/in/" becomes
        // "/data/in", and then "/data/in/contents".
        if (importDirPath.charAt(importDirPath.length() - 1) == File.separatorChar) {
            importDirPath = importDirPath.substring(0, importDirPath.length() - 1);
        }
        ImporterThread[] threads = null;
        long start = System.currentTimeMillis();
        try {
            // importer's start
            beforeImportStart();

            // Load the number of objects to import
            try {
                // Counters are optional: when counter files are missing or unreadable, this is
                // logged and the import runs without totals.
                prepareStatistics();
            } catch (ImportException ie) {
                log.debug("Failed to read import counters, but this is ok.");
            }

            log.debug("Importing data...");
            setActivityName("Importing data.");
            // run the threads
            log.debug("Starting data import in " + threadCount + " thread(s).");
            // Consumers start before the walk so they drain the bounded buffer while it is being
            // filled; the walk itself runs on the calling thread.
            threads = new ImporterThread[threadCount];
            for (int i = 0; i < threads.length; i++) {
                threads[i] = new ImporterThread(buf);
                threads[i].start();
            }
            log.debug("Starting to add files...");
            // put the files into the buffer
            if (isImportHierarchies()) 
            for (int i=0; i < hierarchyTypes.length; ++i) {
                // The isImportHierarchies check above gates only this hierarchy loop;
                // non-hierarchy fragments and contents are always walked.
                String t = hierarchyTypes[i];		    
                log.debug("Type: " + t);
                // Each type is read from fragments/<type>, and the type travels with every file so
                // the threads know how to handle it.
                String path = importDirPath + File.separator + "fragments" + File.separator + t;
                importResources(new File(path), t);
            }
            for (int i=0; i < importedNonHierarchyTypes.length; ++i) {
                String t = importedNonHierarchyTypes[i];
                log.debug("Type: " + t);
                String path = importDirPath + File.separator + "fragments" + File.separator + t;
                importResources(new File(path), t);
            }
            // imports content directory
            String path = importDirPath + File.separator + "contents";
            // Content files get the "contents" type, which the threads store as files instead of
            // parsing.
            importResources(new File(path), "contents");
            // Placed after the last add: each thread's loop ends only when get returns the
            // end-of-data null, so the joins below depend on this call.
            buf.setEndOfData();
            log.debug("Files adding finished, waiting to finish threads.");
            for (ImporterThread thread : threads) {
                thread.join();
            }
            setActivityName("Finishing.");
            // A halt, from abort or fail, leaves success unset even when every thread finished
            // normally.
            if (!halt) {
                success = true;
            }
        } catch (Exception e) {

            // Signals end of data first so the threads can finish and the joins below can return.
            buf.setEndOfData();
            log.error("Exception occured while importing data!", e);

            try {
                log.debug("Waiting to finish threads.");
                if (threads != null) {
                    for (ImporterThread thread : threads) {
                        if (thread != null) {
                            thread.join();
                        }
                    }
                }
            } catch (InterruptedException ie) {
                log.warn("Joining importer thread failed.", e);
            }
            // Any exception from the walk, the statistics or the joins marks the run as failed.
            success = false;
        } finally {
            // The summary is logged on success and on failure alike; fileCounter counts files
            // reached by the walk and dirCounter every directory visited, including the type
            // roots.
            long end = System.currentTimeMillis();
            if (success) {
                log.info("Import finished successfully.");
            } else {
                log.info("Import failed.");
            }
            log.info("Totally " + fileCounter + " files processed, in " + dirCounter + " directories.");
            log.info("Processed documents(by type):");
            Set<String> types = typeCounters.keySet();
            for (String type : types) {
                log.info("\t" + type + ":\t" + typeCounters.get(type));
            }
            log.info("Totally: " + processedObjects);
            double t = (end - start) / 1000.0;
            log.info(new Formatter().format("Import finished in %6.3f seconds.", t));
        }
        // Runs after the summary whether or not the import succeeded, and before the failure
        // exception is thrown.
        afterImportEnd();

        // one more check of success flag value
        if (!success) {
            // Errors inside the threads are only logged, so callers learn of a failure, including
            // an abort, from this exception.
            throw new ImportException("Data import failed.");
        }
    }

    /**
     * Walks the tree depth first, putting each regular file into the buffer as {File, type} and
     * recursing into directories. A missing path is not a file and listFiles returns null for it,
     * so a missing type directory is skipped but still counted in dirCounter. Halt is checked on
     * every call, so an abort stops the walk at the next entry.
     */
    private void importResources(File currentLocation, String type) {
        if (currentLocation == null || halt) {
            return;
        }
        if (currentLocation.isFile()) {
            Object[] fileWithType = new Object[2];
            fileWithType[0] = currentLocation;
            fileWithType[1] = type;
            try {
                // Per the thread's own comments, add can block while the buffer is full, until a
                // thread takes an entry.
                buf.add(fileWithType);
            } catch (Exception e) {
                log.error("Problem occured while inserting file handler into buffer.", e);
                if (failOnError) {
                    fail("Problem occured while inserting file handler into buffer." + e.getMessage());
                }
            }
            // Counted even when the add failed.
            fileCounter++;
        } else {
            File[] files = currentLocation.listFiles();
            dirCounter++;
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    importResources(files[i], type);
                }
            }
        }
    }

    public String getImportDirPath() {
        return importDirPath;
    }

    public void setImportDirPath(String importDirPath) {
        this.importDirPath = importDirPath;
    }

    public static int getDEFAULT_THREAD_COUNT() {
        return DEFAULT_THREAD_COUNT;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Logs the message and sets halt, which stops the walk and makes each thread skip its
     * remaining entries; the failure surfaces when doJob finds success unset.
     */
    private void fail(String message) {
        log.error("Import failing: " + message);
        halt = true;
    }

    /**
     * Only raises the halt flag and returns at once; the walk and the threads notice it between
     * files, and doJob then reports failure.
     */
    @Override
    public void abort() {
        log.debug("Requested import halt.");
        halt = true;
        log.debug("Halt set, returning.");
    }

    @Override
    public boolean canAbort() {
        return true;
    }

    //
    // inner class representing an import thread
    protected class ImporterThread extends Thread {

        /**
         * The same buffer the producer fills; every thread shares it.
         */
        SynchronizedBuffer buffer;
        /**
         * Each thread creates its own reader, so no reader instance is shared between threads.
         */
        BwmetaReader105 reader = new BwmetaReader105();

        ImporterThread(SynchronizedBuffer buffer) {
            this.buffer = buffer;
        }

        /**
         * Stores the read object, or each object of a read collection, in the repository.
         * @param object object read from a fragment file
         * @return number of stored objects
         * @throws RepositoryException 
         */
        private int processIdentifieds(Object object) throws RepositoryException {
            int res = 0;

             // Elements have their content files converted before storeIdentified is called.
             if (object instanceof Identified) {
                Identified idf = (Identified) object;
                if (idf instanceof Element) {
                    // load binaries if needed
                    convertElementContentFiles((Element) idf);
                }
                // stores identifiedinstance (data) in catalog and storage
                storeIdentified(idf, overwriteData);
                res++;
            } else if (object instanceof Collection) {
                // Collections are walked recursively and their counts summed, e.g. a collection
                // holding two Elements and a nested collection of one gives 3.
                for (Object o : (Collection) object) {
                    res += processIdentifieds(o);
                }
            } else {
                // Any other object type stores nothing and adds 0 to the count.
                log.error("Unexpected object type while importing: " + object.getClass());
                if (failOnError) {
                    fail("Store error.");
                }
            }

            return res;
        }

        public void run() {
            try {
            int count = 0;
            // The first get happens before the loop; a null here means end of data was signalled
            // before any entry arrived.
            Object[] fileWithType = (Object[]) buffer.get();
            Identified idf = null;
            // A null entry from the buffer means end of data. A halt stops processing; the rest of
            // the queue is then taken without being processed.
            while (fileWithType != null && !halt) {
                
                try {
                    File currentLocation = (File) fileWithType[0];
                    String type = (String) fileWithType[1];
                    // The type string decides the handling: a "contents" entry is stored as a raw
                    // content file and counts as one, while any other type is parsed as a fragment
                    // that may yield several objects.
                    if (type.equals("contents")) {
                    	storeContentFile(currentLocation);
                    	++count;
                    } else {
                    	InputStream fis = new BufferedInputStream(new FileInputStream(currentLocation));
                    	Object object = reader.read(fis, null);
                    	fis.close();
                    	count += processIdentifieds(object);
                    }
                } catch (RepositoryException ee) {
                    log.error("Failed to store object from " + fileWithType[0], ee);
                    if (failOnError) {
                        fail("Store error.");
                    }
                } catch (Exception ex) {
                    log.error("Failed to import file " + fileWithType[0], ex);
                    if (failOnError) {
                        fail("Import error.");
                    }
                }
                fileWithType = (Object[]) buffer.get();
            }
            // After a halt the remaining entries are taken unprocessed, so the producer is never
            // left blocked on a full buffer.
            while (fileWithType != null) {
                fileWithType = (Object[]) buffer.get();
            }
            log.info("Importer thread finished. " + count + " documents processed.");
            } catch (Exception e) {
                log.error("Unexpected problem occured while importing data into catalog!", e);
                if (failOnError) {
                    fail("Unexpected error.");
                }
            }
        }
    }

    public SynchronizedBuffer getBuf() {
        return buf;
    }

	@Override
	public String getImportSource() {
		// The import source is the directory path.
		return getImportDirPath();
	}

	@Override
	public Date getStartDate() {
		return startDate;
	}
}
