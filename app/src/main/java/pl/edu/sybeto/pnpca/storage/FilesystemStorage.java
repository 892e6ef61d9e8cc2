/*
 * Keeps each record as files under a root directory: a data file written and read by the pluggable
 * serializer, plus an optional Properties metadata file, both placed in a subdirectory named after
 * the record id. store writes the data and then the metadata, load reads the metadata if present
 * and then requires the data file, and remove deletes both. getAllIds scans the tree and recovers
 * ids from data file names, and loadAll loads each one. Every path is resolved against the root
 * and checked to stay below it.
 */
package pl.edu.sybeto.pnpca.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;

import pl.edu.sybeto.pnpca.storage.impl.SerializableSerializer;
import pl.edu.sybeto.pnpca.util.FilesystemUtitlities;

/**
 * Storage implementation that keeps each record in separate file saved in the
 * base directory (directly or in subdirectories of it).
 * Each record is identified by some unique id, and the relation 'id' <-> 'file is reversible.
 * Optionally instance of the Metadata class, the other direction of serialization
 * would need some additional metainformations to produce desired object out of the FS file.
 */
public class FilesystemStorage<T> implements Storage<T> {

    private static final Logger log = Logger.getLogger(FilesystemStorage.class);

    /**
     * Defaults to SerializableSerializer through an unchecked cast; setSerializer replaces it, so
     * the same serializer must be in place for both store and load.
     */
    StorageSerializer<T> serializer = (StorageSerializer<T>) new SerializableSerializer();
    private File root;
    private String dataSuffix = ".data";
    private String metaSuffix = ".properties";
    public static final String META_SUFFIX = ".properties";
    /**
     * File names handed to FilesystemUtitlities.getRecursive when getAllIds scans for records;
     * default ".svn".
     */
    private String skip[] = {".svn"};

    /**
     * Init the storage with the root path in the filesystem. If the path do not exists it is
     * created using the filesystem. If it cannot be created or if it is not the directory an
     * exception is reported.
     */
    public void setRoot(Resource rootPath) throws IOException, StorageException {
        // Spring's getFile throws IOException when the resource is not backed by a filesystem
        // file; the directory is created if it is missing, and an existing non-directory is
        // rejected.
        this.root = rootPath.getFile();
        if (!root.exists()) {
            boolean suc = root.mkdirs();
            if (!suc) {
                String msg = "Failed to init root of the storage: " + rootPath.getURL();
                log.error(msg);
                throw new StorageException(msg);
            }
        } else if (!root.isDirectory()) {
            throw new StorageException("root is not directory.");
        }
    }
    
    public String getDataSuffix() {
        return dataSuffix;
    }
    
    public void setDataSuffix(String dataSuffix) {
        this.dataSuffix = dataSuffix;
    }
    
    public String getMetaSuffix() {
        return metaSuffix;
    }
    
    public void setMetaSuffix(String metaSuffix) {
        this.metaSuffix = metaSuffix;
    }
    
    public StorageSerializer<T> getSerializer() {
        return serializer;
    }
    
    public void setSerializer(StorageSerializer<T> serializer) {
        this.serializer = serializer;
    }
    
    public String[] getSkip() {
        return skip;
    }
    
    public void setSkip(String[] skip) {
        this.skip = skip;
    }
    
    /**
     * Metadata is optional, so m stays null when no metadata file exists, and the serializer then
     * receives null.
     */
    public Record<T> load(String id) throws StorageException, IOException {
        log.debug("Loading object with id="+id);
        File mf = getMetadataFile(id);
        Properties m = null;
        log.debug("Metadata file="+mf);
        if (mf.exists()) {
            log.debug("Meta exists, reading.");
            InputStream is = new BufferedInputStream(new FileInputStream(mf));
            m = new Properties();
            m.load(is);
            is.close();
        }
        File df = getDataFile(id);
        // A missing data file means no record, even if a metadata file is still present.
        if (!df.exists()) {
            throw new NoSuchRecordException("No record with id="+id+" found");
        }
        InputStream dis = new BufferedInputStream(new FileInputStream(df));
        Record<T> res = serializer.extract(dis, m, id);
        dis.close();
        log.debug("Loaded data successfuly.");
        return res;
    }

