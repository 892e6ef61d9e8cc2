/*
 * Stores each object as a file named by its version number, inside a directory for its type and
 * URL-encoded id. store numbers the new version one above the highest existing number, writes it,
 * and only then deletes the previous file. Readers find the current version by scanning a
 * directory for all-digit file names. get reads a given or the latest version, getIterator yields
 * the latest only when it is newer than a known version, and listMostRecentObjects walks every
 * type directory.
 */
package pl.edu.sybeto.yadda.service2.keyword.persister;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import pl.edu.sybeto.yadda.service2.keyword.KeywordObjectType;

/**
 * Keeps objects in files under {@code directory}/TYPE/ID/VERSION, the versions numbered from 1.
 * Only the most recent version of an object is kept: storing a new one deletes the older.
 */
public class FileVersionedDataPersister implements IVersionedDataPersister {

    /**
     * Root under which each KeywordObjectType has a directory of its own.
     */
    private File directory;

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    private File objectDir(String id, KeywordObjectType type) throws DataPersisterException {
        try {
            // URL encoding turns path characters into %-escapes, e.g. 'a/b' becomes 'a%2Fb', so
            // each id stays a single directory level.
            return new File(new File(directory, type.name()), URLEncoder.encode(id, "UTF-8"));
        } catch (IOException e) {
            throw new DataPersisterException(e);
        }
    }

    /**
     * Compares names as numbers, so version 10 beats 9. Non-numeric names are ignored, and a
     * missing or empty directory gives null.
     */
    private static File latest(File objectDir) {
        File latest = null;
        File[] files = objectDir.listFiles();
        for (File file : files != null ? files : new File[0]) {
            if (!file.getName().matches("\\d+")) {
                continue;
            }
            if (latest == null || Long.parseLong(file.getName()) > Long.parseLong(latest.getName())) {
                latest = file;
            }
        }
        return latest;
    }

    private static VersionedInputStreamHolder holder(File file) throws DataPersisterException {
        try {
            return new VersionedInputStreamHolder(new FileInputStream(file), file.getName());
        } catch (IOException e) {
            throw new DataPersisterException(e);
        }
    }

    /**
     * Synchronized on this instance, so two stores cannot pick the same version number for one
     * object.
     */
    public synchronized String store(InputStream object, String id, KeywordObjectType type) throws DataPersisterException {
        File dir = objectDir(id, type);
        File previous = latest(dir);
        // For example, with file 3 present the new version is 4.
        String version = String.valueOf(previous == null ? 1 : Long.parseLong(previous.getName()) + 1);
        dir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(new File(dir, version));
            try {
                IOUtils.copy(object, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A partly written file is removed so that latest() does not take it as the newest
            // version.
            new File(dir, version).delete();
            throw new DataPersisterException("cannot store " + type + " " + id, e);
        }
        // The older version is deleted only after the new one is complete, so a failed store
        // leaves it in place.
        if (previous != null) {
            previous.delete();
        }
        return version;
    }

    public InputStream get(String id, String version, KeywordObjectType type) throws DataPersisterException {
        // A null version means the latest.
        File file = version == null ? latest(objectDir(id, type)) : new File(objectDir(id, type), version);
        if (file == null || !file.exists()) {
            throw new DataPersisterException("no " + type + " " + id + " in version " + version);
        }
        return holder(file).getInputStream();
    }

    /** The kept version of the object when it is newer than {@code version}. */
    public Iterator<VersionedInputStreamHolder> getIterator(String id, String version, KeywordObjectType type) throws DataPersisterException {
        File file = latest(objectDir(id, type));
        // Compares numbers: a kept version 5 against a known version 5 yields nothing, against 4
        // it yields version 5.
        if (file == null || version != null && Long.parseLong(file.getName()) <= Long.parseLong(version)) {
            return Collections.<VersionedInputStreamHolder>emptyList().iterator();
        }
        return Collections.singletonList(holder(file)).iterator();
    }

    /** The most recent version of the objects of any type with this id, of all objects for null. */
    public Collection<VersionedInputStreamHolder> listMostRecentObjects(String id) throws DataPersisterException {
        List<VersionedInputStreamHolder> result = new ArrayList<VersionedInputStreamHolder>();
        for (KeywordObjectType type : KeywordObjectType.values()) {
            File[] objectDirs = new File(directory, type.name()).listFiles();
            for (File objectDir : objectDirs != null ? objectDirs : new File[0]) {
                try {
                    File file = latest(objectDir);
                    // The directory name is decoded to compare with the raw id.
                    if (file != null && (id == null || id.equals(URLDecoder.decode(objectDir.getName(), "UTF-8")))) {
                        // read whole, so no file stays open
                        result.add(new VersionedInputStreamHolder(new ByteArrayInputStream(FileUtils.readFileToByteArray(file)), file.getName()));
                    }
                } catch (IOException e) {
                    throw new DataPersisterException(e);
                }
            }
        }
        return result;
    }
}
