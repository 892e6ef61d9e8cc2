package pl.edu.sybeto.yadda.service2.keyword.client.cache;

import de.schlichtherle.io.FileInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service2.keyword.KeywordDictionary;
import pl.edu.sybeto.yadda.service2.keyword.KeywordException;
import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;
import pl.edu.sybeto.yadda.service2.keyword.serializer.IKeywordSerializer;

/**
 * A very naive and simple file based implementation of a cache for
 * dictionaries. It expects the whole dictionary to be loaded into the cache or
 * else return null if there is no dictionary. No caching of single keywords
 * and no versioning of changes.
 * 
 */
public class FileBasedDictionaryCache implements IDictionaryCache {

    /**
     * Layout is mainDir/dictId/version. Each dictionary directory should hold exactly one file,
     * and that file's name is the cached version.
     */
    protected static final String DICTS_DIR = "yadda-keywords-cache";

    protected final Logger log = LoggerFactory.getLogger(getClass());

    protected IKeywordSerializer serializer;
    /**
     * The default lives under java.io.tmpdir. setMainDir also appends DICTS_DIR, so the cache
     * always writes into its own subdirectory.
     */
    protected String mainDir = System.getProperty("java.io.tmpdir") + File.separatorChar + DICTS_DIR;

    /**
     * Cache the dictionary, replacing any previously cached version of it.
     * 
     * @param dict
     *            the dictionary to be cached
     */
    @Override
    public void cache(KeywordDictionary dict) throws KeywordException {
        // A missing id or version is only logged. No exception is raised, so callers cannot tell
        // that nothing was cached.
        if (dict.getId() == null) {
            log.error("unable to cache dictionary: no dictId defined!");
            return;
        }
        if (dict.getVersion() == null) {
            log.error("unable to cache dictionary " + dict.getId() + ": undefined version!");
            return;
        }

        File targetFile = getFile(dict.getId(), dict.getVersion());

        // purge old cached dictionaries - always single dictionary per dictionary id
        try {
            // listFiles returns null when the dictionary directory does not exist yet, as on first
            // caching. Files of every version are deleted, including one with the target version.
            File[] existingFiles = getFile(dict.getId(), null).listFiles();
            if (existingFiles != null) {
                for (File current : existingFiles) {
                    // An undeletable file aborts before the new file is written. Files already
                    // deleted stay deleted, so the dictionary may end up uncached.
                    if (!current.delete()) {
                        throw new KeywordException("unable to remove existing file: " + current.getAbsolutePath());
                    }
                }
            }

            // create target cached dict file, explicitly all necessary parent dirs
            if (!targetFile.getParentFile().exists()) {
                if (!targetFile.getParentFile().mkdirs()) {
                    throw new KeywordException("unable to create parent directory: " + targetFile.getParentFile().getAbsolutePath());
                }
            }
            // An existing file is not an error, because FileOutputStream truncates it before
            // writing.
            if (!targetFile.createNewFile()) {
                log.debug("file " + targetFile.getAbsolutePath() + " already exists");
            }

            // serialize in a way configured by serializer
            serializer.serialize(dict, new BufferedOutputStream(new FileOutputStream(targetFile)));
        } catch (FileNotFoundException e) {
            throw new KeywordException("unable to serialize dictionary " + dict.getId() + " in version " + dict.getVersion(), e);
        } catch (IOException e) {
            throw new KeywordException("unable to serialize dictionary " + dict.getId() + " in version " + dict.getVersion() + " to a file: " + targetFile.getAbsolutePath(), e);
        }
    }

    protected File getFile(String dictId, String version) {
        if (version != null)
            return new File(mainDir + File.separatorChar + dictId + File.separatorChar + version);
        else
            return new File(mainDir + File.separatorChar + dictId);
    }

    @Override
    public KeywordDictionary retrieve(String dictId) throws KeywordException {
        // list cached versions of the dictionary
        File[] existingFiles = new File(mainDir + File.separatorChar + dictId).listFiles();
        // listFiles returns null when the directory is missing or is not a directory.
        if (existingFiles == null) {
            // no file, no dictionary
            return null;
        }

        if (existingFiles.length == 1) {
            // single cached version found, let's return the dictionary
            try {
                KeywordDictionary result = (KeywordDictionary) serializer.deserialize(new BufferedInputStream(new FileInputStream(existingFiles[0])), KeywordObjectType.DICTIONARY);
                // A null result is treated as a corrupt file. The file is deleted, so later calls
                // return null until the dictionary is cached again.
                if (result == null) {
                    log.error("unable to read from serialized dictionary, probably file was corrupted. Cleaning up by removing garbage...");
                    existingFiles[0].delete();
                    return null;
                }
                // The version comes from the file name, not from the serialized content.
                result.setVersion(extractVersion(existingFiles[0].getAbsolutePath()));
                return result;
            } catch (FileNotFoundException e) {
                log.error("unable to read dictionary from file " + existingFiles[0].getAbsolutePath() + ". Falling back by returning null dictionary!", e);
                return null;
            } catch (Exception e) {
                log.error("unknown exception occurred when reading dictionary from file " + existingFiles[0].getAbsolutePath() + ". Falling back by returning null dictionary!", e);
                return null;
            }
        } else if (existingFiles.length == 0) {
            // no cached version
            return null;
        } else {
            // More than one file breaks the one-file-per-dictionary rule. All files are dropped so
            // the next cache() starts clean.
            log.error("invalid state: expecting single file for dictionary " + dictId + ", got " + existingFiles.length + " files! Recovering by dropping all cached versions...");
            // remove all garbage - case of keeping consistent state with one file per dictionary
            for (File current : existingFiles) {
                if (!current.delete()) {
                    log.error("unable to remove obsolete file " + current.getAbsolutePath());
                }
            }
            return null;
        }
    }

    @Override
    public String checkVersion(String dictId) throws KeywordException {
        // list cached versions of the dictionary
        File[] existingFiles = new File(mainDir + File.separatorChar + dictId).listFiles();
        if (existingFiles == null) {
            // no file, no dictionary
            return null;
        }

        if (existingFiles.length == 1) {
            // The file name is returned without reading or validating the file.
            return existingFiles[0].getName();
        } else if (existingFiles.length == 0) {
            // no cached version
            return null;
        } else {
            log.error("invalid state: expecting single file for dictionary " + dictId + ", got " + existingFiles.length + " files! Recovering by dropping all cached versions...");
            // remove all garbage - case of keeping consistent state with one file per dictionary
            for (File current : existingFiles) {
                if (!current.delete()) {
                    log.error("unable to remove obsolete file " + current.getAbsolutePath());
                }
            }
            return null;
        }
    }

    /**
     * StringUtils.split drops empty tokens, so the last path segment is returned. For example,
     * .../yadda-keywords-cache/dict/12 gives 12.
     */
    private String extractVersion(String path) {
        String[] result = StringUtils.split(path, File.separatorChar);
        return result[result.length - 1];

    }

    public void setSerializer(IKeywordSerializer serializer) {
        this.serializer = serializer;
    }

    public void setMainDir(String mainDir) {
        // A null or blank value is ignored and the previous directory is kept.
        if (mainDir != null && mainDir.trim().length() > 0)
            this.mainDir = mainDir + File.separatorChar + DICTS_DIR;
    }

}
