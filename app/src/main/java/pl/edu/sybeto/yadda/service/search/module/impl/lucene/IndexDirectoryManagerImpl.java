/*
 * Keeps a root index folder, taken from the configured index path, and tracks which directory
 * under it holds the live Lucene index. It does this by writing that directory's path into a
 * properties file named .indexPathConfig in the root. setConfiguration must run first, because
 * every other method resolves paths or the config file against the root it sets.
 * createNewIndexDirectory and switchCurrentIndexDirectory both rewrite that file, and
 * getCurrentIndexDirectory reads it back. dropIndexDirectory empties an index directory while it
 * holds that directory's Lucene lock.
 */
package pl.edu.sybeto.yadda.service.search.module.impl.lucene;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationSingle;

/**
 * {@link IndexDirectoryManager} uses {@link IndexConfigurationSingle#getIndexPath()} as a root directory where it creates new
 * directories with index or changes current index to an existing directory.<br/>
 * {@link IndexDirectoryManager} stores configuration data in a file inside root index directory
 */
public class IndexDirectoryManagerImpl implements IndexDirectoryManager {
    public static final Log log = LogFactory.getLog(IndexDirectoryManagerImpl.class);
    /**
     * Properties file kept directly in the root; its single key holds the current index path.
     */
    private static final String INDEX_PATH_CONFIG_FILE = ".indexPathConfig";

    private static final String P_INDEX_PATH = "indexPath";

    /**
     * Root directory of all index directories. Created from {@code indexPath} passed by {@link IndexConfigurationSingle}.
     */
    private File indexRootDir;

    @Override
    public File createNewIndexDirectory() throws SearchException {
        // The name carries the current millisecond clock, e.g. a clock of 1000 under root
        // /data/idx gives /data/idx/index-1000.
        File newDir = new File(indexRootDir, "index-" + System.currentTimeMillis());
        try {
            // The directory is made before the config points at it, so a failed mkdirs leaves the
            // previously recorded current index untouched.
            initDir(newDir);

            // Records the absolute path, which makes the new directory the one later
            // getCurrentIndexDirectory calls return.
            writeIndexPathConfig(newDir.getAbsolutePath());
            log.info("Created new index directory [" + newDir.getAbsolutePath() + "]");
            return newDir;
        } catch (Exception e) {
            // Any failure here is wrapped once more with the new path, including the
            // SearchConfigException from initDir or writeIndexPathConfig.
            throw new SearchConfigException("Creation of new index directory failed [" + newDir.getAbsolutePath() + "]", e);
        }

    }

    @Override
    public void dropIndexDirectory(File indexDirectory) throws SearchException {
        // A missing path is a no-op, matching the interface contract.
        if (!indexDirectory.exists()) {
            return;
        }
        Directory fsDir = null;
        String lockId = null;
        try {
            fsDir = FSDirectory.getDirectory(indexDirectory);
            lockId = fsDir.getLockID();
            // Files are deleted only while this call holds the Lucene lock; when the lock is
            // refused, lockId is nulled so the finally block won't clear a lock this call never
            // obtained.
            if (!fsDir.makeLock(lockId).obtain()) {
                lockId = null;
                throw new SearchConfigException("Index directory is locked [" + indexDirectory.getAbsolutePath() + "]");
            }
            // Only the entries listed by the FSDirectory are removed; the directory itself stays.
            for (String indexComponent : fsDir.list()) {
                File indexFile = new File(indexDirectory, indexComponent);
                log.debug("File to be deleted:" + indexFile);
                if (!indexFile.delete()) {
                }
            }
        } catch (Exception e) {
            throw new SearchException("Removal of index directory failed [" + indexDirectory.getAbsolutePath() + "]", e);
        } finally {
            // The lock is released on every exit where it was obtained, and a release failure is
            // only logged so it cannot replace the exception already in flight.
            try {
                if (fsDir != null && lockId != null) {
                    fsDir.clearLock(lockId);
                }
            } catch (Exception e2) {
                log.error("Lock release failed for directory [" + indexDirectory.getAbsolutePath() + "]", e2);
            }
        }
    }

