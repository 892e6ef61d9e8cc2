package pl.edu.sybeto.yadda.common.utils;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDirectory(File dir) throws IOException {
        // A directory that does not exist is left alone without an error.
        org.apache.commons.io.FileUtils.deleteDirectory(dir);
    }

    /**
     * Deletes everything inside the directory and keeps the directory itself.
     */
    public static void deleteFilesFromDirectory(File dir) throws IOException {
        // Subdirectories are deleted together with their contents.
        org.apache.commons.io.FileUtils.cleanDirectory(dir);
    }

    /**
     * Writes the text to the file in UTF-8, replacing what was there.
     */
    public static void writeToFile(File file, String content) throws IOException {
        org.apache.commons.io.FileUtils.writeStringToFile(file, content, "UTF-8");
    }
}
