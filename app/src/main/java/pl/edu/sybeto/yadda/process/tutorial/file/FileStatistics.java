/*
 * Holds a file's absolute path and its character count, and renders them as a text report stamped
 * with the current time.
 */
package pl.edu.sybeto.yadda.process.tutorial.file;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple POJO for statistics
 */
public class FileStatistics {

    /**
     * Package-private and set only through setCharCount; it stays 0 if never set.
     */
    int charCount;
    private final String absolutePath;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setCharCount(int charCount) {
        this.charCount = charCount;
    }

    public FileStatistics(File file){
        absolutePath = file.getAbsolutePath();
    }

    @Override
    public String toString() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
        Date date = new Date();
        // Every toString call also prints the timestamp to standard output.
        System.out.println(dateFormat.format(date));

        String toString = "Statistics for file: " + absolutePath + "\n";
        toString += "============\n";
        toString += "Number of characters: " + charCount + "\n";
        toString += "============\n";
        // The same Date object is formatted on standard output and here, so both show the same
        // time.
        toString += "Statistics saved: " +  dateFormat.format(date);
        return toString;
    }
}