    @Override
    public void switchCurrentIndexDirectory(File indexDirectory) throws SearchException {
        // Only rewrites the config file with the absolute path; the directory is neither checked
        // nor created.
        writeIndexPathConfig(indexDirectory.getAbsolutePath());
    }

    @Override
    public File getCurrentIndexDirectory() throws SearchException {
        File configFile = new File(indexRootDir, INDEX_PATH_CONFIG_FILE);

        // Three outcomes: the path named in the config file, or the root itself when it already
        // holds a Lucene index and no config exists, or else a freshly created directory.
        if (configFile.exists()) {

            try {
                Properties configProps = new Properties();
                // The input stream is closed on success and on failure.
                BufferedInputStream in = new BufferedInputStream(new FileInputStream(configFile));
                try {
                    configProps.load(in);
                } finally {
                    in.close();
                }

                String indexPathStr = configProps.getProperty(P_INDEX_PATH);
                // An empty or missing value is an error; it is thrown inside the try, so the catch
                // below wraps it once more.
                if (Utils.emptyStr(indexPathStr)) {
                    throw new SearchConfigException("Index config file [" + configFile.getAbsolutePath()
                            + "] does not contain index directory path");
                }

                File indexPath = new File(indexPathStr);
                // Relative values resolve against the root, e.g. index-1000 under /data/idx gives
                // /data/idx/index-1000; paths written by this class are absolute and pass through
                // unchanged.
                if (!indexPath.isAbsolute()) {
                    return new File(indexRootDir, indexPath.getPath());
                } else {
                    return indexPath;
                }
            } catch (Exception e) {
                throw new SearchConfigException("Could not read config file [" + configFile.getAbsolutePath() + "]", e);
            }

        } else {
            if (IndexReader.indexExists(indexRootDir)) {
                return indexRootDir;
            } else {
                // This also writes the config file, so the next call takes the first branch.
                return createNewIndexDirectory();
            }
        }

    }

    @Override
    public void setConfiguration(IndexConfigurationSingle config) throws SearchConfigException {
        String indexPathStr = config.getIndexPath();
        if (Utils.emptyStr(indexPathStr)) {
            throw new SearchConfigException("Index configuration doesn't have index path");
        }
        File indexDir = new File(indexPathStr);
        // The root is created before it is assigned, so a failed initDir leaves any earlier root
        // in place.
        initDir(indexDir);
        indexRootDir = indexDir;
    }

    /**
     * Create directory if it doesn't exist
     * 
     * @param dir
     * @throws SearchConfigException
     */
    private void initDir(File dir) throws SearchConfigException {
        if (!dir.exists()) {
            try {
                // mkdirs also creates missing parents; a false result and a SecurityException both
                // become SearchConfigException.
                if (!dir.mkdirs()) {
                    throw new SearchConfigException("Directory [" + dir.getAbsolutePath() + "] couldn't be created");
                }
            } catch (SecurityException e) {
                throw new SearchConfigException("Error occured while creating new directory [" + dir.getAbsolutePath() + "]", e);
            }
        }
    }

    private void writeIndexPathConfig(String indexPath) throws SearchConfigException {
        File configFile = new File(indexRootDir, INDEX_PATH_CONFIG_FILE);

        try {
            Properties configProps = new Properties();
            // The file is rewritten with only the indexPath key, which replaces its earlier
            // contents.
            configProps.setProperty(P_INDEX_PATH, indexPath);
            OutputStream out = new BufferedOutputStream(new FileOutputStream(configFile));
            configProps.store(out, "");
            out.close();
        } catch (Exception e) {
            throw new SearchConfigException("Writing index directory config file failed [" + configFile.getAbsolutePath() + "]");
        }
    }
}
