package pl.edu.sybeto.yadda.tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Destination of an export dump: records (files) stored under paths.
 */
public interface DumpOutput {

    /**
     * size is the record length in bytes for the stream and file forms.
     */
    void storeRecord(String path, InputStream data, long size) throws IOException;

    void storeRecord(String path, File f, long size) throws IOException;

    /**
     * The string and byte-array forms carry their own length, so they take no size.
     */
    void storeRecord(String path, String content) throws IOException;

    void storeRecord(String path, byte[] content) throws IOException;

    /**
     * Finishes the dump.
     */
    void close();

    /**
     * Abandons the dump, removing what can be removed.
     */
    void cancel();
}
