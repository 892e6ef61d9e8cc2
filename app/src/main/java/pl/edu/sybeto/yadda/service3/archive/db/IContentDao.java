package pl.edu.sybeto.yadda.service3.archive.db;

import java.io.IOException;

/**
 * The files holding the data of archive parts. A file is created, written, then committed;
 * files are named by the handler createFile gives.
 */
public interface IContentDao {

    /** Size and MD5 sum of a committed file. */
    class CommitResult {
        public long size;
        public String md5;
    }

    /**
     * Returns the handler that the file is then written, committed, read or removed by.
     */
    String createFile() throws IOException;

    void writeFile(String handler, long offset, byte[] buffer, int bufferOffset, int length) throws IOException;

    /** Reads up to length bytes from offset into buffer; returns the number read, -1 at the end. */
    int readFile(String handler, long offset, int length, byte[] buffer) throws IOException;

    byte[] readAll(String handler) throws IOException;

    /** Ends writing; returns the size of the file. */
    long commitFile(String handler) throws IOException;

    /**
     * Does what commitFile does, and also gives the MD5 sum.
     */
    CommitResult commitFileWithMD5(String handler) throws IOException;

    void remove(String handler) throws IOException;
}
