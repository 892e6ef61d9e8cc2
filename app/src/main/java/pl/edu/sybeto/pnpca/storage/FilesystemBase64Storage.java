package pl.edu.sybeto.pnpca.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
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
import org.bouncycastle.util.encoders.UrlBase64;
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
public class FilesystemBase64Storage<T> implements Storage<T> {

    private static final Logger log = Logger.getLogger(FilesystemBase64Storage.class);

    /**
     * Unchecked: the default serializer expects record values that are Serializable.
     */
    StorageSerializer<T> serializer = (StorageSerializer<T>) new SerializableSerializer();
    private File root;
    private String dataSuffix = ".data";
    private String metaSuffix = ".properties";
    public static final String META_SUFFIX = ".properties";
    /**
     * Each record directory also gets an id file, and getAllIds reads plain ids from these files
     * instead of from directory names.
     */
    private String idSuffix = ".id";
    public static final int DEFAULT_FILENAME_LENGHT = 64;
    /**
     * Longest directory name convertIdToPath produces; a longer encoded id is split into nested
     * directories.
     */
    private int maxFileNameLength = DEFAULT_FILENAME_LENGHT;
    /**
     * Names left out when getAllIds walks the tree.
     */
    private String skip[] = {".svn"};

    /**
     * Init the storage with the root path in the filesystem. If the path do not exists it is
     * created using the filesystem. If it cannot be created or if it is not the directory an
     * exception is reported.
     */
    public void setRoot(Resource rootPath) throws IOException, StorageException {
        // Must run before any other operation; until then root is null.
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
    
    public Record<T> load(String id) throws StorageException, IOException {
        log.debug("Loading object with id="+id);
        // Metadata is optional; with no metadata file the serializer gets null properties.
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
        // Only the data file decides existence; a metadata or id file alone is not a record.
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
            // Every file ending in the id suffix counts, and its first line is taken as the id.
            if (f.getName().endsWith(idSuffix))
                ids.add(getFistLineFromFile(f));
        }
        return ids;
    }
    
    /**
     * Returns first line from the specified file
     * @param file
     * @return String countaining file content
     * @throws IOException
     */
    private String getFistLineFromFile(File file) throws IOException {
        BufferedReader breader = new BufferedReader(new FileReader(file));
        try {
            // An empty file gives null.
            return breader.readLine();
        } finally {
            breader.close();
        }
    }
    
    public Map<String, Record<T>> loadAll() throws StorageException, IOException {
        log.info("Storage is going to read all records.");
        Collection<String> ids = getAllIds();
        log.debug("Storage ids size="+ids.size());
        HashMap<String, Record<T>> res = new HashMap<String, Record<T>>();
        for (String id : ids) {
            // Every id is read again from disk; an id whose data file is gone throws
            // NoSuchRecordException and ends the whole load.
            res.put(id, load(id));
        }
        return res;
    }
    
    @Override
    public boolean recordExists(String id) throws IOException, StorageException {
        File df = getDataFile(id);
        return df.exists();
    }

    @Override
    public void store(Record<T> r) throws StorageException, IOException {
        String id = r.getId();
        log.debug("Storing data for record id="+id);
        File df = getDataFile(id);
        // Data file first, then id file, then metadata; a failure part-way leaves the files
        // already written in place.
        prepareFileParents(df);
        OutputStream dos = new BufferedOutputStream(new FileOutputStream(df));
        serializer.writeObject(dos, r);
        dos.close();
        
        File idf = getIdFile(id);
        log.debug("Storing id " + id + " in identifier file:"+ idf.getPath());
        prepareFileParents(idf);
        BufferedWriter bwrit = new BufferedWriter(new FileWriter(idf));
        // Written with no line break; an id holding one comes back cut at it from
        // getFistLineFromFile.
        bwrit.append(id);
        bwrit.close();
        
        log.debug("Now storing metadata.");
        // With null metadata, a metadata file from an earlier store of the same id is kept.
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
        // Without the data file nothing is removed, not even leftover metadata or id files.
        if (!recordExists(id))
            throw new NoSuchRecordException();
        File f = getDataFile(id);

        // Only files are deleted; the directories made for the record stay.
        if (f.exists()) {
            log.debug("Removing data file: "+f);
            f.delete();
        }
        File mf = getMetadataFile(id);
        if (mf != null && mf.exists()) {
            log.debug("Removing metadata file: "+mf);
            mf.delete();
        }
        File idf = getIdFile(id);
        if (idf!=null && idf.exists()) {
            log.debug("Removing id file: "+idf);
            idf.delete();
        }
        
        log.info("Removed record id="+id);
    }
    
