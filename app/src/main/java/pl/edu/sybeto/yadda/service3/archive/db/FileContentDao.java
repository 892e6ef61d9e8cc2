/*
 * Stores part data as plain files in one directory. createFile makes an empty file under a random
 * UUID name and returns that name as the handler; writeFile and readFile work at byte offsets;
 * commitFile reports the size, and commitFileWithMD5 adds an MD5 hex digest. Every method maps a
 * handler to its file through file().
 */
package pl.edu.sybeto.yadda.service3.archive.db;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;

/**
 * The local content store: each part's data is a file in the directory, named by its handler.
 */
public class FileContentDao implements IContentDao {

    private File directory;

    public void setDirectory(File directory) {
        this.directory = directory;
    }

    private File file(String handler) throws IOException {
        // Refuses names with a slash, a backslash or a leading dot, such as a/b or ..x, keeping
        // each file directly under directory.
        if (handler.contains("/") || handler.contains("\\") || handler.startsWith(".")) {
            throw new IOException("Bad content handler " + handler);
        }
        return new File(directory, handler);
    }

    public String createFile() throws IOException {
        // Created on first use; createNewFile returns false when the UUID name already exists,
        // which becomes an IOException.
        directory.mkdirs();
        String handler = UUID.randomUUID().toString();
        if (!file(handler).createNewFile()) {
            throw new IOException("Cannot create content file " + handler);
        }
        return handler;
    }

    public void writeFile(String handler, long offset, byte[] buffer, int bufferOffset, int length) throws IOException {
        RandomAccessFile out = new RandomAccessFile(file(handler), "rw");
        try {
            // Seeking past the end and writing there grows the file, so chunks can be written at
            // any offset.
            out.seek(offset);
            out.write(buffer, bufferOffset, length);
        } finally {
            out.close();
        }
    }

    public int readFile(String handler, long offset, int length, byte[] buffer) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file(handler), "r");
        try {
            // An offset at or past the end yields -1, the end marker of IContentDao.readFile.
            if (offset >= in.length()) {
                return -1;
            }
            in.seek(offset);
            // reads as much as there is up to length: a short count means the end of the data
            int wanted = Math.min(length, buffer.length);
            int total = 0;
            int n;
            // Never reads more than the buffer holds: a 10-byte file read from offset 4 with
            // length 100 and an 8-byte buffer gives wanted 8, reads 6 bytes and returns 6.
            while (total < wanted && (n = in.read(buffer, total, wanted - total)) > 0) {
                total += n;
            }
            return total;
        } finally {
            in.close();
        }
    }

    public byte[] readAll(String handler) throws IOException {
        return FileUtils.readFileToByteArray(file(handler));
    }

    /**
     * Data is written straight to the file in writeFile, so committing only reports the current
     * length.
     */
    public long commitFile(String handler) throws IOException {
        return file(handler).length();
    }

    public CommitResult commitFileWithMD5(String handler) throws IOException {
        CommitResult result = new CommitResult();
        result.size = commitFile(handler);
        InputStream in = new FileInputStream(file(handler));
        try {
            result.md5 = DigestUtils.md5Hex(in);
        } finally {
            in.close();
        }
        return result;
    }

    public void remove(String handler) throws IOException {
        File file = file(handler);
        // A missing file counts as removed; only a failed delete of an existing file is an error.
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot remove content file " + handler);
        }
    }
}