    @Override
    public Collection<String> getAllIds() throws StorageException, IOException {
        Collection<File> all = FilesystemUtitlities.getRecursive(root, Arrays.asList(skip), false);
        List<String> ids = new ArrayList<String>();
        for (File f : all) {
            // The id is the file name minus the data suffix, e.g. "r1.data" with ".data" gives
            // substring(0, 7 - 5) = "r1"; the enclosing directory is ignored.
            if (f.getName().endsWith(dataSuffix)) {
                String n = f.getName();
                ids.add(n.substring(0, n.length() - dataSuffix.length()));
            }
        }
        return ids;
    }
    
    public Map<String, Record<T>> loadAll() throws StorageException, IOException {
        log.info("Storage is going to read all records.");
        Collection<String> ids = getAllIds();
        log.debug("Storage ids size="+ids.size());
        HashMap<String, Record<T>> res = new HashMap<String, Record<T>>();
        for (String id : ids) {
            // Any single failing load aborts the whole call, so no partial map is returned.
            res.put(id, load(id));
        }
        return res;
    }
    
    @Override
    public boolean recordExists(String id) throws IOException, StorageException {
        // Existence is judged by the data file alone; a metadata file on its own does not count.
        File df = getDataFile(id);
        return df.exists();
    }

    @Override
    public void store(Record<T> r) throws StorageException, IOException {
        String id = r.getId();
        log.debug("Storing data for record id="+id);
        File df = getDataFile(id);
        // Creates the per-id directory (root/id) before the FileOutputStream opens, which would
        // otherwise fail.
        prepareFileParents(df);
        OutputStream dos = new BufferedOutputStream(new FileOutputStream(df));
        serializer.writeObject(dos, r);
        dos.close();
        
        log.debug("Now storing metadata.");
        // A metadata file is written only when the record carries Properties; it is stored with no
        // header comment.
        if (r.getMetadata() != null) {
            File mf = getMetadataFile(id);
            prepareFileParents(mf);
            OutputStream mos = new BufferedOutputStream(new FileOutputStream(mf));
            r.getMetadata().store(mos, null);
            mos.close();
        }
    }

    @Override
    public void remove(String id) throws NoSuchRecordException, IOException, StorageException {
        log.debug("Removing record id="+id);
        // Nothing is deleted when the data file is absent; the results of delete() are not checked
        // and the per-id directory is left in place.
        if (!recordExists(id))
            throw new NoSuchRecordException();
        File f = getDataFile(id);

        if (f.exists()) {
            log.debug("Removing data file: "+f);
            f.delete();
        }
        File mf = getMetadataFile(id);
        if (mf != null && mf.exists()) {
            log.debug("Removing metadata file: "+mf);
            mf.delete();
        }
        
        log.info("Removed record id="+id);
    }
    
    private void prepareFileParents(File f) throws IOException, StorageException {
        File p = f.getParentFile();
        if (p != null && !p.exists()) {
            // mkdirs returns false on failure, which is turned into a StorageException.
            if (!p.mkdirs()) {
                String msg = "Failed to make directories for parent of file "+f+"; parent="+p;
                log.debug(msg);
                throw new StorageException(msg);
            }
        }
    }
    
    /**
     * Get the path to the file representing given id
     * @param id
     * @return File object representing the file, never returns null
     */
    private File getPath(String id) {
        // The id is used as a relative path, so separators or ".." in it can move the result,
        // which is why callers pass it through requireWithinRoot.
        return new File(root, id);
    }
    
    private File getMetadataFile(String id) {
        // For id "r1" this is root/r1/r1.properties.
        return requireWithinRoot(new File(getPath(id), id+metaSuffix));
    }
    
    protected File getDataFile(String id) {
        // For id "r1" this is root/r1/r1.data.
        return requireWithinRoot(new File(getPath(id), id+dataSuffix));
    }

    /**
     * Ensures that the given file resolves to a location below the storage root.
     * @param f file to be checked
     * @return the given file
     */
    private File requireWithinRoot(File f) {
        // With no root set, the working directory serves as the base, matching how new File(null,
        // id) resolves.
        File base = (root != null) ? root : new File("");
        try {
            String basePath = base.getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/st2" from matching root
            // "/data/st"; for id "../x" the canonical path becomes "/data/x.data", which fails the
            // check.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (!f.getCanonicalPath().startsWith(basePath)) {
                throw new IllegalArgumentException("Record id resolves outside of the storage root: " + f);
            }
        } catch (IOException e) {
            // Resolution failures surface as unchecked IllegalArgumentException, not
            // StorageException.
            throw new IllegalArgumentException("Cannot resolve path of file: " + f, e);
        }
        return f;
    }

}