    /**
     * Prepares the directories for the file 
     * @param f
     * @throws IOException
     * @throws StorageException
     */
    private void prepareFileParents(File f) throws IOException, StorageException {
        File p = f.getParentFile();
        if (p != null && !p.exists()) {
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
        // Here id is already the encoded path from convertIdToPath, not the plain id.
        return new File(root, id);
    }
    
    /**
     * Get the file containig mapping from BASE64 encoded string to plain record id. This is needed because BASE64 string 
     * is converted to the directory tree and file structure, and it's unable to retrieve the plain id from that those elements.
     * @param id plain record id
     * @return File object refering to the indentifier file
     */
    private File getIdFile(String id) {
        String normalizedId = convertIdToPath(id);
        return new File(getPath(normalizedId), "idFile"+idSuffix);
    }
    
    private File getMetadataFile(String id) {
        String normalizedId = convertIdToPath(id);
        return new File(getPath(normalizedId), "metaFile"+metaSuffix);
    }
    
    /**
     * Get the File object to record of given id
     * @param id record id
     * @return File object referring to data file of given id
     */
    protected File getDataFile(String id) {
        String normalizedId = convertIdToPath(id);
        return new File(getPath(normalizedId), "dataFile"+dataSuffix);
    }
    
    /**
     * Converts given string into file path(function converts a BASE64 encoded string). To maintain
     * conformity with most of filesystems converts the string into a tree structure by spliting a BASE64 encoded string
     * with max size defined as property of this class.
     * 
     * @param source string to be normalized
     * @return
     */
    private String convertIdToPath(String source) {
        if (source != null) {
            // getBytes uses the platform default charset, so changing it moves non-ASCII ids to
            // other directories. A 48-byte id encodes to 64 characters, one level; 49 bytes give
            // 68, split 64 + 4.
            String base64Str = new String(UrlBase64.encode(source.getBytes()));
            // maxFileNameLength must be positive: split returns null otherwise and this loop
            // throws.
            String[] splitted =  split(base64Str, maxFileNameLength);
            StringBuffer strBuff = new StringBuffer();
            for (String part : splitted) {
                if (strBuff.length() > 0) { strBuff.append(File.separatorChar); }
                strBuff.append(part);
            }
            return strBuff.toString();
        }
        return null;
    }
    
    /**
     * Splits the string to array of strings
     * @param source string to be splitted
     * @param maxLenght maximum lenght of columns
     * @return array of strings
     */
    static String[] split(String source, int maxLenght) {
        if (source != null && maxLenght > 0) {
            // Length 130 with max 64 gives 2 full chunks and remainder 2, so 3 chunks: 64, 64, 2.
            // An empty source gives no chunks and the record files land directly in root.
            int chunksCount = source.length()/maxLenght;
            int chunksMod = source.length()%maxLenght;
            
            if (chunksMod > 0) { chunksCount++; }
            
            String result[] = new String[chunksCount];
            
            int startIdx = 0;
            for (int i = 0; i < chunksCount; i++) {
                result[i] = source.substring(startIdx, ((startIdx + maxLenght) < source.length()) ? startIdx + maxLenght : source.length());
                startIdx +=  maxLenght;
            }
            
            return result;
        }
        return null;
    }
    
    public int getMaxFileNameLength() {
        return maxFileNameLength;
    }
    
    /**
     * Changing this after records are stored moves their expected paths, so they are no longer
     * found.
     */
    public void setMaxFileNameLength(int maxFileNameLength) {
        this.maxFileNameLength = maxFileNameLength;
    }
}
